/*
 * Holds the state of a dc machine: a main stack of BigDecimal numbers and String macros, named
 * registers that each keep a stack of frames with a value and an array, and scale, ibase, obase
 * and rounding. The commands in DcInterpreter check operands with peek or number before popping,
 * so a failed check leaves the stack as it was. Special register characters send load and store to
 * the settings. ibase drives number parsing and obase drives formatting.
 */
package net.evlerex.dc;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dcコンピュータ: スタック, レジスタ(それぞれがスタックと配列をもつ),
 * scale, ibase, obase.
 *
 */
public abstract class DcModel implements DcVisitor {

	/** bcがscale, ibase, obase, 丸めモード, 円周率に使うレジスタ */
	static final char SCALE = '\uff03';
	static final char IBASE = '\uff04';
	static final char OBASE = '\uff05';
	static final char ROUND = '\uff06';
	/**
	 * Loading this register computes pi at the current scale.
	 */
	static final char PI = '\u03c0';

	/**
	 * The top of the stack is the list's last element; peek(0) reads it.
	 */
	private List<Object> stack = new ArrayList<Object>();
	/**
	 * S pushes a frame and L pops one; load, store and array access use the top frame, which is
	 * created empty on first use.
	 */
	private Map<Character, Deque<Register>> registers =
			new HashMap<Character, Deque<Register>>();
	private int scale = 0;
	private int ibase = 10;
	private int obase = 10;
	/**
	 * Used by division and negative powers; it is set through the ROUND register by enum name.
	 */
	private RoundingMode rounding = RoundingMode.DOWN;

	public abstract PrintStream getOutput();

	public abstract String readLine() throws IOException;

	/**
	 * 実行時エラーを報告する. dcは報告して次のコマンドに進む.
	 */
	public void error(RuntimeException e) {
		// Only prints the message, so the failing command ends and execution goes on.
		System.err.println("dc: " + e.getMessage());
	}

	public void push(Object obj) {
		stack.add(obj);
	}

	/**
	 * Each character is read as a hex digit in base ibase, and '-' characters are skipped. The
	 * fraction is divided by ibase raised to the number of fraction digits and truncated to that
	 * many decimal places: "1.8" in ibase 16 gives 24/16 = 1.5.
	 */
	public void pushNumber(String num) {
		int p = num.indexOf('.');
		String f = p < 0 ? "" : num.substring(p + 1);
		BigInteger v = BigInteger.ZERO, b = BigInteger.valueOf(ibase);

		for(char c : ((p < 0 ? num : num.substring(0, p)) + f).toCharArray()) {
			if(c != '-') {
				v = v.multiply(b).add(BigInteger.valueOf(Character.digit(c, 16)));
			}
		}
		BigDecimal d = new BigDecimal(v).divide(new BigDecimal(b.pow(f.length())),
				f.length(), RoundingMode.DOWN);
		push(num.startsWith("-") ? d.negate() : d);
	}

	public void need(int n) {
		if(stack.size() < n) {
			throw new IllegalStateException("stack empty");
		}
	}

	public Object peek(int i) {
		need(i + 1);
		return stack.get(stack.size() - 1 - i);
	}

	public BigDecimal number(int i) {
		Object o = peek(i);

		if(!(o instanceof BigDecimal)) {
			throw new IllegalStateException("non-numeric value");
		}
		return (BigDecimal)o;
	}

	public Object pop() {
		need(1);
		return stack.remove(stack.size() - 1);
	}

	public boolean isEmpty() {
		return stack.isEmpty();
	}

	public int size() {
		return stack.size();
	}

	public void clear() {
		stack.clear();
	}

	public int getScale() {
		return scale;
	}

	public RoundingMode getRounding() {
		return rounding;
	}

	/**
	 * The integer part comes from repeated division by obase. Fraction digits come from repeated
	 * multiplication while obase^steps stays below 10^scale: 0.5 with obase 2 gives ".1000". Zero
	 * prints as "0", and the sign is taken from the original number.
	 */
	public String format(Object o) {
		if(!(o instanceof BigDecimal)) {
			return o.toString();
		} else if(((BigDecimal)o).signum() == 0) {
			return "0";
		}
		BigDecimal d = ((BigDecimal)o).abs(), f;
		BigInteger b = BigInteger.valueOf(obase);
		BigInteger[] qr = { d.toBigInteger() };
		StringBuilder s = new StringBuilder();

		while(qr[0].signum() > 0) {
			qr = qr[0].divideAndRemainder(b);
			s.insert(0, digit(qr[1].intValue()));
		}
		if(d.scale() > 0) {
			s.append('.');
			f = d.subtract(new BigDecimal(d.toBigInteger()));
			for(BigInteger x = BigInteger.ONE;
					x.compareTo(BigInteger.TEN.pow(d.scale())) < 0; x = x.multiply(b)) {
				f = f.multiply(new BigDecimal(b));
				s.append(digit(f.intValue()));
				f = f.subtract(new BigDecimal(f.toBigInteger()));
			}
		}
		return (o.toString().startsWith("-") ? "-" : "") + s;
	}

	private String digit(int d) {
		if(obase <= 16) {
			return String.valueOf(Character.toUpperCase(Character.forDigit(d, 16)));
		}
		// Above base 16 each digit is a space and a zero-padded decimal as wide as obase-1, so 7
		// in obase 100 gives " 07".
		return String.format(" %0" + Integer.toString(obase - 1).length() + "d", d);
	}

	private Register top(char r) {
		Deque<Register> d = registers.computeIfAbsent(r, k -> new ArrayDeque<Register>());

		if(d.isEmpty()) {
			d.push(new Register(null));
		}
		return d.peek();
	}

	public Object load(char r) {
		switch(r) {
		case SCALE:  return BigDecimal.valueOf(scale);
		case IBASE:  return BigDecimal.valueOf(ibase);
		case OBASE:  return BigDecimal.valueOf(obase);
		case ROUND:  return rounding.name();
		case PI:     return pi();
		}
		Object o = top(r).value;
		// A value that was never set reads as zero.
		return o == null ? BigDecimal.ZERO : o;
	}

	public void store(char r, Object v) {
		switch(r) {
		case SCALE:
			scale = bounded(v, 0, Integer.MAX_VALUE, "scale must be a nonnegative number");
			break;
		case IBASE:
			ibase = bounded(v, 2, 16, "input base must be a number between 2 and 16");
			break;
		case OBASE:
			obase = bounded(v, 2, Integer.MAX_VALUE, "output base must be a number greater than 1");
			break;
		case ROUND:
			// An unknown mode name throws IllegalArgumentException, which the command wrapper in
			// DcInterpreter reports.
			rounding = RoundingMode.valueOf(v.toString());
			break;
		default:
			top(r).value = v;
		}
	}

	private static int bounded(Object v, int min, int max, String message) {
		if(!(v instanceof BigDecimal) || ((BigDecimal)v).compareTo(BigDecimal.valueOf(min)) < 0
				|| ((BigDecimal)v).compareTo(BigDecimal.valueOf(max)) > 0) {
			throw new IllegalStateException(message);
		}
		// intValue truncates, so 2.7 stored as ibase becomes 2.
		return ((BigDecimal)v).intValue();
	}

	public void pushRegister(char r, Object v) {
		registers.computeIfAbsent(r, k -> new ArrayDeque<Register>()).push(new Register(v));
	}

	public Object popRegister(char r) {
		// Unlike top, this never creates a frame; an absent or empty register throws.
		Deque<Register> d = registers.get(r);

		if(d == null || d.isEmpty()) {
			throw new IllegalStateException("stack register '" + r + "' is empty");
		}
		Object o = d.pop().value;
		return o == null ? BigDecimal.ZERO : o;
	}

	public Object getArray(char r, BigDecimal i) {
		// The index is truncated to an integer, so 1.9 and 1 share a slot; unset slots read as
		// zero.
		Object o = top(r).array.get(i.toBigInteger());
		return o == null ? BigDecimal.ZERO : o;
	}

	public void setArray(char r, BigDecimal i, Object v) {
		top(r).array.put(i.toBigInteger(), v);
	}

	private BigDecimal pi() {
		// Machin's formula, 16·atan(1/5) − 4·atan(1/239), worked with five guard digits and then
		// truncated to scale.
		BigDecimal p = atan(5, scale + 5).multiply(BigDecimal.valueOf(16))
				.subtract(atan(239, scale + 5).multiply(BigDecimal.valueOf(4)));
		return p.setScale(scale, RoundingMode.DOWN);
	}

	/**
	 * Sums the series for arctan(1/x). t holds 1/x^n truncated to s places, and the terms
	 * alternate in sign by n mod 4; the loop stops once t truncates to zero.
	 */
	private static BigDecimal atan(int x, int s) {
		BigDecimal sum = BigDecimal.ZERO, x2 = BigDecimal.valueOf(x * x);
		BigDecimal t = BigDecimal.ONE.divide(BigDecimal.valueOf(x), s, RoundingMode.DOWN);

		for(int n = 1; t.signum() != 0; n += 2) {
			BigDecimal d = t.divide(BigDecimal.valueOf(n), s, RoundingMode.DOWN);
			sum = n % 4 == 1 ? sum.add(d) : sum.subtract(d);
			t = t.divide(x2, s, RoundingMode.DOWN);
		}
		return sum;
	}

	private static class Register {

		private Object value;
		private Map<BigInteger, Object> array = new HashMap<BigInteger, Object>();

		private Register(Object value) {
			this.value = value;
		}

	}

}
