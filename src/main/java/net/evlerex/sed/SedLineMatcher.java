package net.evlerex.sed;

/**
 * an address of a command line.
 */
public interface SedLineMatcher {

	/**
	 * @param relno the line number from the start of a range, or -1
	 */
	public boolean matches(SedPatternEngine engine,
			String str, long lineno, long relno, boolean isLast);

}
