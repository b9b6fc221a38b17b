/*
 * Address that matches when the engine finds the stored pattern in the line text; ic and am go
 * straight to the engine, and both line numbers and the last-line flag are ignored.
 */
package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

/**
 * /re/ address, with the I and M flags.
 */
public class SedRegexLineMatcher implements SedLineMatcher {

	private String pattern;
	private boolean ic, am;

	public SedRegexLineMatcher(String pattern, boolean ic, boolean am) {
		this.pattern = pattern;
		this.ic = ic;
		this.am = am;
	}

	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast) {
		return engine.matches(pattern, str, ic, am);
	}

}
