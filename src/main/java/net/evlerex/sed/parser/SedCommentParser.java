/*
 * Parses a comment: it reads characters up to the next newline or end of input and returns null,
 * so no command is produced.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;

/**
 * '#' command parser.
 */
public class SedCommentParser implements SedCommandParser {

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException {
		int c;

		// Any nonzero opt.options() value makes the comment a syntax error.
		if(opt.options() != 0) {
			throw new SedSyntaxException();
		}
		// skip to the end of the line
		while((c = rd.read()) >= 0) {
			// The newline is pushed back, as the label and text parsers do.
			if(c == '\n') {
				rd.unread(c);
				return null;
			}
		}
		return null;
	}

}
