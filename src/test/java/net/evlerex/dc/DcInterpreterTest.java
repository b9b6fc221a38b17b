/*
 * Runs dc programs through DcParser with DcInterpreter and a DcDefaultModel, then compares what is
 * printed. The dc helper also keeps the diagnostics in err so that error tests can check them.
 */
package net.evlerex.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class DcInterpreterTest {

	private String err;

	private String dc(String program) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		PrintStream old = System.err;

		// Diagnostics go to System.err, so it is swapped for a buffer, and finally restores it
		// even if parsing throws.
		System.setErr(new PrintStream(e, true));
		try {
			new DcParser<DcModel>(DcInterpreter.getInstance(), new DcDefaultModel(
					new ByteArrayInputStream(new byte[0]), new PrintStream(out, true)))
					.parse(new StringReader(program));
		} finally {
			System.setErr(old);
		}
		err = e.toString();
		return out.toString();
	}

	@Test
	void job() throws IOException {
		// 10k sets ten fraction digits. [x]sa stores the macro without running it.
		assertEquals("5\n.3333333333\n20\n1024\nFF\n",
				dc("2 3+p 10k 1 3/p [x]sa 4 5*p 2 10^p 16o 255p"));
	}

	@Test
	void macrosRegistersAndConditionals() throws IOException {
		// 1 2>a runs a because the top value 2 exceeds the 1 below it. The other two tests are
		// false, so only yes prints.
		assertEquals("yes\n", dc("[[yes]p]sa [[no]p]sb 1 2>a 1 2<b 3 3!=b"));
		assertEquals("3\n2\n1\n", dc("[p 1- d 0<x]sx 3 lxx"));
		// This expects a self-invoking macro to finish 100000 rounds and leave 0.
		assertEquals("0\n", dc("[1- d 0<x]sx 100000 lxx p"));
		// q ends both the macro and its caller, so neither 2p nor 3p runs.
		assertEquals("1\n", dc("[1p q 2p]x 3p"));
		// lr reads 7 without popping. Lr then pops 7, and the final Lrp pops and prints 3.
		assertEquals("7\n3\n", dc("3Sr 7Sr lrp Lr Lrp"));
		assertEquals("9\n", dc("9 2:a 2;ap"));
		// p prints the string without brackets and without popping, so it appears twice.
		assertEquals("x\nx\n", dc("1[x]pp"));
	}

	@Test
	void arithmeticScales() throws IOException {
		// The product -5.0 keeps one fraction digit. 17 5~ pushes quotient 3 and remainder 2, and
		// f prints them top first.
		assertEquals("1\n-5.0\n1.41\n2\n3\n", dc("5 4%p _2.5 2*p 2k 2vp c0k 17 5~f"));
	}

	@Test
	void errorsLeaveTheStackAndGoOn() throws IOException {
		// Failed operations leave their operands on the stack, so output continues with 0 and then
		// 2 after c clears.
		assertEquals("0\n2\n", dc("p 2 0/ 0 p 3 _1 v c 2p"));
		assertEquals("dc: stack empty\ndc: divide by zero\ndc: square root of negative number\n", err);
	}

	@Test
	void syntaxErrorIsReportedAndTheRestRuns() throws IOException {
		InputStream in = System.in;
		PrintStream out = System.out, old = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();

		// _x and the unterminated [abc each give a syntax error, and 7p between them still prints.
		System.setIn(new ByteArrayInputStream("_x\n7p\n[abc".getBytes()));
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			DcInterpreter.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(old);
		}
		assertEquals("7\n", o.toString());
		assertEquals("dc: syntax error\ndc: syntax error\n", e.toString());
	}

}
