/*
 * Parses the substitute command. The first character read is the delimiter. parseStr then reads
 * the pattern and the replacement, each ended by an unescaped delimiter. The characters that
 * follow, up to a newline, semicolon or closing brace, become the flag string given to
 * SedSubstituteFlags, and that terminator is pushed back for the caller.
 */
package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSubstituteFlags;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedSCommand;

/**
 * 's' command parser.
 */
public class SedSParser implements SedCommandParser {

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommandParser#parse(net.evlerex.sed.SedCommandBundle, java.io.PushbackReader, net.evlerex.sed.SedLineOption)
	 */
	public SedCommand parse(SedCommandBundle bundle, PushbackReader rd, SedLineOption opt) throws IOException {
		StringBuffer fl = new StringBuffer();
		String pt, rp;
		int delim;
		int c;

		// Any character, even a letter, can serve as the delimiter; end of input here is a syntax
		// error.
		if((delim = rd.read()) < 0) {
			throw new SedSyntaxException();
		}
		pt = parseStr(rd, delim);
		rp = parseStr(rd, delim);
		while((c = rd.read()) >= 0) {
			if(c == '\n' || c == ';' || c == '}') {
				rd.unread(c);
				break;
			} else {
				fl.appendCodePoint(c);
			}
		}
		return new SedSCommand(pt, rp, new SedSubstituteFlags(fl.toString()));
	}

	// reads up to the unescaped delimiter, resolving escape sequences
	public String parseStr(PushbackReader rd,
			int delim) throws IOException {
		StringBuffer pt = new StringBuffer();
		boolean      esc = false;
		int          c;

		// The loop ends only at a delimiter that is not escaped; end of input before one is a
		// syntax error.
		while((c = rd.read()) != delim || esc) {
			if(c < 0) {
				throw new SedSyntaxException();
			} else if(!esc) {
				if(!(esc = (c == '\\'))) {
					pt.appendCodePoint(c);
				}
			} else if(c == delim) {
				// An escaped delimiter becomes the plain character, so with / as delimiter a\/b
				// reads as a/b.
				pt.appendCodePoint(c);
				esc = false;
			} else {
				// The listed escapes become control characters, for example \n becomes a newline,
				// and a double backslash becomes one backslash. Other escapes such as \1 or \(
				// keep their backslash.
				switch(c) {
				case '\\':
					pt.append('\\');
					break;
				case 'n':
					pt.append('\n');
					break;
				case 'b':
					pt.append('\b');
					break;
				case 'f':
					pt.append('\f');
					break;
				case 'r':
					pt.append('\r');
					break;
				case 't':
					pt.append('\t');
					break;
				default:
					pt.append('\\').appendCodePoint(c);
				}
				esc = false;
			}
		}
		return pt.toString();
	}

}
