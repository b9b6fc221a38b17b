/*
 * Write command that, when processed, only hands its filename to setFileToWrite on the SedSpace;
 * nothing is written from this class. Equality, hashing and the printed form depend only on the
 * filename.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'w' command in the sed.
 */
public class SedWCommand implements SedCommand {

	private String filename;

	public SedWCommand(String filename) {
		this.filename = filename;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "Write the pattern space to the file";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'w';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// Only the name is passed on; this call neither reads nor changes the pattern space.
		sb.setFileToWrite(filename);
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
		if(obj instanceof SedWCommand) {
			return filename.equals(((SedWCommand)obj).filename);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, out.txt prints as wout.txt, with no space.
		return new StringBuilder("w").append(filename).toString();
	}

}
