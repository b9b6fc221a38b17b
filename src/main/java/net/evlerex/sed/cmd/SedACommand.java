/*
 * Queues its fixed text, plus a newline, to be printed after the pattern space when the current
 * cycle ends, even if the line was deleted.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'a' command in the sed.
 */
public class SedACommand implements SedCommand {

	private String string;

	public SedACommand(String string) {
		this.string = string;
	}

	public String getLongDescription() {
		return "Append";
	}

	public char getName() {
		return 'a';
	}

	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		sb.appendLines(string);
	}

}
