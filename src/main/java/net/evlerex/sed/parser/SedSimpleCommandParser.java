/*
 * Parser that reads nothing from the input and returns the command it was built with, so every
 * parse yields the same object whatever the line options.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;

/**
 * parser which always returns the same command.
 */
public class SedSimpleCommandParser implements SedCommandParser {

	private SedCommand cmd;

	public SedSimpleCommandParser(SedCommand command) {
		this.cmd = command;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle, PushbackReader rd,
			SedLineOption opt) throws IOException {
		// Neither rd nor opt is used, so any terminator after the command letter is left for the
		// caller.
		return this.cmd;
	}

}
