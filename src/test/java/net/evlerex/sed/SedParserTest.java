/*
 * Checks sed by parsing a script into a SedCommandBundle and executing it over a three-line file
 * in a temp directory. The output is captured, and autoprint set to false acts like -n.
 */
package net.evlerex.sed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SedParserTest {

	@TempDir
	Path dir;

	private String sed(String script, boolean autoprint) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The input is rewritten on each call, so every script sees a1, b2 and c3.
		Path in = Files.writeString(dir.resolve("in.txt"), "a1\nb2\nc3\n");

		SedParser.execute(SedParser.parse(new SedCommandBundle(), new StringReader(script)),
				new SedLineBuffer(List.of(in.toString())), new SedSpace(new PrintStream(out), autoprint));
		return out.toString();
	}

	@Test
	void job() throws IOException {
		assertEquals("1a\n2b\n3c\n", sed("s/\\([a-z]\\)\\([0-9]\\)/\\2\\1/g", true));
		assertEquals("b2\n", sed("2p", false));
	}

	@Test
	void addressesAndRanges() throws IOException {
		assertEquals("a1\nb2\n", sed("$d", true));
		assertEquals("b2\n", sed("1~2d", true));
		assertEquals("a1\n", sed("/b/,+1d", true));
		assertEquals("a1\nc3\n", sed("/b/!p", false));
		assertEquals("a1\nb2\n", sed("/A/I,2p", false));
		// The closing /b/ is only tried from the next line on, so the range runs to the end.
		assertEquals("b2\nc3\n", sed("/b/,/b/p", false));
	}

	@Test
	void substituteFlagsAndTranslate() throws IOException {
		// s runs before 2,$d on each line, so w.txt gets all three edited lines while only a-1 is
		// printed.
		assertEquals("a-1\n", sed("s/[0-9]/-&/w " + dir.resolve("w.txt") + "\n2,$d", true));
		assertEquals("a1\nb2\nc3\n", Files.readString(dir.resolve("w.txt")).replace("-", ""));
		// The p flag prints only when a substitution happens.
		assertEquals("B2\n", sed("s/b/B/p", false));
		assertEquals("x1\ny2\nz3\n", sed("y/abc/xyz/", true));
	}

	@Test
	void holdSpaceAndBranches() throws IOException {
		// G appends the hold space and h saves the result, so the last line comes out reversed.
		assertEquals("c3\nb2\na1\n", sed("1!G;h;$!d", true));
		assertEquals("a1,b2,c3\n", sed(":a;N;$!ba;s/\\n/,/g", true));
		// t loops while the line is 1 to 3 characters long: a1 becomes xa1 and then xxa1 at length
		// 4.
		assertEquals("xxa1\nxxb2\nxxc3\n", sed(":a;s/^.\\{1,3\\}$/x&/;ta", true));
		// 2q prints b2 and stops before c3.
		assertEquals("a1\nnew\nb2\n", sed("2i\\\nnew\n2q", true));
	}

	@Test
	void quitCommentAndReadFileEndBeforeTheBlocksNextCommand() throws IOException {
		Files.writeString(dir.resolve("r.txt"), "x\n");
		// p prints b2, and q then autoprints it again before stopping.
		assertEquals("a1\nb2\nb2\n", sed("2{p;q}", true));
		// The comment ends at the newline, so p is its own command.
		assertEquals("b2\n", sed("2{#c\np\n}", false));
		// The file name runs to the newline. The file text comes after b2's output.
		assertEquals("b2\nx\n", sed("{2r " + dir.resolve("r.txt") + "\n2p\n}", false));
	}

	@Test
	void syntaxErrors() {
		// These cover an unknown command, an unknown s flag and an unclosed block.
		assertThrows(SedSyntaxException.class, () -> sed("k", true));
		assertThrows(SedSyntaxException.class, () -> sed("s/a/b/z", true));
		assertThrows(SedSyntaxException.class, () -> sed("{p", true));
	}

}
