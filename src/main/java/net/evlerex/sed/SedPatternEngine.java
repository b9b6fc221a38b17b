package net.evlerex.sed;

/**
 * regular expression engine for addresses and 's'.
 */
public interface SedPatternEngine {

	public boolean matches(String pattern, String str, boolean ic, boolean am);

	/**
	 * @return the replaced string, or null if the pattern does not match
	 */
	public String replace(String p, String str, String replace, SedSubstituteFlags flags);

}
