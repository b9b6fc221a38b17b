/*
 * Writes a Monday-based week number of the year as two digits. It uses the same day-of-year steps
 * as the Sunday-based action, with only the weekday offset changed; Strftime maps it to %W.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeWuAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar ca = Calendar.getInstance();
		Calendar cf;
		int      wdf;
		int      idx;
		int      diy;

		ca.setTime(date);
		cf = (Calendar)(ca.clone());
		ca.set(Calendar.DAY_OF_YEAR, 1);
		// (DAY_OF_WEEK + 5) % 7 turns Sunday 1..Saturday 7 into Monday 0..Sunday 6, so wdf is 0
		// for a year starting on Monday, 1 for Sunday and 6 for Tuesday.
		wdf = (7 - ((ca.get(Calendar.DAY_OF_WEEK) + 5) % 7)) % 7;
		diy = cf.get(Calendar.DAY_OF_YEAR);
		// Integer division, e.g. wdf 1 and day 15 give (15 - 1 + 6) / 7 = 2, printed as "02".
		idx = (diy - wdf + 6) / 7;
		writ.append(String.format("%02d", idx));
	}

}
