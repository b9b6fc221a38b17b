/*
 * Address that matches only when the caller marks the line as the last one. It ignores the engine,
 * the text and both line numbers, so one shared INSTANCE serves every use.
 */
package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

/**
 * matches the last line ('$').
 */
public class SedLastLineMatcher implements SedLineMatcher {

	public static final SedLastLineMatcher INSTANCE =
		new SedLastLineMatcher();

	private SedLastLineMatcher() { }

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedLineMatcher#matches(net.evlerex.sed.SedPatternEngine, java.lang.String, long, long, boolean)
	 */
	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast) {
		// isLast comes from the caller; this matcher cannot work out on its own which line is
		// last.
		return isLast;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "$";
	}

}
