/*
 * Runs the command lines of a block in order, once the block's own addresses have matched.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;
import java.util.List;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandLine;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * '{ }' block in the sed.
 */
public class SedCompositeCommand implements SedCommand {

	private List<SedCommandLine> commands;

	public SedCompositeCommand(List<SedCommandLine> commands) {
		this.commands = commands;
	}

	public String getLongDescription() {
		return "Block";
	}

	public char getName() {
		return '{';
	}

	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		for(SedCommandLine c : commands) {
			// Stops once a command deletes the pattern space or sets a label to jump to, leaving
			// execute to act on it.
			if(sb.isDeleted() || sb.getNextLabel() != null) {
				return;
			}
			c.process(sb, rd);
		}
	}

}
