/*
 * Parses the flag text after the replacement of s into switches, a match number and an optional
 * write file, rejecting any other non-blank character.
 */
package net.evlerex.sed;

/**
 * flags of 's': g, a number, p, I, M and w file.
 */
public class SedSubstituteFlags {

	private boolean global, print, caseInsensitive, allmatch;
	private int number;
	private String writeFile;

	public SedSubstituteFlags(String flags) {
		for(int i = 0; i < flags.length(); i++) {
			char c = flags.charAt(i);

			if(c == 'g') {
				global = true;
			} else if(c == 'p') {
				print = true;
			} else if(c == 'I' || c == 'i') {
				caseInsensitive = true;
			} else if(c == 'M' || c == 'm') {
				allmatch = true;
			} else if(c >= '0' && c <= '9') {
				// Digits accumulate, so "12" asks for the twelfth match, and separate runs join:
				// "1g2" also gives 12.
				number = number * 10 + (c - '0');
			} else if(c == 'w') {
				// w takes the rest of the text, trimmed, as the file name, so no flag can follow
				// it.
				writeFile = flags.substring(i + 1).trim();
				break;
			} else if(!Character.isWhitespace(c)) {
				throw new SedSyntaxException("unknown option to `s'");
			}
		}
	}

	public boolean isGlobal() {
		return global;
	}

	public int getNumber() {
		return number;
	}

	public boolean isPrint() {
		return print;
	}

	public boolean isCaseInsensitive() {
		return caseInsensitive;
	}

	public boolean isAllmatch() {
		return allmatch;
	}

	public String getWriteFile() {
		return writeFile;
	}

}
