/*
 * Address that matches by the relative line number the caller passes in. It ignores the absolute
 * number, and it prints as a plus sign followed by the stored value.
 */
package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

/**
 * matches a line by its number relative to the start of a range.
 */
public class SedRelativeLineMatcher implements SedLineMatcher {

	long lineno;

	public SedRelativeLineMatcher(long lineno) {
		this.lineno = lineno;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedLineMatcher#matches(net.evlerex.sed.SedPatternEngine, java.lang.String, long, long, boolean)
	 */
	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast) {
		// A negative relno never matches. For example, stored value 3 matches only when relno is
		// exactly 3.
		if(relno >= 0 && relno == this.lineno) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return new StringBuilder("+").append(lineno).toString();
	}

}
