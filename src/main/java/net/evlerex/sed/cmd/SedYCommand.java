/*
 * Transliteration command: processing takes the SedSpace's text through toString, maps its
 * characters with Tr.tr using the before and after strings, and stores the result as the new
 * pattern space. Both strings are kept exactly as given, and their lengths are not checked here.
 * Equality needs both strings to match, and hashing combines the two.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;
import net.evlerex.unix.misc.Tr;

/**
 * 'y' command in the sed.
 */
public class SedYCommand implements SedCommand {

	private String before, after;

	public SedYCommand(String before, String after) {
		this.before = before;
		this.after  = after;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "translate";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'y';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// before and after go to Tr.tr unchanged, so any length mismatch is left to Tr.tr.
		sb.setPatternSpace(Tr.tr(before, after, sb.toString()));
	}

	public String getBefore() {
		return before;
	}

	public String getAfter() {
		return after;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The factor 17 keeps swapped pairs apart: before a with after b gives 97*17+98=1747,
		// while before b with after a gives 98*17+97=1763.
		return before.hashCode() * 17 + after.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if(obj instanceof SedYCommand) {
			if(before.equals(((SedYCommand)obj).before) &&
					after.equals(((SedYCommand)obj).after))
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
		// For example, before abc and after xyz print as y/abc/xyz/.
		return new StringBuilder("y/").append(
				before).append("/").append(after).append("/").toString();
	}

}
