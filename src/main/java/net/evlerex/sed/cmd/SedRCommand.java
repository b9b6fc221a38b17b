/*
 * Read-file command that, when processed, only records its filename on the SedSpace through
 * setFileToRead; no file is opened in this class. Equality and hashing use the filename alone, and
 * toString joins r to it directly.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'r' command in the sed.
 */
public class SedRCommand implements SedCommand {

	private String filename;

	public SedRCommand(String filename) {
		this.filename = filename;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "Read a file";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'r';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// Only the name is passed on, so a missing or unreadable file is not detected at this
		// point.
		sb.setFileToRead(filename);
	}

	public String getFilename() {
		return filename;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// filename must be non-null, because hashCode and equals call methods on it.
		return filename.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if(obj instanceof SedRCommand) {
			return filename.equals(((SedRCommand)obj).filename);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, out.txt prints as rout.txt, with no space.
		return new StringBuilder("r").append(filename).toString();
	}

}
