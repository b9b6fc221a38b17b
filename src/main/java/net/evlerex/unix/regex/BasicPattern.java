/*
 * Keeps a POSIX basic regular expression with its flags and translates it, on each toPattern call,
 * into a java.util.regex Pattern for BasicMatcher. The translation flips escaping: \( \) \{ \}
 * become Java groups and intervals, while bare punctuation becomes literal.
 */
package net.evlerex.unix.regex;

import java.util.regex.Pattern;

/**
 * POSIX basic regular expression, translated to java.util.regex.
 */
public class BasicPattern {

	/** flag: ignore case */
	public static final int CASE_INSENSITIVE = 1;

	/** flag: ^ and $ also match at each newline of the input */
	public static final int ALL_MATCH = 2;

	private String bre;
	private int flags;

	private BasicPattern(String bre, int flags) {
		this.bre = bre;
		this.flags = flags;
	}

	public static BasicPattern compile(String bre, int flags) {
		return new BasicPattern(bre, flags);
	}

	public BasicMatcher matcher(String input) {
		return new BasicMatcher(this, input);
	}

	Pattern toPattern(boolean all) {
		StringBuilder b = new StringBuilder();
		String s = bre;
		char c;

		all |= (flags & ALL_MATCH) != 0;
		for(int i = 0, start = 0; i < s.length(); i++) {
			c = s.charAt(i);
			if(c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				if("(){}".indexOf(c) >= 0) {
					b.append(c);
					start = c == '(' ? b.length() : start;
				} else if(c >= '1' && c <= '9') {
					b.append('\\').append(c);
				} else {
					b.append(c == 'n' ? "\\n" : literal(c));
				}
			} else if(c == '[') {
				i = bracket(s, i, b);
			} else if((c == '^' || c == '*') && start == b.length()) {
				b.append(c == '^' ? "^" : "\\*");
				start = b.length() + (c == '*' ? -1 : 0);
			} else if(c == '$' && (i == s.length() - 1 || s.startsWith("\\)", i + 1))) {
				b.append(all ? "$" : "\\z");
			} else {
				b.append(c == '.' || c == '*' ? String.valueOf(c) : literal(c));
			}
		}
		// DOTALL lets . match a newline in the pattern space.
		return Pattern.compile(b.toString(), Pattern.DOTALL | Pattern.UNIX_LINES
				| (all ? Pattern.MULTILINE : 0)
				| ((flags & CASE_INSENSITIVE) != 0 ? Pattern.CASE_INSENSITIVE : 0));
	}

	private static String literal(char c) {
		return Character.isLetterOrDigit(c) || c == ',' ? String.valueOf(c) : "\\" + c;
	}

	/**
	 * Copies one bracket expression and returns the index of its closing ], so a ] first in the
	 * list stays literal and [[:alpha:]] becomes [\p{Alpha}].
	 */
	private static int bracket(String s, int i, StringBuilder b) {
		int j = i + 1;

		b.append('[');
		if(j < s.length() && s.charAt(j) == '^') {
			b.append('^');
			j++;
		}
		for(int k = j; k < s.length(); k++) {
			char c = s.charAt(k);

			if(c == ']' && k > j) {
				b.append(']');
				return k;
			} else if(s.startsWith("[:", k) && s.indexOf(":]", k) > 0) {
				String n = s.substring(k + 2, s.indexOf(":]", k));

				b.append("\\p{").append(n.equals("xdigit") ? "XDigit"
						: Character.toUpperCase(n.charAt(0)) + n.substring(1)).append('}');
				k = s.indexOf(":]", k) + 1;
			} else {
				b.append("[]\\&^".indexOf(c) >= 0 ? "\\" + c : String.valueOf(c));
			}
		}
		throw new IllegalArgumentException("unterminated [");
	}

}
