/*
 * Turns a sed script into a list of command lines, each with at most two addresses and a '!' flag,
 * and runs that list over the input in cycles kept in a SedSpace. parse skips whitespace and
 * semicolons between commands and hands the text after each command letter to the bundle's parser
 * for that letter. main builds the script from -e, -f or the first bare argument, runs it and
 * exits with execute's code, or with 1 after a syntax error.
 */
package net.evlerex.sed;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.evlerex.sed.cmd.SedLabel;
import net.evlerex.sed.line.SedLastLineMatcher;
import net.evlerex.sed.line.SedNumberLineMatcher;
import net.evlerex.sed.line.SedRegexLineMatcher;
import net.evlerex.sed.line.SedRelativeLineMatcher;
import net.evlerex.sed.line.SedStepLineMatcher;

/**
 * parses a sed script and runs it over the input.
 */
public class SedParser {

	/**
	 * Consumes spaces and tabs and returns the next character without consuming it, or -1 at the
	 * end of input.
	 */
	private static int skipBlanks(PushbackReader rd) throws IOException {
		int c;

		while((c = rd.read()) == ' ' || c == '\t');
		if(c >= 0) rd.unread(c);
		return c;
	}

	/**
	 * Reads decimal digits into a long; with no digit here it returns 0 and consumes nothing.
	 */
	private static long number(PushbackReader rd) throws IOException {
		long n = 0;
		int c;

		while((c = rd.read()) >= '0' && c <= '9') {
			n = n * 10 + (c - '0');
		}
		if(c >= 0) rd.unread(c);
		return n;
	}

	/**
	 * Returns null when no address starts here, leaving that character unread so the command
	 * letter can still be parsed.
	 */
	private static SedLineMatcher address(PushbackReader rd) throws IOException {
		int c = skipBlanks(rd), d;
		long n, s;
		StringBuilder b = new StringBuilder();
		boolean ic = false, am = false;

		if(c >= '0' && c <= '9') {
			n = number(rd);
			if((c = rd.read()) != '~') {
				if(c >= 0) rd.unread(c);
				return new SedNumberLineMatcher(n);
			}
			s = number(rd);
			return s == 0 ? new SedNumberLineMatcher(n) : new SedStepLineMatcher(n, s);
		} else if(c == '$') {
			rd.read();
			return SedLastLineMatcher.INSTANCE;
		} else if(c != '/' && c != '\\') {
			return null;
		}
		rd.read();
		// A leading backslash takes the next character as the delimiter; otherwise the slash
		// itself closes the regex.
		d = c == '/' ? c : rd.read();
		while((c = rd.read()) != d) {
			if(c < 0 || c == '\n') {
				throw new SedSyntaxException("unterminated address regex");
			} else if(c == '\\' && (c = rd.read()) != d) {
				b.append('\\');
			}
			b.appendCodePoint(c);
		}
		while((c = rd.read()) == 'I' || c == 'M') {
			ic |= c == 'I';
			am |= c == 'M';
		}
		if(c >= 0) rd.unread(c);
		return new SedRegexLineMatcher(b.toString(), ic, am);
	}

	public static SedCommandLine parseLine(SedCommandBundle bundle,
			PushbackReader rd) throws IOException {
		SedLineMatcher first = address(rd), last = null;
		SedCommandParser p;
		SedLineOption opt;
		boolean negate = false;
		int c;

		if(first != null && skipBlanks(rd) == ',') {
			rd.read();
			if(skipBlanks(rd) == '+') {
				rd.read();
				last = new SedRelativeLineMatcher(number(rd));
			} else if((last = address(rd)) == null) {
				throw new SedSyntaxException("unexpected `,'");
			}
		}
		while(skipBlanks(rd) == '!') {
			rd.read();
			negate = true;
		}
		skipBlanks(rd);
		c = rd.read();
		if(c < 0 || (p = bundle.getParser((char)c)) == null) {
			throw new SedSyntaxException(c < 0 ? "missing command"
					: "unknown command: `" + (char)c + "'");
		}
		opt = new SedLineOption(first, last, negate);
		// Blanks after the letter are skipped except for s and y, whose next character is their
		// delimiter and may be a space.
		if(c != 's' && c != 'y') {
			skipBlanks(rd);
		}
		SedCommandLine line = new SedCommandLine(opt, p.parse(bundle, rd, opt));
		skipBlanks(rd);
		return line;
	}

	public static List<SedCommandLine> parse(SedCommandBundle bundle, Reader script) throws IOException {
		PushbackReader rd = new PushbackReader(script);
		List<SedCommandLine> lines = new ArrayList<SedCommandLine>();
		int c;

		while(true) {
			while((c = rd.read()) >= 0 && (Character.isWhitespace(c) || c == ';'));
			if(c < 0) {
				return lines;
			}
			rd.unread(c);
			lines.add(parseLine(bundle, rd));
		}
	}

	/**
	 * @return the exit code
	 */
	public static int execute(List<SedCommandLine> script, SedLineBuffer rd,
			SedSpace sb) throws IOException {
		try {
			while(sb.next(rd)) {
				for(int i = 0; i < script.size() && !sb.isDeleted(); i++) {
					SedLabel l;

					script.get(i).process(sb, rd);
					if((l = sb.getNextLabel()) != null) {
						sb.setNextLabel(null);
						// A jump sets i to the command line holding the label, so the loop's i++
						// resumes just after it; when no top-level line holds it, i passes the end
						// and the cycle ends.
						i = script.size();
						for(int j = 0; j < script.size(); j++) {
							if(script.get(j).getCommand() == l) i = j;
						}
					}
				}
				sb.endCycle();
			}
		} catch(SedQuitException e) {
			// q still ends its cycle, so the pattern space and appended text are printed before
			// the exit code is returned.
			sb.endCycle();
			return e.getCode();
		} finally {
			sb.close();
		}
		return 0;
	}

	public static void main(String[] args) throws IOException {
		StringBuilder script = null;
		List<String> files = new ArrayList<String>();
		boolean quiet = false;

		for(int i = 0; i < args.length; i++) {
			if(args[i].equals("-n")) {
				quiet = true;
			} else if(args[i].equals("-e") || args[i].equals("-f")) {
				String s = args[i].equals("-e") ? args[++i]
						: new String(Files.readAllBytes(Paths.get(args[++i])));
				script = script == null ? new StringBuilder(s) : script.append('\n').append(s);
			} else if(script == null) {
				script = new StringBuilder(args[i]);
			} else {
				files.add(args[i]);
			}
		}
		try {
			List<SedCommandLine> l = parse(new SedCommandBundle(),
					new StringReader(script == null ? "" : script.toString()));
			System.exit(execute(l, new SedLineBuffer(files), new SedSpace(System.out, !quiet)));
		} catch(SedSyntaxException | IllegalArgumentException e) {
			System.err.println("sed: -e expression: " + e.getMessage());
			System.exit(1);
		}
	}

}
