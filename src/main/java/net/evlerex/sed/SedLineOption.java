package net.evlerex.sed;

import net.evlerex.sed.line.SedNumberLineMatcher;
import net.evlerex.sed.line.SedRelativeLineMatcher;

/**
 * the addresses of a command line: none, one, or a range, and '!'.
 */
public class SedLineOption {

	private SedLineMatcher first, last;
	private boolean negate, inRange;
	private long start;

	public SedLineOption(SedLineMatcher first, SedLineMatcher last, boolean negate) {
		this.first = first;
		this.last = last;
		this.negate = negate;
	}

	/**
	 * @return the number of addresses
	 */
	public int options() {
		return first == null ? 0 : last == null ? 1 : 2;
	}

	public boolean matches(SedPatternEngine engine, String str, long lineno, boolean isLast) {
		boolean m;

		if(first == null) {
			m = true;
		} else if(last == null) {
			m = first.matches(engine, str, lineno, -1, isLast);
		} else if(inRange) {
			m = true;
			inRange = !last.matches(engine, str, lineno, lineno - start, isLast) && !passed(lineno);
		} else if(m = first.matches(engine, str, lineno, -1, isLast)) {
			start = lineno;
			inRange = !(last instanceof SedRelativeLineMatcher
					&& last.matches(engine, str, lineno, 0, isLast)) && !passed(lineno);
		}
		return m != negate;
	}

	/**
	 * @return true if the range ends on a line number that is not after this line
	 */
	private boolean passed(long lineno) {
		return last instanceof SedNumberLineMatcher
				&& ((SedNumberLineMatcher)last).getLineno() <= lineno;
	}

}
