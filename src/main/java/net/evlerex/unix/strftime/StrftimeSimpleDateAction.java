/*
 * Wraps strftime directives as SimpleDateFormat patterns: each shared constant holds one pattern
 * and formats the date with it, using the default locale and time zone, while the century constant
 * computes its value from a Calendar instead. Strftime.getInstance puts these same constant
 * objects into every directive table it builds, so one formatter object is reused across instances
 * and calls.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Simple strftime(3) action which can be processed to SimpleDateFormat.
 */
public class StrftimeSimpleDateAction implements StrftimeAction {


	public static final StrftimeAction ACTION_a = new StrftimeSimpleDateAction("EEE");
	public static final StrftimeAction ACTION_A = new StrftimeSimpleDateAction("EEEE");
	public static final StrftimeAction ACTION_b = new StrftimeSimpleDateAction("MMM");
	public static final StrftimeAction ACTION_B = new StrftimeSimpleDateAction("MMMM");
	public static final StrftimeAction ACTION_d = new StrftimeSimpleDateAction("dd");
	public static final StrftimeAction ACTION_H = new StrftimeSimpleDateAction("HH");
	public static final StrftimeAction ACTION_I = new StrftimeSimpleDateAction("hh");
	public static final StrftimeAction ACTION_m = new StrftimeSimpleDateAction("MM");
	public static final StrftimeAction ACTION_M = new StrftimeSimpleDateAction("mm");
	public static final StrftimeAction ACTION_p = new StrftimeSimpleDateAction("a");
	public static final StrftimeAction ACTION_S = new StrftimeSimpleDateAction("ss");
	public static final StrftimeAction ACTION_y = new StrftimeSimpleDateAction("yy");
	public static final StrftimeAction ACTION_Y = new StrftimeSimpleDateAction("yyyy");
	public static final StrftimeAction ACTION_Z = new StrftimeSimpleDateAction("z");

	public static final StrftimeAction ACTION_D = new StrftimeSimpleDateAction("MM/dd/yy");
	public static final StrftimeAction ACTION_r = new StrftimeSimpleDateAction("hh:mm:ss a");
	public static final StrftimeAction ACTION_R = new StrftimeSimpleDateAction("HH:mm");
	public static final StrftimeAction ACTION_T = new StrftimeSimpleDateAction("HH:mm:ss");
	
	public static final StrftimeAction ACTION_C = new StrftimeAction() {
		public void action(Writer w, Date arg) throws IOException {
			Calendar c = Calendar.getInstance();

			c.setTime(arg);
			// Integer division drops the last two digits: year 1999 gives 19, printed as "19", and
			// a year below 100 gives "00".
			w.append(String.format("%02d", c.get(Calendar.YEAR) / 100));
		}
	};
	/**
	 * The week number follows the first-day-of-week and minimal-days rules of the default locale's
	 * calendar, as SimpleDateFormat's ww field does.
	 */
	public static final StrftimeAction ACTION_V = new StrftimeSimpleDateAction("ww");
	
	/**
	 * "Z" gives the numeric offset such as +0900, while "z" above gives the zone name.
	 */
	public static final StrftimeAction ACTION_z = new StrftimeSimpleDateAction("Z");
	
	/**
	 * Shared by every call on this instance; SimpleDateFormat keeps mutable state while
	 * formatting, so action is synchronized.
	 */
	private SimpleDateFormat fmt;
	
	/**
	 * action which formats with the given SimpleDateFormat pattern.
	 * 
	 * @param pat the SimpleDateFormat pattern
	 */
	public StrftimeSimpleDateAction(String pat) {
		super();
		this.fmt = new SimpleDateFormat(pat);
	}
	
	/**
	 * the given action.
	 */
	public synchronized void action(Writer w, Date arg) throws IOException {
		// Date.getTime passes the millisecond value, which format accepts as a Number.
		w.append(fmt.format(arg.getTime()));
	}

}
