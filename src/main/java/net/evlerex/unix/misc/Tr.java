package net.evlerex.unix.misc;

/**
 * tr(1): characters of one set become the characters at the same place in
 * another set.
 */
public class Tr {

	private Tr() {}

	public static String tr(String before, String after, String string) {
		StringBuilder b = new StringBuilder(string);
		int k;

		for(int i = 0; i < b.length(); i++) {
			if((k = before.indexOf(b.charAt(i))) >= 0 && k < after.length()) {
				b.setCharAt(i, after.charAt(k));
			}
		}
		return b.toString();
	}

}
