/*
 * Pairs one parsed command with its address option and runs the command only when the option
 * accepts the current pattern space, line number and last-line flag.
 */
package net.evlerex.sed;

import java.io.IOException;

/**
 * a command with its addresses.
 */
public class SedCommandLine {

	private SedLineOption option;
	private SedCommand command;

	public SedCommandLine(SedLineOption option, SedCommand command) {
		this.option = option;
		this.command = command;
	}

	public SedCommand getCommand() {
		return command;
	}

	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		if(command != null && option.matches(sb.getEngine(), sb.toString(),
				rd.getLineNumber(), rd.isLast())) {
			command.process(sb, rd);
		}
	}

}
