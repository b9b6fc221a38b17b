/*
 * Translates one bc expression into dc program text by recursive descent, from || down through &&,
 * !, relations, assignment, +, *, ^ and unary operators to primaries. Each level returns its dc
 * code as a String. The load and store fields carry the read and write code of the latest primary
 * upward, so that assignment and ++/-- can act on it; any operator clears them.
 */
package net.evlerex.bc;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * bcの式をdcのプログラムに翻訳する.
 *
 */
public class BcExprParser {

	/**
	 * Two-character operators come before their one-character prefixes, so "<=" is tried before
	 * "<"; RELOP_COMMANDS holds the matching command at the same index.
	 */
	private static final String[] RELOPS = { "==", "!=", "<=", ">=", "<", ">" };
	private static final BcRelop[] RELOP_COMMANDS = {
		BcRelop.EQ, BcRelop.NE, BcRelop.LE, BcRelop.GE, BcRelop.LT, BcRelop.GT
	};

	private BcLexer lex;
	private BcNamespace ns;

	/** 直前の一次式が左辺値のとき, その値を読むコードと格納するコード */
	private String load, store;
	/**
	 * Set by assignment and cleared by every enclosing operator and by each primary, so only an
	 * expression whose top level is an assignment suppresses printing.
	 */
	private boolean assigned;

	public BcExprParser(BcLexer lex) {
		this.lex = lex;
	}

	/**
	 * 式を翻訳して書き出す.
	 * @return 式の値を表示するときtrue(代入のときfalse)
	 */
	public boolean parseExpression(BcNamespace ns, PrintWriter w) throws IOException {
		this.ns = ns;
		assigned = false;
		w.print(or());
		return !assigned;
	}

	private String or() throws IOException {
		String s = and();

		while(lex.eqstring("||")) {
			s = s + "[1][" + and() + "0\u2260]\uff1f";
			assigned = false;
		}
		return s;
	}

	private String and() throws IOException {
		String s = not();

		while(lex.eqstring("&&")) {
			// A nonzero left value runs the right operand's macro; otherwise the macro [0] pushes
			// 0.
			s = s + "[" + not() + "0\u2260][0]\uff1f";
			assigned = false;
		}
		return s;
	}

	private String not() throws IOException {
		// A '!' that begins "!=" belongs to a relation, not to negation.
		if(!lex.checkchar('!') || lex.checkstring("!=")) {
			return relation();
		}
		lex.eatchar('!');
		String s = not() + "0\uff1d";
		assigned = false;
		return s;
	}

	private String relation() throws IOException {
		String s = assignment();

		// Only one comparison is taken per relation, so in a<b<c the second < is left unread here.
		for(int i = 0; i < RELOPS.length; i++) {
			if(lex.eqstring(RELOPS[i])) {
				assigned = false;
				return s + assignment() + RELOP_COMMANDS[i].getCommand();
			}
		}
		return s;
	}

	private String assignment() throws IOException {
		// load and store are read right after sum(), while they still describe its primary; they
		// are null unless sum() was a bare variable or array element.
		String s = sum(), l = load, t = store;

		// The check for == keeps its first '=' from being read as assignment.
		if(t == null || lex.checkstring("==")) {
			return s;
		}
		for(String op : new String[] { "=", "+=", "-=", "*=", "/=", "%=", "^=" }) {
			if(lex.eqstring(op)) {
				// The recursion makes assignment right-associative. With x in register c, x += 2
				// becomes "lc2 +dsc"; the code from sum() is dropped for both plain and compound
				// operators.
				s = op.length() == 1 ? assignment() : l + assignment() + op.charAt(0);
				load = store = null;
				assigned = true;
				// d duplicates the result, so the value stays on the stack after the store.
				return s + "d" + t;
			}
		}
		return s;
	}

	private String binary(String ops) throws IOException {
		for(char c : ops.toCharArray()) {
			// An operator followed by '=' is left for assignment, so "+=" is not read as '+'.
			if(lex.checkchar(c) && !lex.checkstring(c + "=")) {
				lex.eatchar(c);
				return String.valueOf(c);
			}
		}
		return null;
	}

	private String sum() throws IOException {
		String s = term(), c;

		while((c = binary("+-")) != null) {
			s = s + term() + c;
			load = store = null;
		}
		return s;
	}

	private String term() throws IOException {
		String s = power(), c;

		while((c = binary("*/%")) != null) {
			s = s + power() + c;
			load = store = null;
		}
		return s;
	}

	private String power() throws IOException {
		String s = unary();

		if(binary("^") != null) {
			// Recursing on power makes ^ right-associative: 2^3^2 gives "2 3 2 ^^".
			s = s + power() + "^";
			load = store = null;
		}
		return s;
	}

	private String unary() throws IOException {
		String s;

		for(String op : new String[] { "++", "--" }) {
			if(lex.eqstring(op)) {
				// In the prefix form the primary's own code is dropped and its load and store code
				// are used; ++x with x in c gives "lc1+dsc", which leaves the new value.
				primary();
				if(store == null) {
					throw new BcSyntaxException();
				}
				s = load + "1" + op.charAt(0) + "d" + store;
				load = store = null;
				return s;
			}
		}
		if(lex.eqchar('-')) {
			s = "0 " + unary() + "-";
			load = store = null;
			return s;
		}
		s = primary();
		for(String op : new String[] { "++", "--" }) {
			if(store != null && lex.eqstring(op)) {
				// The postfix form leaves the old value: x++ gives "lcd1+sc".
				s = load + "d1" + op.charAt(0) + store;
				load = store = null;
			}
		}
		return s;
	}

	private String primary() throws IOException {
		String s, n;
		char c;
		int k = 0;

		load = store = null;
		if(lex.eqchar('(')) {
			s = or();
			lex.eatchar(')');
		} else if((n = lex.number()) != null) {
			// The trailing space keeps adjacent numbers apart in the dc code.
			s = n + " ";
		} else if((n = lex.eatSymbol()).equals("length") && lex.checkchar('(')) {
			// length, scale and sqrt are builtins only when followed by '('; otherwise the name
			// falls through to calls and variables.
			s = primary() + "Z";
		} else if(n.equals("scale") && lex.checkchar('(')) {
			s = primary() + "X";
		} else if(n.equals("sqrt") && lex.checkchar('(')) {
			s = primary() + "v";
		} else if(lex.eqchar('(')) {
			s = "";
			if(!lex.eqchar(')')) {
				do {
					s = s + or();
					k++;
				} while(lex.eqchar(','));
				lex.eatchar(')');
			}
			c = ns.getFunction(n);
			if(ns.isVarargs(n) ? k < ns.getArity(n) : k != ns.getArity(n)) {
				throw new BcSyntaxException();
			}
			// Arguments are pushed left to right, then their count, then the function's register
			// is loaded and executed with x.
			s = s + k + " l" + c + "x";
		} else if(lex.eqchar('[')) {
			String i = or();

			lex.eatchar(']');
			c = ns.getCharacter(n);
			// A read is the index code followed by ; and the register; a write expects the value
			// beneath and runs the same index code again before :.
			s = i + ";" + c;
			load = s;
			store = i + ":" + c;
		} else {
			c = ns.getCharacter(n);
			s = "l" + c;
			load = s;
			store = "s" + c;
		}
		assigned = false;
		return s;
	}

}
