/*
 * Base parser for commands that take text to the end of the line. It reads up to an unescaped
 * newline, where a backslash followed by a newline continues the text on the next line, and a
 * backslash before any other character is kept. One leading newline is then dropped, and
 * getCommand builds the command from the text.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;

/**
 * parser for the commands which take the rest of the line as text.
 */
public abstract class SedLineCommandParser
implements SedCommandParser {

	protected abstract SedCommand getCommand(String name);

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
		boolean esc = false;
		int c;

		// an escaped newline continues the text on the next line
		while((c = rd.read()) >= 0 && (c != '\n' || esc)) {
			// The loop runs past a newline only while esc is set. For example, a, backslash,
			// newline, b gives a, newline, b, while a, backslash, t, b keeps all four characters.
			if(!esc) {
				if(!(esc = (c == '\\'))) {
					b.appendCodePoint(c);
				}
			} else if(c == '\n') {
				esc = false;
				b.append('\n');
			} else {
				esc = false;
				b.append('\\').appendCodePoint(c);
			}
		}
		// The ending newline is pushed back for the caller.
		if(c >= 0)  rd.unread(c);
		// For example, input backslash, newline, hello gives hello rather than a newline followed
		// by hello.
		if(b.length() > 0 && b.charAt(0) == '\n') {
			b.deleteCharAt(0);
		}
		return getCommand(b.toString());
	}

}
