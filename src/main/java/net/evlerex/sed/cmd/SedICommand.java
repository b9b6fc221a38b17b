/*
 * Insert command: processing passes the stored text to insertLines on the SedSpace and does
 * nothing else. Equality, hashing and the printed form use only that text.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'i' command in the sed.
 */
public class SedICommand implements SedCommand {

	private String string;

	public SedICommand(String string) {
		this.string = string;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "Insert";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'i';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// The pattern space is not changed here; insertLines is the only call made.
		sb.insertLines(string);
	}

	public String getString() {
		return string;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// string must be non-null, because hashCode and equals call methods on it.
		return string.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if(obj instanceof SedICommand) {
			return string.equals(((SedICommand)obj).string);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, text foo prints as ifoo, with no separator.
		return new StringBuilder("i").append(string).toString();
	}

}
