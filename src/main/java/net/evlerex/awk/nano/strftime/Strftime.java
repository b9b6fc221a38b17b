/*
 * Formats a Date by scanning a pattern string and handing each directive (a flag character
 * followed by a key character) to a StrftimeAction. The action is looked up in a map keyed by the
 * code of the key character. getInstance builds the default table with '%' as the flag. The public
 * constructor copies the caller's map, so later changes to that map do not affect the formatter.
 * format(Writer, ...) runs a two-state loop, and format(String, Date) collects the same output in
 * a StringWriter.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * print type date string <code>strftime(3)</code>.
 * <dl>
 *  <dt>%Y</dt>
 *  <dd>year with century</dd>
 *  <dt>%y</dt>
 *  <dd>year without century</dd>
 *  <dt>%m</dt>
 *  <dd>month</dd>
 *  <dt>%d</dt>
 *  <dd>day of month</dd>
 *  <dt>%H</dt>
 *  <dd>hour</dd>
 *  <dt>%M</dt>
 *  <dd>minute</dd>
 *  <dt>%S</dt>
 *  <dd>second</dd>
 *  <dt>%c</dt>
 *  <dd>locale's appropriate date and time representation</dd>
 *  <dt>%x</dt>
 *  <dd>locale's appropriate date representation</dd>
 *  <dt>%X</dt>
 *  <dd>locale's appropriate time representation</dd>
 *  <dt>%u</dt>
 *  <dd>iso weekday (1..7, monday is 1)</dd>
 *  <dt>%w</dt>
 *  <dd>iso weekday (0..6, sunday is 0)</dd>
 *  <dt>%U</dt>
 *  <dd>number of weeks (on sunday)</dd>
 *  <dt>%W</dt>
 *  <dd>number of weeks (on monday)</dd>
 *  <dt>%V</dt>
 *  <dd>week of year (locale's)</dd>
 *  <dt>%j</dt>
 *  <dd>day of year</dd>
 *  <dt>%l</dt>
 *  <dd>hour in 12-hour clock (1..12)</dd>
 *  <dt>%A</dt>
 *  <dd>name of weekday</dd>
 *  <dt>%a</dt>
 *  <dd>abbreviated name of weekday</dd>
 *  <dt>%B</dt>
 *  <dd>name of month</dd>
 *  <dt>%b</dt>
 *  <dd>abbreviated name of month</dd>
 *  <dt>%Z</dt>
 *  <dd>timezone name</dd>
 *  <dt>%z</dt>
 *  <dd>offset from Greenwich time</dd>
 *  <dt>%p</dt>
 *  <dd>locale's AM/PM</dd>
 *  <dt>%%</dt>
 *  <dd>%</dd>
 *  <dt>%n</dt>
 *  <dd>new line</dd>
 *  <dt>%t</dt>
 *  <dd>horizontal tab</dd>
 * </dl>
 * <h3>Wareki (Japanese era)</h3>
 * <dl>
 *  <dt>%F</dt>
 *  <dd>long era name</dd>
 *  <dt>%f</dt>
 *  <dd>short era name</dd>
 *  <dt>%E</dt>
 *  <dd>year without era</dd>
 * </dl>
 */
final public class Strftime {

	/**
	 * INIT copies literal characters to the output; FLAG means the previous character was the
	 * flag, so the current one selects an action.
	 */
	static enum State {
		INIT,
		FLAG,
	}

	/**
	 * Keys are the int code of the character that follows the flag, e.g. 'Y' for "%Y".
	 */
	private Map<Integer, StrftimeAction> actions;
	private int flagChar;

	/**
	 * Copies the given map, so the caller may reuse or change its own map afterwards.
	 */
	public Strftime(int flagChar, Map<Integer, StrftimeAction> actions) {
		this.flagChar = flagChar;
		this.actions  = new HashMap<Integer, StrftimeAction>(actions);
	}

	/**
	 * Stores the map itself rather than a copy; the extra int only distinguishes this overload
	 * from the public one.
	 */
	Strftime(int flagChar, Map<Integer, StrftimeAction> actions, int q) {
		this.flagChar = flagChar;
		this.actions  = actions;
	}

	/**
	 * Each call builds a fresh map and a new Strftime, so instances never share the table.
	 */
	public static Strftime getInstance() {
		Map<Integer, StrftimeAction> acn;

		acn = new HashMap<Integer, StrftimeAction>();
		acn.put((int)'a', StrftimeSimpleDateAction.ACTION_a);
		acn.put((int)'A', StrftimeSimpleDateAction.ACTION_A);
		acn.put((int)'b', StrftimeSimpleDateAction.ACTION_b);
		acn.put((int)'B', StrftimeSimpleDateAction.ACTION_B);
		acn.put((int)'c', new StrftimeClAction());
		acn.put((int)'C', StrftimeSimpleDateAction.ACTION_C);
		acn.put((int)'d', StrftimeSimpleDateAction.ACTION_d);
		acn.put((int)'D', StrftimeSimpleDateAction.ACTION_D);
		acn.put((int)'e', new StrftimeElAction());
		// The 'E', 'f' and 'F' keys write the year and era names computed by StrftimeWareki.
		acn.put((int)'E', new StrftimeEuAction());
		acn.put((int)'f', new StrftimeFlAction());
		acn.put((int)'F', new StrftimeFuAction());
		acn.put((int)'h', StrftimeSimpleDateAction.ACTION_b);
		acn.put((int)'H', StrftimeSimpleDateAction.ACTION_H);
		acn.put((int)'I', StrftimeSimpleDateAction.ACTION_I);
		acn.put((int)'j', new StrftimeJlAction());
		acn.put((int)'k', new StrftimeKlAction());
		acn.put((int)'l', new StrftimeLlAction());
		acn.put((int)'m', StrftimeSimpleDateAction.ACTION_m);
		acn.put((int)'M', StrftimeSimpleDateAction.ACTION_M);
		acn.put((int)'n', new StrftimeNlAction());
		acn.put((int)'p', StrftimeSimpleDateAction.ACTION_p);
		acn.put((int)'r', StrftimeSimpleDateAction.ACTION_r);
		acn.put((int)'R', StrftimeSimpleDateAction.ACTION_R);
		acn.put((int)'S', StrftimeSimpleDateAction.ACTION_S);
		acn.put((int)'t', new StrftimeTlAction());
		acn.put((int)'T', StrftimeSimpleDateAction.ACTION_T);
		acn.put((int)'u', new StrftimeUlAction());
		acn.put((int)'U', new StrftimeUuAction());
		acn.put((int)'v', StrftimeSimpleDateUpperAction.ACTION_v);
		acn.put((int)'V', StrftimeSimpleDateAction.ACTION_V);
		acn.put((int)'w', new StrftimeWlAction());
		acn.put((int)'W', new StrftimeWuAction());
		acn.put((int)'x', new StrftimeXlAction());
		acn.put((int)'X', new StrftimeXuAction());
		acn.put((int)'y', StrftimeSimpleDateAction.ACTION_y);
		acn.put((int)'Y', StrftimeSimpleDateAction.ACTION_Y);
		acn.put((int)'z', StrftimeSimpleDateAction.ACTION_z);
		acn.put((int)'Z', StrftimeSimpleDateAction.ACTION_Z);

		// '%' is the flag character, so "%d" selects the 'd' action.
		return new Strftime('%', acn, -1);
	}

	/**
	 * Writes the date formatted by the given format string.
	 *
	 * @param writ destination
	 * @param str format string
	 * @param date date to format
	 * @throws IOException
	 */
	public void format(Writer writ, String str,
			Date date) throws IOException {
		// The state starts at INIT on every call, so one instance can format any number of
		// strings.
		State state = State.INIT;

		// If str ends with a lone flag, the loop exits in FLAG state and that flag writes nothing.
		for(int i = 0; i < str.length(); ) {
			int c = str.charAt(i);

			switch(state) {
			case INIT:
				if(c == flagChar) {
					state = State.FLAG;
				} else {
					writ.append((char)c);
				}
				break;
			case FLAG:
				StrftimeAction sfa;

				// A doubled flag writes one flag, e.g. "%%" becomes "%".
				if(c == flagChar) {
					writ.append((char)c);
				} else if((sfa = actions.get(c)) == null) {
					writ.append((char)flagChar).append((char)c);
				} else {
					sfa.action(writ, date);
				}
				// After any key the state returns to INIT, so the next character is treated as
				// literal again.
				state = State.INIT;
				break;
			}

			i += (c > Character.MAX_VALUE) ? 2 : 1;
		}
	}

	/**
	 * Returns the date formatted by the given format string.
	 *
	 * @param str format string
	 * @param date date to format
	 * @return formatted string
	 */
	public String format(String str, Date date) {
		// A StringWriter is used only to collect the output; any IOException from an action is
		// rethrown unchecked.
		StringWriter sw = new StringWriter();

		try {
			format(sw, str, date);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
		return sw.toString();
	}

}
