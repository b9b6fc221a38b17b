package net.evlerex.bc;

import java.io.IOException;
import java.io.Reader;

/**
 * bcの字句解析器. 入力を1行ずつ読む.
 * 括弧{}の中では改行を文の区切りとして返し, 次の行を読む.
 *
 */
public class BcLexer {

	private Reader src;
	/**
	 * Brace depth, changed only by eqchar when it consumes { or }.
	 */
	private int level;
	/**
	 * Starts empty, so peek reports -1 until restart or another fetch reads a line.
	 */
	private String line = "";
	private int pos = 0;

	public BcLexer(Reader src, int level) {
		this.src = src;
		this.level = level;
	}

	/**
	 * Returns false only at end of input with nothing read. Each line gets a '\n', so a last line
	 * that has no newline still ends with one.
	 */
	private boolean fetch() throws IOException {
		StringBuilder b = new StringBuilder();
		int c;

		while((c = src.read()) >= 0 && c != '\n') {
			b.append((char)c);
		}
		if(c < 0 && b.length() == 0) {
			return false;
		}
		line = b.append('\n').toString();
		pos = 0;
		return true;
	}

	private int peek() throws IOException {
		while(true) {
			if(pos >= line.length()) {
				// -1 here means the end of the current line, which is not always the end of input.
				return -1;
			} else if(line.charAt(pos) == ' ' || line.charAt(pos) == '\t') {
				pos++;
			} else if(line.startsWith("\\\n", pos)) {
				if(!fetch()) return -1;
			} else if(line.startsWith("/*", pos)) {
				int e;

				while((e = line.indexOf("*/", pos)) < 0) {
					// A comment that is never closed is a syntax error.
					if(!fetch()) throw new BcSyntaxException();
				}
				pos = e + 2;
			} else {
				return line.charAt(pos);
			}
		}
	}

	private boolean isIdentifierPart(int c) {
		// Only lowercase letters, digits and underscore count as parts of a name.
		return c == '_' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
	}

	public void restart() throws IOException {
		if(!fetch()) {
			throw new BcQuitException();
		}
	}

	public boolean isEof() throws IOException {
		int c = peek();

		return c < 0 || (c == '\n' && level == 0);
	}

	public boolean checkeos() throws IOException {
		int c = peek();

		// '}' ends a statement but is not consumed by eateos.
		return c < 0 || c == '\n' || c == ';' || c == '}';
	}

	public void eateos() throws IOException {
		int c = peek();

		if(c == ';') {
			pos++;
		} else if(c == '\n' || c < 0) {
			pos = line.length();
			// Inside braces a newline must be followed by another line; end of input there is a
			// syntax error.
			if(level > 0 && !fetch()) throw new BcSyntaxException();
		} else if(c != '}') {
			throw new BcSyntaxException();
		}
	}

	public void skipnl() throws IOException {
		while(peek() < 0 || peek() == '\n') {
			if(!fetch()) return;
		}
	}

	public void setnl() throws IOException {
		// Called only for the skipping that peek does.
		peek();
	}

	public boolean checkchar(char c) throws IOException {
		return peek() == c;
	}

	public boolean eqchar(char c) throws IOException {
		if(peek() != c) {
			return false;
		}
		pos++;
		if(c == '{') level++;
		if(c == '}') level--;
		return true;
	}

	public void eatchar(char c) throws IOException {
		if(!eqchar(c)) {
			throw new BcSyntaxException();
		}
	}

	boolean checkstring(String s) throws IOException {
		return peek() >= 0 && line.startsWith(s, pos);
	}

	boolean eqstring(String s) throws IOException {
		if(!checkstring(s)) {
			return false;
		}
		pos += s.length();
		return true;
	}

	public boolean isSymbol(String s) throws IOException {
		peek();
		// A keyword ending in a name character does not match when the next character continues a
		// name, so "if" does not match "ifx".
		if(!line.startsWith(s, pos) || (isIdentifierPart(s.charAt(s.length() - 1))
				&& isIdentifierPart(line.charAt(pos + s.length())))) {
			return false;
		}
		pos += s.length();
		return true;
	}

	public String eatSymbol() throws IOException {
		int c = peek(), p = pos;

		if(c < 'a' || c > 'z') {
			throw new BcSyntaxException();
		}
		while(isIdentifierPart(line.charAt(pos))) pos++;
		return line.substring(p, pos);
	}

	String number() throws IOException {
		int c = peek(), p = pos;
		boolean point = false;

		// Accepts digits, uppercase A-F and one point; "1.2.3" yields "1.2". null when nothing
		// matches.
		while(c >= 0 && (((c = line.charAt(pos)) >= '0' && c <= '9')
				|| (c >= 'A' && c <= 'F') || (c == '.' && !point))) {
			point |= c == '.';
			pos++;
		}
		return p == pos ? null : line.substring(p, pos);
	}

	public BcStringLiteral getString() throws IOException {
		StringBuilder b = new StringBuilder();
		int e;

		if(peek() != '"') {
			return null;
		}
		pos++;
		// A string may span lines and keeps their newlines; it ends at the next '"', since escapes
		// are not handled.
		while((e = line.indexOf('"', pos)) < 0) {
			b.append(line.substring(pos));
			if(!fetch()) throw new BcSyntaxException();
		}
		b.append(line, pos, e);
		pos = e + 1;
		return new BcStringLiteral(b.toString());
	}

}
