/*
 * Assigns single dc register characters to bc variables, arrays, functions and loops; the
 * expression parser uses getCharacter for variables and getFunction, getArity and isVarargs for
 * calls.
 */
package net.evlerex.bc;

import java.util.List;

/**
 * bcの変数・関数・ループに使うdcレジスタの割り当て.
 * 関数の引数とauto変数はローカルな名前として割り当てる.
 *
 */
public interface BcNamespace {

	public char getCharacter(String name);

	public char getFunction(String name);

	public int getArity(String name);

	public boolean isVarargs(String name);

	public char allocLocalCharacter(String name);

	public void clearLocalCharacter();

	public char defineFunction(String name, boolean vargs, List<String> args);

	public char pushLoop();

	public void popLoop();

}
