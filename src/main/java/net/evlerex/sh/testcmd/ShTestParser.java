/*
 * Evaluates the arguments of the shell test command with a hand-written LR parser. getDefault
 * fills two tables that map unary and binary operator tokens to strategy objects. parse skips the
 * command name and calls parseLR. parseLR shifts tokens onto a value stack, reduces them to
 * Booleans and keeps a parallel state stack. The result is 0 for a true expression and 1 for a
 * false one or for no operands, and malformed input throws ShTestSyntaxException. -a binds tighter
 * than -o, ! applies to the next primary only, and parentheses nest.
 */
package net.evlerex.sh.testcmd;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.evlerex.sh.ShEnvironment;
import net.evlerex.sh.ShFileSystem;
import net.evlerex.sh.ShLocalFileSystem;
import net.evlerex.sh.ShProcess;
import net.evlerex.sh.misc.LookaheadIterator;
import net.evlerex.sh.misc.WrappedLookaheadIterator;

public final class ShTestParser implements ShProcess {

  private static enum State {
    S00, S01, S02, S03, S04, S05, S06, S07, S08,
    S09, S10, S11, S12, S13, S14, S15
  }

  private Map<String, ShTest1Term> sgl;
  private Map<String, ShTest2Terms> dbl;

  /**
   * "-a" maps to the existence test here; parseLR reads it as this unary operator at the start of
   * a primary and as binary "and" after a complete expression.
   */
  public static ShTestParser getDefault() {
    Map<String, ShTest1Term> sglMap = new HashMap<String, ShTest1Term>();
    Map<String, ShTest2Terms> dblMap = new HashMap<String, ShTest2Terms>();

    sglMap.put("-a", ShTestStrategies.EXIST);
    sglMap.put("-d", ShTestStrategies.DIRECTORY);
    sglMap.put("-e", ShTestStrategies.EXIST);
    sglMap.put("-f", ShTestStrategies.FILE);
    sglMap.put("-r", ShTestStrategies.READABLE);
    sglMap.put("-s", ShTestStrategies.NOTZEROFILE);
    sglMap.put("-w", ShTestStrategies.WRITABLE);
    sglMap.put("-x", ShTestStrategies.EXECUTABLE);
    sglMap.put("-z", ShTestStrategies.EMPTY);
    sglMap.put("-n", ShTestStrategies.NONEMPTY);

    dblMap.put("-nt", ShTestStrategies.NEWER);
    dblMap.put("-ot", ShTestStrategies.OLDER);
    dblMap.put("=", ShTestStrategies.EQUALS);
    dblMap.put("!=", ShTestStrategies.NOT_EQUALS);
    dblMap.put("<", ShTestStrategies.LESS);
    dblMap.put("<=", ShTestStrategies.LESS_EQ);
    dblMap.put(">", ShTestStrategies.GREATER);
    dblMap.put(">=", ShTestStrategies.GREATER_EQ);
    dblMap.put("-eq", ShTestStrategies.EQ);
    dblMap.put("-ne", ShTestStrategies.NE);
    dblMap.put("-lt", ShTestStrategies.LT);
    dblMap.put("-le", ShTestStrategies.LE);
    dblMap.put("-gt", ShTestStrategies.GT);
    dblMap.put("-ge", ShTestStrategies.GE);
    return new ShTestParser(sglMap, dblMap);
  }

  ShTestParser(Map<String, ShTest1Term> sgl,
               Map<String, ShTest2Terms> dbl) {
    this.sgl = sgl;
    this.dbl = dbl;
  }

  /**
   * Tokens that may not be the operand of a unary or binary operator; a check on them in S09 and
   * S12 turns "-n (" into a syntax error.
   */
  private boolean ismeta(Object tok) {
    return (tok.equals("(")) || (tok.equals(")")) || (tok.equals("!") ||
        (tok.equals("-a")) || (tok.equals("-o")));
  }

  /**
   * Puts the next token on top of the value stack; the caller's loop pushes the matching state. If
   * no token is left where one is required, the input is a syntax error.
   */
  private void shift(List<Object> vals, List<State> states,
                     LookaheadIterator<String> tokens, State state) {
    if(tokens.hasNext()) {
      vals.add(0, tokens.next());
    } else {
      throw new ShTestSyntaxException();
    }
  }

  // Integer.MAX_VALUE marks the end of input
  private Object look(LookaheadIterator<String> tokens) {
    // An Integer never equals an operator string and is never a key of either map, so every token
    // test on it fails.
    return tokens.hasNext() ? tokens.peek() : Integer.MAX_VALUE;
  }

  // LR parser driven by a value stack and a state stack
  int parseLR(ShFileSystem fs, LookaheadIterator<String> tokens) {
    // Both stacks grow at index 0, so get(0) is the top; the end marker pushed below is the bottom
    // value.
    List<Object> vals = new LinkedList<Object>();
    List<State> states = new LinkedList<State>();
    State state = State.S00;

    vals.add(0, Integer.MAX_VALUE);
    states.add(0, state);
    // Each pass does one of three things: shift a token, take the goto when a Boolean is on top,
    // or reduce a handle. A reduction pops one state per symbol it removes, then pops the exposed
    // state and continues from there.
    for(;;) {
      switch(state) {
      // S00 is the start state and expects a primary; an empty argument list ends here with 1.
      case S00:
        if(vals.get(0) instanceof Boolean) {
          state = State.S01;
        } else if(look(tokens).equals("(")) {
          shift(vals, states, tokens, state);
          state = State.S06;
        } else if(sgl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S09;
        } else if(look(tokens).equals("!")) {
          shift(vals, states, tokens, state);
          state = State.S14;
        } else if(!tokens.hasNext()) {
          return 1;
        } else {
          shift(vals, states, tokens, state);
          state = State.S11;
        }
        break;
      // S01 holds a complete top-level expression; at end of input true gives 0 and false gives 1,
      // and only -o or -a may follow.
      case S01:
        if(!tokens.hasNext()) {
          return (Boolean)vals.get(0) ? 0 : 1;
        } else if(look(tokens).equals("-o")) {
          shift(vals, states, tokens, state);
          state = State.S02;
        } else if(look(tokens).equals("-a")) {
          shift(vals, states, tokens, state);
          state = State.S04;
        } else {
          throw new ShTestSyntaxException();
        }
        break;
      // S02 follows "E -o" and needs a right operand; at end of input it reaches the default
      // shift, which throws.
      case S02:
        if(vals.get(0) instanceof Boolean) {
          state = State.S03;
        } else if(look(tokens).equals("(")) {
          shift(vals, states, tokens, state);
          state = State.S06;
        } else if(sgl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S09;
        } else if(look(tokens).equals("!")) {
          shift(vals, states, tokens, state);
          state = State.S14;
        } else {
          shift(vals, states, tokens, state);
          state = State.S11;
        }
        break;
      // Shifting -a here makes "a -o b -a c" group as a -o (b -a c); any other lookahead reduces,
      // so "a -o b -o c" is (a -o b) -o c.
      case S03:
        if(look(tokens).equals("-a")) {
          shift(vals, states, tokens, state);
          state = State.S04;
        } else {
          // Both operands were already evaluated when they were reduced, so file tests on the
          // right side run even when a is true.
          boolean b = (Boolean)vals.remove(0);
          vals.remove(0);
          boolean a = (Boolean)vals.remove(0);
          states.remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, a | b);
          state = states.remove(0);
        }
        break;
      case S04:
        if(vals.get(0) instanceof Boolean) {
          state = State.S05;
        } else if(look(tokens).equals("(")) {
          shift(vals, states, tokens, state);
          state = State.S06;
        } else if(sgl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S09;
        } else if(look(tokens).equals("!")) {
          shift(vals, states, tokens, state);
          state = State.S14;
        } else {
          shift(vals, states, tokens, state);
          state = State.S11;
        }
        break;
      // S05 reduces "E -a E" without lookahead, so -a chains group from the left.
      case S05:
        {
          boolean b = (Boolean)vals.remove(0);
          vals.remove(0);
          boolean a = (Boolean)vals.remove(0);
          states.remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, a & b);
          state = states.remove(0);
        }
        break;
      // S06 follows "(" and needs an inner expression; a nested "(" returns to S06.
      case S06:
        if(vals.get(0) instanceof Boolean) {
          state = State.S07;
        } else if(look(tokens).equals("(")) {
          shift(vals, states, tokens, state);
          state = State.S06;
        } else if(sgl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S09;
        } else if(look(tokens).equals("!")) {
          shift(vals, states, tokens, state);
          state = State.S14;
        } else {
          shift(vals, states, tokens, state);
          state = State.S11;
        }
        break;
      // S07 holds a complete inner expression; only -o, -a or ")" may follow, and end of input
      // throws.
      case S07:
        if(look(tokens).equals("-o")) {
          shift(vals, states, tokens, state);
          state = State.S02;
        } else if(look(tokens).equals("-a")) {
          shift(vals, states, tokens, state);
          state = State.S04;
        } else if(look(tokens).equals(")")) {
          shift(vals, states, tokens, state);
          state = State.S08;
        } else {
          throw new ShTestSyntaxException();
        }
        break;
      case S08:
        // Removes ")", keeps the inner value and removes "(": three symbols, so three states are
        // popped before the exposed one.
        vals .remove(0);
        {
          Object o = vals.remove(0);
          vals .remove(0);
          states.remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, o);
          state = states.remove(0);
        }
        break;
      // S09 follows a unary operator; its operand must exist and must not be a meta token.
      case S09:
        if(tokens.hasNext() && !ismeta(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S10;
        } else {
          throw new ShTestSyntaxException();
        }
        break;
      case S10:
        {
          // The operand is on top and the operator token is below it; a strategy status of 0
          // becomes true.
          String x = vals.remove(0).toString();
          Object o = vals.remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, sgl.get(o).eval(fs, x) == 0);
          state = states.remove(0);
        }
        break;
      // S11 follows a plain word. If a binary operator comes next, it is shifted; otherwise the
      // word alone is true when non-empty, so "test abc" gives 0 and "test ''" gives 1.
      case S11:
        if(dbl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S12;
        } else {
          String x = vals.remove(0).toString();
          states.remove(0);
          vals .add(0, x.length() > 0);
          state = states.remove(0);
        }
        break;
      case S12:
        if(tokens.hasNext() && !ismeta(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S13;
        } else {
          throw new ShTestSyntaxException();
        }
        break;
      case S13:
        {
          // Pops in reverse order: right operand, operator, left operand. For "3 -lt 5" the
          // strategy gets x="3" and y="5".
          String y = vals.remove(0).toString();
          Object o = vals.remove(0);
          String x = vals.remove(0).toString();
          states.remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, dbl.get(o).eval(fs, x, y) == 0);
          state = states.remove(0);
        }
        break;
      // S14 follows "!". The next primary reduces to a Boolean, and S15 negates it at once, so "!
      // a -a b" means (! a) -a b.
      case S14:
        if(vals.get(0) instanceof Boolean) {
          state = State.S15;
        } else if(look(tokens).equals("(")) {
          shift(vals, states, tokens, state);
          state = State.S06;
        } else if(sgl.containsKey(look(tokens))) {
          shift(vals, states, tokens, state);
          state = State.S09;
        } else if(look(tokens).equals("!")) {
          shift(vals, states, tokens, state);
          state = State.S14;
        } else {
          shift(vals, states, tokens, state);
          state = State.S11;
        }
        break;
      case S15:
        {
          boolean a = (Boolean)vals.remove(0);
          vals .remove(0);
          states.remove(0);
          states.remove(0);
          vals .add(0, !a);
          state = states.remove(0);
        }
        break;
      }
      // After a reduction this pushes the exposed state back, and that state's Boolean check then
      // takes the goto.
      states.add(0, state);
    }
  }

  /**
   * args[0] is the command name and is not part of the expression.
   */
  public int parse(ShFileSystem fs, String... args) {
    LookaheadIterator<String> tokens = new WrappedLookaheadIterator<String>(
        Arrays.asList(args).iterator());
    if(tokens.hasNext()) tokens.next(); // skip the command name
    return this.parseLR(fs, tokens);
  }

  /**
   * Returns the parser's status of 0 or 1; ShTestSyntaxException passes up to the caller.
   */
  @Override
  public int main(ShEnvironment env, ShFileSystem fs,
                  InputStream stdin, PrintStream stdout, PrintStream stderr,
                  String... args) throws IOException {
    return parse(fs, args);
  }

  /**
   * Runs as a standalone command. It puts "test" in front of the arguments as the command name
   * that parse skips, and exits with status 2 on a syntax error.
   */
  public static void main(String[] args) throws IOException {
    String[] argv = new String[args.length + 1];

    argv[0] = "test";
    System.arraycopy(args, 0, argv, 1, args.length);
    try {
      System.exit(getDefault().main(new ShEnvironment() {}, new ShLocalFileSystem(),
          System.in, System.out, System.err, argv));
    } catch(ShTestSyntaxException e) {
      System.err.println("test: syntax error");
      System.exit(2);
    }
  }

}
