/*
 * Parses the quit command's optional decimal argument and builds a SedQCommand from the digits it
 * reads; with no digits the value is 0.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedQCommand;

/**
 * 'q' parser
 */
public class SedQParser implements SedCommandParser {

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException {
		int c;
		int q = 0; 

		// opt.options() values above 1 are rejected.
		if(opt.options() > 1) {
			throw new SedSyntaxException();
		}
		// For example, 42; reads 4 and then 2 to give 42 and stops at the semicolon, which is
		// pushed back.
		while((c = rd.read()) >= '0' && c <= '9') {
			q = q * 10 + (c - '0');
		}
		// A space or letter after the digits ends the number and fails this check; end of input is
		// accepted.
		if(c >= 0 && c != '\n' && c != ';' && c != '}') {
			throw new SedSyntaxException();
		} else {
			if(c >= 0) rd.unread(c);
			return new SedQCommand(q);
		}
	}

}
