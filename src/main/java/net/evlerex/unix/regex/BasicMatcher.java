package net.evlerex.unix.regex;

import java.util.regex.Matcher;

/**
 * The matches of a BasicPattern in one input.
 */
public class BasicMatcher {

	private BasicPattern pattern;
	private String input;
	private Matcher matcher;

	BasicMatcher(BasicPattern pattern, String input) {
		this.pattern = pattern;
		this.input = input;
		this.matcher = pattern.toPattern(false).matcher(input);
	}

	/**
	 * @return true if the pattern matches somewhere in the input
	 */
	public boolean matches() {
		return matcher.reset().find();
	}

	/**
	 * @return true if the pattern matches somewhere with ^ and $ matching at
	 * each line of the input
	 */
	public boolean matchesAll() {
		return pattern.toPattern(true).matcher(input).find();
	}

	/**
	 * Replaces the n-th match, or every match when n is negative.
	 * &amp; in the replacement is the match, \1 to \9 its groups.
	 */
	public String replace(String replacement, int n) {
		StringBuilder b = new StringBuilder();
		int last = 0;

		matcher.reset();
		for(int k = 1; matcher.find(); k++) {
			if(n >= 0 && k != n) {
				continue;
			}
			b.append(input, last, matcher.start());
			for(int i = 0; i < replacement.length(); i++) {
				char c = replacement.charAt(i);

				if(c == '&') {
					b.append(matcher.group());
				} else if(c == '\\' && i + 1 < replacement.length()) {
					c = replacement.charAt(++i);
					if(c >= '1' && c <= '9') {
						b.append(matcher.group(c - '0') == null ? "" : matcher.group(c - '0'));
					} else {
						b.append(c == 'n' ? '\n' : c);
					}
				} else {
					b.append(c);
				}
			}
			last = matcher.end();
		}
		return b.append(input.substring(last)).toString();
	}

}
