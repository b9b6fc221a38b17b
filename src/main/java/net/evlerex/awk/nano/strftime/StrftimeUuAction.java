/*
 * Writes a Sunday-based week number of the year as two digits. It is worked out from the day of
 * the year and the weekday on which the year begins; Strftime maps it to %U.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeUuAction implements StrftimeAction {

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
		// wdf counts the days before the year's first Sunday: a year starting on Sunday (1) gives
		// 0, and one starting on Monday (2) gives 6.
		wdf = (8 - ca.get(Calendar.DAY_OF_WEEK)) % 7;
		diy = cf.get(Calendar.DAY_OF_YEAR);
		// Integer division, e.g. wdf 6 and day 20 give (20 - 6 + 6) / 7 = 2, printed as "02".
		idx = (diy - wdf + 6) / 7;
		writ.append(String.format("%02d", idx));
	}

}
