/*
 * Wraps the BasicPattern and BasicMatcher classes behind SedPatternEngine as one shared instance
 * with no fields. Each call compiles the pattern again from flag bits, builds a matcher over the
 * input, and then either tests it or rewrites it. Nothing is cached between calls.
 */
package net.evlerex.sed;

import net.evlerex.unix.regex.BasicMatcher;
import net.evlerex.unix.regex.BasicPattern;

/**
 * basic regular expression engine.
 */
public class SedBasicRegexEngine implements SedPatternEngine {

	/**
	 * This is the only instance, since the constructor is private; callers reach it through
	 * getInstance.
	 */
	private static final SedPatternEngine INSTANCE =
		new SedBasicRegexEngine();

	private SedBasicRegexEngine() {}

	public static SedPatternEngine getInstance() {
		return INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedPatternEngine#matches(java.lang.String, java.lang.String, boolean, boolean)
	 */
	public boolean matches(String pattern, String str, boolean ic,
			boolean am) {
		BasicPattern pt = BasicPattern.compile(
				pattern, ic ? BasicPattern.CASE_INSENSITIVE : 0);
		BasicMatcher  mt = pt.matcher(str);

		// am picks matchesAll over matches; both results come straight from BasicMatcher.
		return am ? mt.matchesAll() : mt.matches();
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedPatternEngine#replace(java.lang.String, java.lang.String, java.lang.String, net.evlerex.sed.SedSubstituteFlags)
	 */
	public String replace(String p, String str,
			String replace, SedSubstituteFlags flags) {
		// fl gathers the compile flags as bits.
		int     fl = 0;
		int     pn = 1;
		BasicMatcher mt;

		if(flags.isAllmatch()) {
			fl |= BasicPattern.ALL_MATCH;
		}
		if(flags.isCaseInsensitive()) {
			fl |= BasicPattern.CASE_INSENSITIVE;
		}
		// pn is the occurrence argument for replace: -1 when global, else the flag number if it is
		// positive, else 1. For example, number 3 without g gives 3, and g overrides any number.
		if(flags.isGlobal()) {
			pn = -1;
		} else if(flags.getNumber() > 0) {
			pn = flags.getNumber();
		}

		BasicPattern pt = BasicPattern.compile(p, fl);
		mt  = pt.matcher(str);
		// A null result means the pattern did not match, which callers can tell apart from a
		// rewritten string.
		if(mt.matches()) {
			return mt.replace(replace, pn);
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "Basic regular expression";
	}

}
