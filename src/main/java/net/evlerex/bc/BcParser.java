/*
 * Translates bc source into dc code one statement at a time and runs each piece on an embedded dc
 * interpreter. run reads a statement through BcLexer, and the _statement family writes its dc text
 * into a PrintWriter. DcParser then executes that text against the shared DcModel, and any value
 * left on the stack is printed. Names become single-character registers through the BcNamespace,
 * which persists across statements, so definitions and variables carry over. Control flow becomes
 * nested dc macros, and lv and fv count macro levels so that return, break and continue can emit
 * the right quit depth.
 */
package net.evlerex.bc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import net.evlerex.dc.DcDefaultModel;
import net.evlerex.dc.DcInterpreter;
import net.evlerex.dc.DcModel;
import net.evlerex.dc.DcParser;
import net.evlerex.dc.DcQuitSignalException;
import net.evlerex.dc.DcSyntaxException;

public class BcParser {

	private DcParser<DcModel> dcparser;
	/**
	 * Shared with dcparser; run reads any leftover value from it after each statement.
	 */
	private DcModel           dcmodel;
	private PrintStream       output;

	public BcParser(InputStream ins, PrintStream ous) {
		this.output  = ous;
		this.dcmodel = new DcDefaultModel(ins, ous) {
			/* 実行時エラーはその文を終える */
			public void error(RuntimeException e) {
				super.error(e);
				clear();
				// After the base model reports the error and clear() runs, a quit signal is thrown
				// with Integer.MAX_VALUE as its level count, which is larger than any real macro
				// nesting.
				throw new DcQuitSignalException(Integer.MAX_VALUE);
			}
		};
		this.dcparser = new DcParser<DcModel>(DcInterpreter.getInstance(),
				dcmodel);
	}

	/**
	 * Parses statements separated by end-of-statement tokens until input ends or eqchar consumes a
	 * closing brace, so a block's '}' is eaten here. Every statement inherits the caller's lv, fv
	 * and lp, and pr is always true.
	 */
	void _statementList(BcLexer              lex,
			                BcNamespace          ns,
	                        int                  lv,
	                        int                  fv,
	                        boolean              lp,
			                PrintWriter          w) throws IOException {
		do {
			_statement(lex, ns, lv, fv, lp, true, w);
			if(!lex.isEof()) {
				lex.eateos();
			}
		} while(!lex.isEof() && !lex.eqchar('}'));
	}

	/**
	 * Writes dc code for one statement to w. lv counts macro levels up to the function body macro
	 * and is used by return. fv counts levels up to the innermost loop body and is used by break
	 * and continue. lp says a loop encloses the statement, and pr allows an expression's value to
	 * be printed. Anything that is not a keyword and not an empty statement is parsed as an
	 * expression.
	 */
	void _statement(BcLexer              lex,
			        BcNamespace          ns,
			        int                  lv,
			        int                  fv,
			        boolean              lp,
			        boolean              pr,
			        PrintWriter          w) throws IOException {
		BcExprParser  p;
		BcStringLiteral s;

		if(lex.isSymbol("define")) {
			// Definitions always start at level 0, whatever the caller's depth.
			_define(lex, ns, 0, w);
		} else if((s = lex.getString()) != null) {
			// A bare string is pushed as a dc string, and run prints whatever the statement leaves
			// on the stack.
			w.format("[%s]", s.toString());
		} else if(lex.isSymbol("print")) {
			_printList(lex, ns, lv, w);
		} else if(lex.eqchar('{')) {
			_statementList(lex, ns, lv, fv, lp, w);
		} else if(lex.isSymbol("if")) {
			_if(lex, ns, lv, fv, lp, w);
		} else if(lex.isSymbol("while")) {
			_while(lex, ns, lv, w);
		} else if(lex.isSymbol("for")) {
			_for(lex, ns, lv, w);
		} else if(lex.isSymbol("break")) {
			if(!lp) {
				throw new BcSyntaxException();
			}
			// Break quits the body macro and the macro that would re-run the loop, so the loop
			// ends; e.g. inside one if within a while, fv is 1 and 3Q is emitted.
			w.format("%dQ", fv + 2);
		} else if(lex.isSymbol("continue")) {
			if(!lp) {
				throw new BcSyntaxException();
			}
			// Continue quits only the loop body, so the increment and re-entry code after it still
			// run.
			w.format("%dQ", fv + 1);
		} else if(lex.isSymbol("halt")) {
			w.print('\u505c');
		} else if(lex.isSymbol("return")) {
			p = new BcExprParser(lex);

			// A parenthesized value is parsed and its ')' eaten, while a bare return with nothing
			// before the end of the statement returns 0.
			if(lex.eqchar('(')) {
				p.parseExpression(ns, w);
				lex.eatchar(')');
			} else if(lex.isEof() || lex.checkeos()) {
				w.print("0 ");
			} else {
				p.parseExpression(ns, w);
			}
			// Quitting lv + 1 levels leaves the value on the stack and drops out of the body macro
			// opened by _define.
			w.format("%dQ", lv + 1);
		} else if(lex.isSymbol("throw")) {
			if((s = lex.getString()) == null) {
				throw new BcSyntaxException();
			}
			w.format("[%s]\u8aa4", s.toString());
		} else if(lex.isSymbol("roundingmode")) {
			if((s = lex.getString()) != null) {
				// With a string the mode is set; without one, the mode register is loaded and
				// printed.
				w.format("[%s]R", s.toString());
			} else {
				w.format("l%cp\u6368", BcRootNamespace.ROUND);
			}
		} else if(lex.isSymbol("limits")) {
			// accepted, produces no output
		} else if(lex.isSymbol("quit")) {
			throw new BcQuitException();
		} else if(!lex.checkeos()) {
			p = new BcExprParser(lex);
			// 'p' is appended only when parseExpression returns true and pr is set, but the
			// trailing command character follows every expression statement.
			if(p.parseExpression(ns, w) && pr) {
				w.print('p');
			}
			w.print('\u6368');
		}
	}

	/**
	 * Formats each name's register character with f, in list order; a null list, as when a
	 * function has no auto list, writes nothing.
	 */
	private void putz(String         f,
			          List<String>   k,
			          BcNamespace    ns,
			          PrintWriter    w) {
		char d;

		if(k != null) {
			for(int i = 0; i < k.size(); i++) {
				d = ns.getCharacter(k.get(i));
				w.format(f, d);
			}
		}
	}

	/**
	 * Compiles a function into a dc macro stored in the function's register. The macro pops
	 * arguments into the parameter registers with S, which saves their old values, and pushes 0
	 * into each auto variable. It then runs the body in its own macro, which ends in a default 0
	 * return, and restores autos and parameters with L. Locals are registered in ns before any
	 * code is emitted so getCharacter resolves them inside the body, and they are forgotten at the
	 * end.
	 */
	void _define(BcLexer              lex,
			     BcNamespace          ns,
			     int                  lv,
			     PrintWriter          w) throws IOException {
		List<String> l;
		List<String> k = null;
		char         a, c;
		String       s;

		s = lex.eatSymbol();
		lex.eatchar('(');
		l = _variableList(lex, ns, w);
		lex.eatchar(')');
		lex.skipnl();
		lex.eatchar('{');
		lex.skipnl();
		// The auto list must come first in the body, and its trailing ';' is optional.
		if(lex.isSymbol("auto")) {
			k = _variableList(lex, ns, w);
			for(int i = 0; i < k.size(); i++) {
				ns.allocLocalCharacter(k.get(i));
			}
			lex.eqchar(';');
			lex.skipnl();
		}
		w.print('[');
		// For f(a, b...) the list is [a, b, ...]: a is the fixed argument, which stores arity -2,
		// and b gets its own register, written after the variadic command with count 1.
		if(!l.isEmpty() && l.get(l.size() - 1).equals("...")) {
			c = ns.defineFunction(s, true, l.subList(0, l.size() - 2));
			l.remove(l.size() - 1);
			a = ns.allocLocalCharacter(l.remove(l.size() - 1).toString());
			w.format("%d\u5909%c", l.size(), a);
			// Arguments are popped in reverse, so for (a, b) the last argument, on top of the
			// stack, goes into b.
			for(int i = l.size() - 1; i >= 0; i--) {
				w.format("S%c", ns.allocLocalCharacter(l.get(i)));
			}
		} else {
			c = ns.defineFunction(s, false, l);
			w.print('\u6368');
			for(int i = l.size() - 1; i >= 0; i--) {
				w.format("S%c", ns.allocLocalCharacter(l.get(i)));
			}
		}
		putz("0S%c", k, ns, w);
		w.print('[');
		// The body starts at lv 0 with no loop, so break and continue are rejected unless a loop
		// inside the body encloses them.
		_statementList(lex, ns, 0, 0, false, w);
		w.print(" 0]x");
		// Autos are restored before parameters, and getCharacter still sees the locals here
		// because they are cleared only afterwards.
		putz("L%c\u6368", k, ns, w);
		putz("L%c\u6368", l, ns, w);
		w.format("]s%c", c);
		ns.clearLocalCharacter();
	}

	/**
	 * Reads comma-separated names and returns an empty list when ')' comes next, leaving it for
	 * the caller to eat. A name followed by ... ends the list with a "..." marker appended, so
	 * only the last name can be variadic.
	 */
	List<String> _variableList(BcLexer              lex,
			                   BcNamespace          ns,
			                   PrintWriter          w) throws IOException {
		List<String> l = new ArrayList<String>();

		lex.skipnl();
		if(lex.checkchar(')')) {
			return l;
		}
		do {
			lex.skipnl();
			l.add(lex.eatSymbol());
			if(lex.isSymbol("...")) {
				l.add("...");
				lex.skipnl();
				return l;
			}
			lex.skipnl();
		} while(lex.eqchar(','));
		return l;
	}

	/**
	 * Pushes each string or expression in order, then emits the item count before the print
	 * command; e.g. print "x=", x writes [x=], the code for x, then 2.
	 */
	void _printList(BcLexer              lex,
			        BcNamespace          ns,
			        int                  lv,
			        PrintWriter          w) throws IOException {
		BcExprParser  p;
		int n = 0;
		BcStringLiteral s;
		
		do {
			if((s = lex.getString()) != null) {
				w.format("[%s]", s.toString());
			} else {
				p = new BcExprParser(lex);
				p.parseExpression(ns, w);
			}
			n++;
		} while(lex.eqchar(','));
		w.format("%d\u5237", n);
	}

	/**
	 * Emits the condition, then the then-branch and else-branch as two macros (the else macro is
	 * empty without else), then the selecting command. Each branch sits one macro deeper, hence lv
	 * + 1 and fv + 1, while lp passes through so break still reaches an enclosing loop.
	 */
	void _if(BcLexer              lex,
			 BcNamespace          ns,
			 int                  lv,
			 int                  fv,
			 boolean              lp,
			 PrintWriter          w) throws IOException {
		BcExprParser  p;

		lex.setnl();
		lex.eatchar('(');
		p = new BcExprParser(lex);
		p.parseExpression(ns, w);
		lex.eatchar(')');
		lex.skipnl();
		w.print('[');
		_statement(lex, ns, lv + 1, fv + 1, lp, true, w);
		w.print(']');
		lex.setnl();
		w.print('[');
		if(lex.isSymbol("else")) {
			lex.skipnl();
			_statement(lex, ns, lv + 1, fv + 1, lp, true, w);
		}
		w.print("]\uff1f");
	}

	/**
	 * The loop becomes a macro in a fresh loop register c that evaluates the condition and selects
	 * either a macro that runs the body and re-invokes c, or an empty macro that ends the loop.
	 * The macro is stored with s and started with l and x. The condition goes to its own buffer
	 * because it must sit inside the macro, after a '[' that is written later, so it is
	 * re-evaluated on each pass.
	 */
	void _while(BcLexer              lex,
			    BcNamespace          ns,
			    int                  lv,
			    PrintWriter          w) throws IOException {
		StringWriter a = new StringWriter();
		PrintWriter  b = new PrintWriter(a);
		char c;
		BcExprParser p;

		lex.setnl();
		lex.eatchar('(');
		p = new BcExprParser(lex);
		p.parseExpression(ns, b);
		lex.eatchar(')');
		lex.skipnl();
		w.format("[%s[[", a.toString());
		c = ns.pushLoop();
		// The body is two macros deep and starts a new loop context: fv resets to 0 and lp becomes
		// true.
		_statement(lex, ns, lv + 2, 0, true, true, w);
		w.format("]xl%c\u8d70][]\u5c90]s%cl%cx", c, c, c);
		// Releasing the register lets sibling loops reuse it, while nested loops hold distinct
		// ones.
		ns.popLoop();
	}

	/**
	 * Has the same macro shape as _while. The initializer runs once before the loop and its value
	 * is dropped by the trailing command character. An empty condition becomes 1, looping until
	 * break. The increment is buffered because it is parsed before the body but must run after it,
	 * inside the re-invoking branch.
	 */
	void _for(BcLexer              lex,
			  BcNamespace          ns,
			  int                  lv,
			  PrintWriter          w) throws IOException {
		StringWriter a = new StringWriter();
		StringWriter x = new StringWriter();
		PrintWriter  b = new PrintWriter(a);
		PrintWriter  y = new PrintWriter(x);
		char         c;
		BcExprParser p;

		lex.setnl();
		lex.eatchar('(');
		if(!lex.eqchar(';')) {
			p = new BcExprParser(lex);
			p.parseExpression(ns, w);
			w.print('\u6368');
			lex.eqchar(';');
		}
		if(!lex.eqchar(';')) {
			p = new BcExprParser(lex);
			p.parseExpression(ns, b);
			lex.eqchar(';');
		} else {
			b.print('1');
		}
		if(!lex.eqchar(')')) {
			p = new BcExprParser(lex);
			p.parseExpression(ns, y);
			y.print("\u6368");
			lex.eqchar(')');
		}
		lex.skipnl();
		w.format("[%s[[", a.toString());
		c = ns.pushLoop();
		_statement(lex, ns, lv + 2, 0, true, true, w);
		// The increment follows the body's x, so a continue, which quits only the body macro,
		// still runs it.
		w.format("]x%sl%c\u8d70][]\u5c90]s%cl%cx", x.toString(), c, c, c);
		ns.popLoop();
	}

	/**
	 * Translates one top-level statement without running it.
	 */
	public void parse(BcLexer              lex,
			          BcNamespace          ns,
			          PrintWriter          w) throws IOException {
		_statement(lex, ns, 0, 0, false, true, w);
	}

	/**
	 * Runs statements until the lexer reaches end of input. Each statement gets a fresh buffer, is
	 * compiled, and is then executed by dcparser, and one leftover stack value, if any, is printed
	 * on its own line. Exceptions from either step propagate and abandon this lexer.
	 */
	public void run(Reader               src,
			        BcNamespace          ns,
			        int                  level) throws IOException {
		BcLexer      lex = new BcLexer(src, level);
		StringWriter p;
		PrintWriter  w;
		
		do {
			p = new StringWriter();
			w = new PrintWriter(p);

			// restart is called until the lexer is no longer at end of input, before the statement
			// is read.
			while(lex.isEof()) {
				lex.restart();
			}
			_statement(lex, ns, 0, 0, false, true, w);
			if(!lex.isEof()) {
				lex.eateos();
			}
			// Closing flushes the writer so p holds all the code.
			w.close();
			dcparser.parse(new StringReader(p.toString()));
			if(!dcmodel.isEmpty()) {
				output.println(dcmodel.pop());
			}
		} while(!lex.isEof());
	}

	/**
	 * Unless DcInterpreter.open(args) returns stdin itself, stdin is read after it. Each syntax
	 * error is reported and run restarts with a new lexer on the same reader and namespace, so
	 * earlier definitions survive; only quit ends the loop.
	 */
	public static void main(String[] args) throws IOException {
		BcParser p = new BcParser(System.in, System.out);
		InputStream in = DcInterpreter.open(args);
		Reader r = new BufferedReader(new InputStreamReader(
				in == System.in ? in : new SequenceInputStream(in, System.in)));
		BcNamespace ns = new BcRootNamespace();

		while(true) {
			try {
				p.run(r, ns, 0);
			} catch(BcQuitException e) {
				break;
			} catch(BcSyntaxException | DcSyntaxException e) {
				System.err.println("bc: syntax error");
			}
		}
		System.out.flush();
	}

}
