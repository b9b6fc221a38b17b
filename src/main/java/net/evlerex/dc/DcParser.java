/*
 * Tokenizes dc program text with a character-by-character state machine and hands each token
 * either to the visitor env or to a command found in the commands map. Strings, numbers and shell
 * lines are built in a StringBuffer across loop turns, and State records which token is in
 * progress. Any other character with a map entry is dispatched at once, getting this parser, env,
 * the shared DcReader and the tail flag, so it can read further input itself. The public overload
 * runs with tail set to true and ends quietly on a quit signal.
 */
package net.evlerex.dc;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

final public class DcParser<E extends DcVisitor> {

	/**
	 * Maps a command character to its handler; characters with no entry are skipped outside
	 * strings, comments and shell lines.
	 */
	private Map<Character, DcCommand<E>> commands;
	private E env;

	public DcParser(Map<Character, DcCommand<E>> cmds, E env) {
		this.commands = cmds;
		this.env = env;
	}

	/**
	 * Prints a character for tracing: code points of 256 or more that are not letters or digits
	 * print as their number, the rest as characters.
	 */
	void debug(int c) {
		if(c >= 256 && !Character.isLetterOrDigit(c)) {
			System.out.print(c);
		} else {
			System.out.print((char)c);
		}
	}

	void parse(Reader reader, boolean tail) throws IOException {
		StringBuffer b = null;
		State stat = State.INIT;
		// Bracket nesting depth of the string being read; for "[a[b]c]" it goes 1, 2, 1, 0 and the
		// pushed string is "a[b]c".
		int cnt = 0;
		DcReader rd = new DcReader(new LookaheadReader(reader, 1));

		while(true) {
			int c = rd.read();

			switch(stat) {
			case INIT:
				if(c < 0) {
					return;
				} else if(c == '[') {
					b = new StringBuffer();
					cnt++;
					stat = State.STR1;
				} else if(c == '_') {
					// An underscore begins a negative number, so "_5" becomes "-5" and "_.5"
					// becomes "-0.5".
					b = new StringBuffer();
					b.append('-');
					stat = State.MINS;
				} else if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
					b = new StringBuffer();
					b.append((char)c);
					stat = State.NUM1;
				} else if(c == '.') {
					b = new StringBuffer();
					// A leading point gets a zero in front, so ".5" is passed on as "0.5".
					b.append('0').append('.');
					stat = State.NUM2;
				} else if(c == '!') {
					stat = State.XCL1;
				} else if(c == '#') {
					stat = State.COMT;
				} else if(!Character.isWhitespace(c) &&
						commands.containsKey((char)c)) {
					commands.get((char)c).parse(this, env, rd, tail);
				}
				break ;
			case STR1:
				if(c < 0) {
					throw new DcSyntaxException();
				} else if(c == ']' && --cnt == 0) {
					env.push(b.toString());
					stat = State.INIT;
				} else {
					b.append((char)c);
					if(c == '[') cnt++;
				}
				break ;
			case MINS:
				if(c < 0) {
					throw new DcSyntaxException();
				} else if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
					b.append((char)c);
					stat = State.NUM1;
				} else if(c == '.') {
					b.append('0').append('.');
					stat = State.NUM2;
				} else {
					throw new DcSyntaxException();
				}
				break ;
			case NUM1:
				if(c < 0) {
					// End of input still pushes the number being built.
					env.pushNumber(b.toString());
					return;
				} else if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
					b.append((char)c);
				} else if(c == '.') {
					b.append('.');
					stat = State.NUM2;
				} else if(c == '[') {
					// A number ends at the first character that is not a digit, A to F or point,
					// and that character is then handled as INIT would.
					env.pushNumber(b.toString());
					b = new StringBuffer();
					cnt++;
					stat = State.STR1;
				} else if(c == '!') {
					env.pushNumber(b.toString());
					stat = State.XCL1;
				} else if(c == '#') {
					env.pushNumber(b.toString());
					stat = State.COMT;
				} else if(Character.isWhitespace(c)) {
					env.pushNumber(b.toString());
					stat = State.INIT;
				} else if(commands.containsKey((char)c)) {
					env.pushNumber(b.toString());
					commands.get((char)c).parse(this, env, rd, tail);
					stat = State.INIT;
				}
				break ;
			case NUM2:
				if(c < 0) {
					env.pushNumber(b.toString());
					return;
				} else if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
					b.append((char)c);
				} else if(c == '[') {
					env.pushNumber(b.toString());
					b = new StringBuffer();
					cnt++;
					stat = State.STR1;
				} else if(c == '!') {
					env.pushNumber(b.toString());
					stat = State.XCL1;
				} else if(c == '#') {
					env.pushNumber(b.toString());
					stat = State.COMT;
				} else if(Character.isWhitespace(c)) {
					env.pushNumber(b.toString());
					stat = State.INIT;
				} else if(commands.containsKey((char)c)) {
					env.pushNumber(b.toString());
					commands.get((char)c).parse(this, env, rd, tail);
					stat = State.INIT;
				}
				break ;
			case XCL1:
				if(c < 0) {
					return;
				} else if(c == '<') {
					// !<
					commands.get('\u5927').parse(this, env, rd, tail);
					stat = State.INIT;
				} else if(c == '>') {
					// !>
					commands.get('\u5c0f').parse(this, env, rd, tail);
					stat = State.INIT;
				} else if(c == '=') {
					// !=
					commands.get('\u4e0d').parse(this, env, rd, tail);
					stat = State.INIT;
				} else if(c == '\n') {
					// An exclamation mark followed directly by a newline does nothing.
					stat = State.INIT;
				} else {
					// Any other character starts a shell command that runs up to the next newline
					// or end of input.
					b = new StringBuffer();
					b.append((char)c);
					stat = State.XCL2;
				}
				break ;
			case XCL2:
				if(c < 0) {
					env.execShell(b.toString());
					return;
				} else if(c == '\n') {
					env.execShell(b.toString());
					stat = State.INIT;
				} else {
					b.append((char)c);
				}
				break ;
			case COMT:
				if(c < 0) {
					return;
				} else if(c == '\n') {
					stat = State.INIT;
				}
				break ;
			}
		}
	}

	public void parse(Reader reader) throws IOException {
		try {
			parse(reader, true);
		} catch(DcQuitSignalException e) {
			// quit requested: stop parsing
		}
	}

	private enum State {
		INIT, STR1, MINS, NUM1, NUM2, XCL1, XCL2, COMT;
	}

}
