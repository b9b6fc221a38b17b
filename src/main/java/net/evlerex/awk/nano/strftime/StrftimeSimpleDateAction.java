/*
 * Wraps one SimpleDateFormat pattern per instance and writes the date formatted with that pattern.
 * The constants cover the directives that have a direct SimpleDateFormat equivalent.
 * Strftime.getInstance reuses these same constant objects, so each constant's formatter is shared
 * by every Strftime built that way. ACTION_C writes the century from a Calendar.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ACTION_I's "hh" gives 12 at noon and midnight. ACTION_V's "ww" numbers weeks by the default
 * locale's first-day and minimal-days rules. ACTION_z gives a signed four-digit offset such as
 * +0900.
 */
public class StrftimeSimpleDateAction implements StrftimeAction {

	/** %a locale's abbreviated weekday name */
	public static final StrftimeAction ACTION_a =
			new StrftimeSimpleDateAction("EEE");

	/** %A locale's full weekday name */
	public static final StrftimeAction ACTION_A =
			new StrftimeSimpleDateAction("EEEE");

	/** %b locale's abbreviated month name */
	public static final StrftimeAction ACTION_b =
			new StrftimeSimpleDateAction("MMM");

	/** %B locale's full month name */
	public static final StrftimeAction ACTION_B =
			new StrftimeSimpleDateAction("MMMM");

	/** %d day of month [01,31] */
	public static final StrftimeAction ACTION_d =
			new StrftimeSimpleDateAction("dd");

	/** %H hour [00,23] */
	public static final StrftimeAction ACTION_H =
			new StrftimeSimpleDateAction("HH");

	/** %I hour [01,12] */
	public static final StrftimeAction ACTION_I =
			new StrftimeSimpleDateAction("hh");

	/** %m month [01,12] */
	public static final StrftimeAction ACTION_m =
			new StrftimeSimpleDateAction("MM");

	/** %M minute [00,59] */
	public static final StrftimeAction ACTION_M =
			new StrftimeSimpleDateAction("mm");

	/** %p locale's equivalent of either am or pm */
	public static final StrftimeAction ACTION_p =
			new StrftimeSimpleDateAction("a");

	/** %S second [00,59] */
	public static final StrftimeAction ACTION_S =
			new StrftimeSimpleDateAction("ss");

	/** %y year [00,99] */
	public static final StrftimeAction ACTION_y =
			new StrftimeSimpleDateAction("yy");

	/** %Y year */
	public static final StrftimeAction ACTION_Y =
			new StrftimeSimpleDateAction("yyyy");

	/** %Z time zone name or abbreviation */
	public static final StrftimeAction ACTION_Z =
			new StrftimeSimpleDateAction("z");

	/** %D date as %m/%d/%y */
	public static final StrftimeAction ACTION_D =
			new StrftimeSimpleDateAction("MM/dd/yy");

	/** %r time as %I:%M:%S %p */
	public static final StrftimeAction ACTION_r =
			new StrftimeSimpleDateAction("hh:mm:ss a");

	/** %R time as %H:%M */
	public static final StrftimeAction ACTION_R =
			new StrftimeSimpleDateAction("HH:mm");

	/** %T time as %H:%M:%S */
	public static final StrftimeAction ACTION_T =
			new StrftimeSimpleDateAction("HH:mm:ss");

	/** %C century [00,99] */
	public static final StrftimeAction ACTION_C = new StrftimeAction() {
		public void action(Writer writ, Date date) throws IOException {
			Calendar cls = Calendar.getInstance();

			cls.setTime(date);
			writ.append(String.format("%02d", cls.get(Calendar.YEAR) / 100));
		}
	};

	/** %V week of year (locale's) */
	public static final StrftimeAction ACTION_V =
			new StrftimeSimpleDateAction("ww");

	/** %z time zone +hhmm numeric form */
	public static final StrftimeAction ACTION_z =
			new StrftimeSimpleDateAction("Z");

	/**
	 * The formatter is built once and reused, so it keeps the default locale and time zone that
	 * were in force when it was constructed.
	 */
	private SimpleDateFormat fmt;

	/**
	 * format must be a valid SimpleDateFormat pattern; an invalid pattern throws
	 * IllegalArgumentException here rather than at formatting time.
	 */
	public StrftimeSimpleDateAction(String format) {
		this.fmt = new SimpleDateFormat(format);
	}

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public synchronized void action(Writer writ, Date date) throws IOException {
		// date.getTime() passes the milliseconds as a Long, which the formatter accepts as a
		// Number.
		writ.append(fmt.format(date.getTime()));
	}

}
