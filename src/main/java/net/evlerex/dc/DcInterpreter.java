package net.evlerex.dc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import net.evlerex.bc.BcRelop;

/**
 * dcのコマンド表.
 *
 */
public final class DcInterpreter {

	private static final Map<Character, DcCommand<DcModel>> COMMANDS =
			new HashMap<Character, DcCommand<DcModel>>();

	private DcInterpreter() {}

	public static Map<Character, DcCommand<DcModel>> getInstance() {
		return COMMANDS;
	}

	private static void put(char c, DcCommand<DcModel> cmd) {
		COMMANDS.put(c, (p, m, rd, tail) -> {
			try {
				cmd.parse(p, m, rd, tail);
			} catch(IllegalStateException | IllegalArgumentException | ArithmeticException e) {
				m.error(e);
			}
		});
	}

	private interface Operator {
		BigDecimal apply(DcModel m, BigDecimal a, BigDecimal b);
	}

	private static void binary(char c, Operator f) {
		put(c, (p, m, rd, tail) -> {
			BigDecimal r = f.apply(m, m.number(1), m.number(0));

			m.pop();
			m.pop();
			m.push(r);
		});
	}

	private static BigDecimal divisor(BigDecimal b) {
		if(b.signum() == 0) {
			throw new ArithmeticException("divide by zero");
		}
		return b;
	}

	private static char register(DcReader rd) throws IOException {
		int c = rd.read();

		if(c < 0) {
			throw new DcSyntaxException();
		}
		return (char)c;
	}

	static void exec(DcParser<DcModel> p, DcModel m, Object o) throws IOException {
		if(!(o instanceof String)) {
			m.push(o);
			return;
		}
		try {
			p.parse(new StringReader((String)o), false);
		} catch(DcQuitSignalException e) {
			if(--e.levels > 0) throw e;
		}
	}

	private static void compare(char c, int[] when) {
		put(c, (p, m, rd, tail) -> {
			char r = register(rd);
			int x = m.number(0).compareTo(m.number(1));

			m.pop();
			m.pop();
			if(x != when[0] && x != when[1]) {
				return;
			}
			Object o = m.load(r);
			if(o instanceof String && rd.isEnd()) {
				rd.insert((String)o);
			} else {
				exec(p, m, o);
			}
		});
	}

	private static BigDecimal quotient(DcModel m, BigDecimal a, BigDecimal b) {
		return a.divide(divisor(b), m.getScale(), RoundingMode.DOWN);
	}

	private static BigDecimal power(DcModel m, BigDecimal a, BigDecimal b) {
		int e = b.intValue();

		if(e < 0) {
			return BigDecimal.ONE.divide(divisor(a.pow(-e)), m.getScale(), m.getRounding());
		}
		return a.pow(e).setScale(Math.min(a.scale() * e,
				Math.max(m.getScale(), a.scale())), RoundingMode.DOWN);
	}

	private static void print(DcModel m, Object o) {
		if(o instanceof String) {
			m.getOutput().print(o);
		} else {
			byte[] b = ((BigDecimal)o).toBigInteger().abs().toByteArray();
			int z = b.length > 1 && b[0] == 0 ? 1 : 0;

			m.getOutput().write(b, z, b.length - z);
		}
	}

	static {
		binary('+', (m, a, b) -> a.add(b));
		binary('-', (m, a, b) -> a.subtract(b));
		binary('*', (m, a, b) -> a.multiply(b).setScale(Math.min(a.scale() + b.scale(),
				Math.max(m.getScale(), Math.max(a.scale(), b.scale()))), RoundingMode.DOWN));
		binary('/', (m, a, b) -> a.divide(divisor(b), m.getScale(), m.getRounding()));
		binary('%', (m, a, b) -> a.subtract(quotient(m, a, b).multiply(b)));
		binary('^', DcInterpreter::power);
		put('~', (p, m, rd, tail) -> {
			BigDecimal a = m.number(1), b = m.number(0), q = quotient(m, a, b);

			m.pop();
			m.pop();
			m.push(q);
			m.push(a.subtract(q.multiply(b)));
		});
		put('|', (p, m, rd, tail) -> {
			BigInteger n = m.number(0).toBigInteger();
			BigDecimal r = new BigDecimal(m.number(2).toBigInteger()
					.modPow(m.number(1).toBigInteger(), divisor(new BigDecimal(n)).toBigInteger()));

			m.pop();
			m.pop();
			m.pop();
			m.push(r);
		});
		put('v', (p, m, rd, tail) -> {
			BigDecimal a = m.number(0);
			int s = Math.max(m.getScale(), a.scale());

			if(a.signum() < 0) {
				throw new ArithmeticException("square root of negative number");
			}
			m.pop();
			m.push(a.sqrt(new MathContext(a.precision() + s + 2, RoundingMode.DOWN))
					.setScale(s, RoundingMode.DOWN));
		});
		put('p', (p, m, rd, tail) -> m.getOutput().println(m.format(m.peek(0))));
		put('n', (p, m, rd, tail) -> m.getOutput().print(m.format(m.pop())));
		put('P', (p, m, rd, tail) -> print(m, m.pop()));
		put('f', (p, m, rd, tail) -> {
			for(int i = 0; i < m.size(); i++) {
				m.getOutput().println(m.format(m.peek(i)));
			}
		});
		put('c', (p, m, rd, tail) -> m.clear());
		put('d', (p, m, rd, tail) -> m.push(m.peek(0)));
		put('r', (p, m, rd, tail) -> {
			Object a = m.peek(0), b = m.peek(1);

			m.pop();
			m.pop();
			m.push(a);
			m.push(b);
		});
		put('s', (p, m, rd, tail) -> m.store(register(rd), m.pop()));
		put('l', (p, m, rd, tail) -> m.push(m.load(register(rd))));
		put('S', (p, m, rd, tail) -> m.pushRegister(register(rd), m.pop()));
		put('L', (p, m, rd, tail) -> m.push(m.popRegister(register(rd))));
		put(':', (p, m, rd, tail) -> {
			char r = register(rd);
			BigDecimal i = m.number(0);

			m.need(2);
			m.pop();
			m.setArray(r, i, m.pop());
		});
		put(';', (p, m, rd, tail) -> {
			char r = register(rd);
			Object v = m.getArray(r, m.number(0));

			m.pop();
			m.push(v);
		});
		put('k', (p, m, rd, tail) -> m.store(DcModel.SCALE, m.pop()));
		put('i', (p, m, rd, tail) -> m.store(DcModel.IBASE, m.pop()));
		put('o', (p, m, rd, tail) -> m.store(DcModel.OBASE, m.pop()));
		put('K', (p, m, rd, tail) -> m.push(m.load(DcModel.SCALE)));
		put('I', (p, m, rd, tail) -> m.push(m.load(DcModel.IBASE)));
		put('O', (p, m, rd, tail) -> m.push(m.load(DcModel.OBASE)));
		put('z', (p, m, rd, tail) -> m.push(BigDecimal.valueOf(m.size())));
		put('Z', (p, m, rd, tail) -> {
			Object o = m.pop();

			m.push(BigDecimal.valueOf(o instanceof String ? ((String)o).length()
					: Math.max(((BigDecimal)o).precision(), ((BigDecimal)o).scale())));
		});
		put('X', (p, m, rd, tail) -> {
			Object o = m.pop();

			m.push(BigDecimal.valueOf(o instanceof String ? 0 : ((BigDecimal)o).scale()));
		});
		put('x', (p, m, rd, tail) -> exec(p, m, m.pop()));
		put('?', (p, m, rd, tail) -> {
			String s = m.readLine();

			if(s != null) {
				rd.insert(s + "\n");
			}
		});
		put('q', (p, m, rd, tail) -> {
			throw new DcQuitSignalException(Integer.MAX_VALUE);
		});
		put('Q', (p, m, rd, tail) -> {
			int n = m.number(0).intValue();

			m.pop();
			if(n > 0) {
				throw new DcQuitSignalException(n);
			}
		});
		compare('<', new int[] { -1, -1 });
		compare('>', new int[] { 1, 1 });
		compare('=', new int[] { 0, 0 });
		compare('\u5927', new int[] { 0, 1 });
		compare('\u5c0f', new int[] { -1, 0 });
		compare('\u4e0d', new int[] { -1, 1 });
	}

	private static void relation(char c, int[] when) {
		binary(c, (m, a, b) -> {
			int x = a.compareTo(b);

			return x == when[0] || x == when[1] ? BigDecimal.ONE : BigDecimal.ZERO;
		});
	}

	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();

		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			if(c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				int k = "abfnrtq".indexOf(c);
				c = k < 0 ? c : "\u0007\b\f\n\r\t\"".charAt(k);
			}
			b.append(c);
		}
		return b.toString();
	}

	/**
	 * 条件, 真のとき, 偽のとき(スタックの上)の3つを取り除き, 選んだほうを返す.
	 */
	private static Object choose(DcModel m) {
		boolean c = m.number(2).signum() != 0;
		Object e = m.pop(), t = m.pop();

		m.pop();
		return c ? t : e;
	}

	/* bcが出力するdcの拡張コマンド */
	static {
		put('\u6368', (p, m, rd, tail) -> m.pop());
		put('\u5237', (p, m, rd, tail) -> {
			int n = m.number(0).intValue();

			m.need(n + 1);
			m.pop();
			for(int i = n - 1; i >= 0; i--) {
				Object o = m.peek(i);
				m.getOutput().print(o instanceof String ? unescape((String)o) : m.format(o));
			}
			for(int i = 0; i < n; i++) {
				m.pop();
			}
		});
		put('\u8aa4', (p, m, rd, tail) -> {
			System.err.println(m.pop());
			throw new DcQuitSignalException(Integer.MAX_VALUE);
		});
		put('\u5909', (p, m, rd, tail) -> {
			char r = register(rd);
			int k = m.number(0).intValue(), n = m.number(1).intValue();

			m.need(n - k + 2);
			m.pop();
			m.pop();
			for(int i = n - k - 1; i >= 0; i--) {
				m.setArray(r, BigDecimal.valueOf(i), m.pop());
			}
		});
		put('\u8d70', (p, m, rd, tail) -> rd.insert(m.pop().toString()));
		put('\u5c90', (p, m, rd, tail) -> rd.insert(choose(m).toString()));
		put('\uff1f', (p, m, rd, tail) -> exec(p, m, choose(m)));
		put('\u505c', (p, m, rd, tail) -> {
			throw new net.evlerex.bc.BcQuitException();
		});
		put('R', (p, m, rd, tail) -> m.store(DcModel.ROUND, m.pop()));
		relation(BcRelop.EQ.getCommand(), new int[] { 0, 0 });
		relation(BcRelop.NE.getCommand(), new int[] { -1, 1 });
		relation(BcRelop.LT.getCommand(), new int[] { -1, -1 });
		relation(BcRelop.LE.getCommand(), new int[] { -1, 0 });
		relation(BcRelop.GT.getCommand(), new int[] { 1, 1 });
		relation(BcRelop.GE.getCommand(), new int[] { 0, 1 });
	}

	/**
	 * コマンド行で指定したファイルを順に, なければ標準入力を読むストリームを返す.
	 */
	public static InputStream open(String[] files) throws IOException {
		InputStream in = System.in;

		for(int i = files.length - 1; i >= 0; i--) {
			in = i == files.length - 1 ? new FileInputStream(files[i])
					: new SequenceInputStream(new FileInputStream(files[i]), in);
		}
		return in;
	}

	public static void main(String[] args) throws IOException {
		DcParser<DcModel> p = new DcParser<DcModel>(getInstance(),
				new DcDefaultModel(System.in, System.out));
		Reader r = new InputStreamReader(open(args));

		while(true) {
			try {
				p.parse(r);
				break;
			} catch(DcSyntaxException e) {
				System.err.println("dc: syntax error");
			}
		}
		System.out.flush();
	}

}
