/*
 * Change command: processing deletes the current line from the SedSpace and then prints the stored
 * text immediately. Equality, hashing and the printed form depend only on that text.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'c' command in the sed.
 */
public class SedCCommand implements SedCommand {

	private String string;

	public SedCCommand(String string) {
		this.string = string;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "Change";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'c';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// deleteLine runs before printImmediate, so the stored text is written after the line has
		// been removed.
		sb.deleteLine();
		sb.printImmediate(string);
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
		if(obj instanceof SedCCommand) {
			return string.equals(((SedCCommand)obj).string);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, text foo prints as cfoo, with no separator.
		return new StringBuilder("c").append(string).toString();
	}

}
