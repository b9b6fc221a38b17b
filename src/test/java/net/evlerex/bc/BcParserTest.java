/*
 * Checks the bc interpreter by running program text through BcParser and comparing what it prints
 * to the captured stream. JUnit builds a new instance for each test, so each test starts with an
 * empty output buffer and a fresh root namespace.
 */
package net.evlerex.bc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class BcParserTest {

	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private BcParser bc = new BcParser(new ByteArrayInputStream(new byte[0]), new PrintStream(out, true));
	private BcNamespace ns = new BcRootNamespace();

	/**
	 * The loop can end only through an exception, and a script ending in quit or halt, or the
	 * runtime-error script that has no quit, must raise BcQuitException. Any other exception fails
	 * the assertion.
	 */
	private String bc(Reader r) throws IOException {
		assertThrows(BcQuitException.class, () -> {
			while(true) bc.run(r, ns, 0);
		});
		return out.toString();
	}

	@Test
	void job() throws IOException {
		// Nothing is printed for the line after quit. f(10) gives 3628800, the loop prints i for 0
		// to 2, and obase=16 turns 255 into FF.
		assertEquals(".33333\n49\n3628800\n0\n1\n2\nFF\n", bc(new StringReader("scale=5\n1/3\nx=7;x*x\n"
				+ "define f(n){ if(n<2) return(1); return(n*f(n-1)); }\nf(10)\n"
				+ "for(i=0;i<3;i++) i\nobase=16\n255\nquit\n1\n")));
	}

	@Test
	void syntaxErrorSkipsTheLine() throws IOException {
		Reader r = new StringReader("1+*2; 5\n3+4\n");

		assertThrows(BcSyntaxException.class, () -> bc.run(r, ns, 0));
		assertEquals("7\n", bc(r));
	}

	@Test
	void runtimeErrorEndsItsStatement() throws IOException {
		assertEquals("5\n3\n", bc(new StringReader("1/0\n5\nsqrt(-1); 3\nprint 1/0, \"\\n\"\n")));
	}

	@Test
	void functionsLoopsAndLocals() throws IOException {
		// g(10) sums 1+2+4+5=12, skipping 3 and breaking at 6. The outer i stays 3 because i is
		// auto. v(2) prints 2 and then its return value 0.
		assertEquals("12\n3\n1\n2\n0\n4\n", bc(new StringReader("define g(x) {\n  auto i, s\n"
				+ "  for (i = 1; i <= x; i++) {\n    if (i == 3) continue\n    if (i > 5) break\n"
				+ "    s += i\n  }\n  return (s)\n}\ni = 3; g(10); i\n"
				+ "define h(n) { if (n == 0) return 0; return h(n-1) + 1 }\nh(1) && !0 || 0\n"
				+ "define v(x) { x }\nv(2)\ndefine z() { return (4) }\nz()\n")));
	}

	@Test
	void operatorsAndBuiltins() throws IOException {
		// -x^2 gives 9, so negation binds tighter than ^. a[2]-- prints 6 before decrementing. An
		// unset y minus 2 gives -2, and halt stops before the last line.
		assertEquals("9\n6\n6\n3\n1.414\n255\n-2\nx=3\n", bc(new StringReader(
				"x = 3; -x^2; a[2] = 5; ++a[2]; a[2]--; length(1.23); scale=3; sqrt(2)\n"
				+ "ibase=16; FF; ibase=A; y -= 2; y\nprint \"x=\", x, \"\\n\"\nhalt\n1\n")));
	}

}
