/*
 * Assigns each bc name a single character that the generated dc code uses as a register or
 * function name. Separate code ranges keep the kinds apart: globals from 0x4E00 below MAX,
 * functions from 0xC0 below MAX_FUNCTION, locals from 0xAC00 below MAX_LOCAL, and loop registers
 * from 0xFE00 as a stack. Only the loop counter ever goes down, so each other allocation uses up a
 * character, and exhausting a bounded range raises BcSyntaxException.
 */
package net.evlerex.bc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BcRootNamespace implements BcNamespace {

	static final char MAX = '\ua000';
	/**
	 * Locals stop at D800, where UTF-16 surrogates begin.
	 */
	static final char MAX_LOCAL = '\ud800';
	static final char MAX_FUNCTION = '\u2000';
	static final char MAX_LOOP = '\uff00';
	static final char TMP_ARRAY1 = '\uff01';
	static final char TMP_ARRAY2 = '\uff02';
	/**
	 * Fixed registers that getCharacter returns for scale, ibase, obase and roundingmode.
	 */
	static final char SCALE = '\uff03';
	static final char IBASE = '\uff04';
	static final char OBASE = '\uff05';
	static final char ROUND = '\uff06';
	private Map<String, Character> allocated;
	/**
	 * Arity per function name, negative for variadic functions as encoded by defineFunction.
	 */
	private Map<String, Integer> arities;
	private Map<String, Character> locals;
	private Map<String, Character> functions;
	private int varch = 0x4E00;
	private int functionch = 0xC0;
	private int localch = 0xAC00;
	private int loopch = 0xFE00;

	public BcRootNamespace() {
		allocated = new HashMap<String, Character>();
		arities = new HashMap<String, Integer>();
		locals = new HashMap<String, Character>();
		functions = new HashMap<String, Character>();
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.bc.BcNamespace#getCharacter(java.lang.String)
	 */
	@Override
	public char getCharacter(String name) {
		// Locals shadow everything, then come the built-in names, then known globals; any other
		// name gets a new global on first use, so reading an undefined variable creates it.
		if(locals.containsKey(name)) {
			return locals.get(name);
		} else if(name.equals("scale")) {
			return SCALE;
		} else if(name.equals("pi")
				|| name.equals("\u03c0")) {
			// pi and π map to the π character itself rather than a counted register.
			return '\u03c0';
		} else if(name.equals("ibase")) {
			return IBASE;
		} else if(name.equals("obase")) {
			return OBASE;
		} else if(name.equals("roundingmode")) {
			return ROUND;
		} else if(allocated.containsKey(name)) {
			return allocated.get(name);
		}
		return allocCharacter(name);
	}

	/**
	 * Unlike variables, functions must already be defined, and an unknown name is a syntax error.
	 */
	public char getFunction(String name) {
		if(functions.containsKey(name)) {
			return functions.get(name);
		} else {
			throw new BcSyntaxException();
		}
	}

	/**
	 * Allocating a name again overwrites its mapping with a fresh character.
	 */
	public char allocCharacter(String name) {
		if(varch < MAX) {
			allocated.put(name, (char)varch);
			return (char)(varch++);
		} else {
			throw new BcSyntaxException();
		}
	}

	public char allocLocalCharacter(String name) {
		if(localch < MAX_LOCAL) {
			locals.put(name, (char)localch);
			return (char)(localch++);
		} else {
			throw new BcSyntaxException();
		}
	}

	/**
	 * Only the mapping is cleared; localch keeps counting, so local characters are never reused
	 * across definitions.
	 */
	public void clearLocalCharacter() {
		locals.clear();
	}

	public char defineFunction(String name, boolean vargs, List<String> args) {
		// Variadic arity is stored as -n - 1 for n fixed arguments, so one fixed argument stores
		// -2, apart from a plain 0 or 1. Every call, even one redefining a name, takes a new
		// function character.
		arities.put(name, vargs ? -args.size() - 1 : args.size());
		if(functionch < MAX_FUNCTION) {
			functions.put(name, (char)functionch);
			return (char)(functionch++);
		} else {
			throw new BcSyntaxException();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.bc.BcNamespace#getArity(java.lang.String)
	 */
	@Override
	public int getArity(String name) {
		int x;

		// Unknown names give -1, and a stored -2 decodes back to 1 via -x - 1.
		if(!arities.containsKey(name)) {
			return -1;
		}
		if((x = arities.get(name)) < 0) {
			return -x - 1;
		} else {
			return x;
		}
	}

	public boolean isVarargs(String name) {
		if((arities.get(name) != null) && arities.get(name) < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns MAX, the bound where global variable characters end.
	 */
	public int getLocalStart() {
		return MAX;
	}

	public void popLoop() {
		loopch--;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.bc.BcNamespace#pushLoop()
	 */
	@Override
	public char pushLoop() {
		// Characters are handed out as a stack, so each pushLoop must be paired with a popLoop.
		return (char)(loopch++);
	}

}
