/*
 * Address that matches every step-th line from a starting absolute line number, ignoring the text
 * and relative number.
 */
package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

/**
 * matches every step-th line starting at a given line.
 */
public class SedStepLineMatcher implements SedLineMatcher {

	long lineno, step;

	public SedStepLineMatcher(long lineno, long step) {
		this.lineno = lineno;
		this.step   = step;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedLineMatcher#matches(net.evlerex.sed.SedPatternEngine, java.lang.String, long, long, boolean)
	 */
	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast) {
		if(lineno >= this.lineno && (lineno - this.lineno) % step == 0) {
			return true;
		} else {
			return false;
		}
	}

}
