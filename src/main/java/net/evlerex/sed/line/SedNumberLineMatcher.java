/*
 * Address that matches the one line whose absolute number equals the stored value. It ignores the
 * text, the engine, the relative number and the last-line flag.
 */
package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

/**
 * matches a line by its absolute line number.
 */
public class SedNumberLineMatcher implements SedLineMatcher {

	private long lineno;

	public SedNumberLineMatcher(long lineno) {
		this.lineno = lineno;
	}

	public long getLineno() {
		return lineno;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedLineMatcher#matches(net.evlerex.sed.SedPatternEngine, java.lang.String, long, long, boolean)
	 */
	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast) {
		// The parameter shadows the field, hence this.lineno. The check uses the absolute line
		// number, not relno.
		if(this.lineno == lineno) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The cast keeps only the low 32 bits, so 1 and 4294967297 share a hash code; equals still
		// tells them apart.
		return (int)lineno;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Equal only to another number matcher with the same value, which matches what hashCode
		// needs.
		if(obj instanceof SedNumberLineMatcher) {
			if(lineno == ((SedNumberLineMatcher)obj).lineno)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, value 12 prints as 12.
		return Long.toString(lineno);
	}

}
