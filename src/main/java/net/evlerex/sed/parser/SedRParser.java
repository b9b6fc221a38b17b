/*
 * Parses the read-file command. It requires opt.options() to be exactly 1 and takes everything up
 * to a newline or end of input as the filename, without trimming.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedRCommand;

/**
 * 'r' parser
 */
public class SedRParser implements SedCommandParser {

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException {
		StringBuffer b = new StringBuffer();
		int c;

		if(opt.options() != 1) {
			throw new SedSyntaxException();
		}
		// Semicolons and braces become part of the name, so r a;b names the file a;b. The newline
		// is pushed back.
		while((c = rd.read()) >= 0 && c != '\n') {
			b.appendCodePoint(c);
		}
		if(c >= 0) rd.unread(c);
		// An empty name is a syntax error.
		if(b.length() == 0)
			throw new SedSyntaxException();
		return new SedRCommand(b.toString());
	}

}
