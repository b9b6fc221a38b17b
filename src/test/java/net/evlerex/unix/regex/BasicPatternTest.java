/*
 * Checks BasicPattern, a POSIX basic regular expression engine. s replaces the nth match, or every
 * match when n is -1. m reports a match anywhere, since xabab succeeds.
 */
package net.evlerex.unix.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BasicPatternTest {

	private static String s(String re, String in, String rep, int n, int flags) {
		return BasicPattern.compile(re, flags).matcher(in).replace(rep, n);
	}

	private static boolean m(String re, String in) {
		return BasicPattern.compile(re, 0).matcher(in).matches();
	}

	@Test
	void replacementWithGroupsAndOccurrences() {
		assertEquals("1a 2b", s("\\([a-z]\\)\\([0-9]\\)", "a1 b2", "\\2\\1", -1, 0));
		// With n of 3, only c, the third match, is wrapped.
		assertEquals("a-b-[c]", s("[a-z]", "a-b-c", "[&]", 3, 0));
		assertEquals("xB", s("b", "bB", "x", 1, BasicPattern.CASE_INSENSITIVE));
	}

	@Test
	void specialCharactersOfBasicExpressions() {
		// In basic expressions +, ?, |, braces and parentheses are literal unless escaped.
		assertTrue(m("a+b", "a+b"));
		assertFalse(m("a+b", "aab"));
		assertTrue(m("x(y)|{z}?", "x(y)|{z}?"));
		assertTrue(m("^a\\{2\\}$", "aa"));
		assertFalse(m("^a\\{2\\}$", "aaa"));
		assertTrue(m("\\(ab\\)\\1", "xabab"));
		assertFalse(m("\\(ab\\)\\1", "abba"));
		// A leading * is literal, and so is a ^ that is not at the start.
		assertTrue(m("^*a", "*a"));
		assertFalse(m("b^", "ab"));
	}

	@Test
	void anchorsAndLines() {
		assertFalse(m("a$", "a\n"));
		assertTrue(BasicPattern.compile("a$", 0).matcher("a\nb").matchesAll());
		// Dot matches the newline here.
		assertTrue(m("^a.b$", "a\nb"));
	}

	@Test
	void brackets() {
		// A ] right after [ or [^ is literal, and so is a backslash inside brackets.
		assertTrue(m("[]x]", "]"));
		assertTrue(m("^[^]x]$", "y"));
		assertFalse(m("[^]x]", "]"));
		assertEquals("_1_", s("[[:alpha:]]", "a1b", "_", -1, 0));
		assertTrue(m("[a-c\\]", "\\"));
	}

}
