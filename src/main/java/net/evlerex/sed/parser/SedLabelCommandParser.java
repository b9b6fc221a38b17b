/*
 * Base parser for commands whose argument is a label. After validate approves the line options, it
 * reads characters up to a newline, semicolon, closing brace or end of input, and passes the
 * collected name to the subclass's getCommand.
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
 * parser for the commands which take a label.
 */
public abstract class SedLabelCommandParser
implements SedCommandParser {

	protected abstract SedCommand getCommand(String name);

	/**
	 * Subclasses override this to reject options; by default every option value is accepted.
	 */
	protected boolean validate(SedLineOption opt) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException {
		StringBuffer b = new StringBuffer();
		int c;

		if(!validate(opt)) {
			throw new SedSyntaxException();
		}

		// Whitespace is kept, so a space before the name becomes part of it.
		while(((c = rd.read()) >= 0) &&
				c != '\n' && c != ';' && c != '}') {
			b.appendCodePoint(c);
		}
		if(b.length() == 0)
			throw new SedSyntaxException();
		// The terminator is pushed back so the caller sees where the command ended, for example a
		// closing brace of a block.
		if(c >= 0)  rd.unread(c);
		return getCommand(b.toString());
	}

}
