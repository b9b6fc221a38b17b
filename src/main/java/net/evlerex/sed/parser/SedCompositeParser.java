/*
 * Parses a brace block. It skips whitespace and stops at a closing brace. Otherwise it pushes the
 * character back and lets SedParser.parseLine read one command line, which must be followed by a
 * newline, a semicolon or a closing brace. The collected lines become one SedCompositeCommand, and
 * end of input before the brace is a syntax error.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;
import java.util.ArrayList;
import java.util.List;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandLine;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedParser;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedCompositeCommand;

/**
 * '{' command parser.
 */
public class SedCompositeParser implements SedCommandParser {

	/**
	 * Returns the first character that is not whitespace, or -1 at end of input; every skipped
	 * character is consumed.
	 */
	private int skipws(PushbackReader rd) throws IOException {
		int c;

		while((c = rd.read()) >= 0){
			if(!Character.isWhitespace(c)) {
				return c;
			}
		}
		return c;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException {
		int c;
		List<SedCommandLine> cmds = new ArrayList<SedCommandLine>();

		while(true) {
			c = skipws(rd);
			// This branch also covers an empty block or a trailing separator, for example p;
			// followed by }.
			if(c == '}') {
				return new SedCompositeCommand(cmds);
			} else if(c < 0) {
				throw new SedSyntaxException();
			} else {
				// Pushing the character back lets parseLine see the first character of the
				// command.
				rd.unread(c);
			}

			cmds.add(SedParser.parseLine(bundle, rd));
			// For example, p;d} reads p, takes the semicolon, then reads d and returns at the
			// brace with two lines. Any other following character is reported in the exception.
			if((c = rd.read()) == '}') {
				return new SedCompositeCommand(cmds);
			} else if(c != '\n' && c != ';') {
				throw new SedSyntaxException(String.valueOf((char)c));
			}
		}
	}

}
