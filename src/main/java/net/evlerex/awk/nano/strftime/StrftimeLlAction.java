/*
 * Writes the 12-hour clock hour in the default time zone, space-padded to two columns; mapped to
 * %l.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeLlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();
		int      lhr;

		cls.setTime(date);
		lhr = cls.get(Calendar.HOUR);
		// Calendar.HOUR is 0 at noon and at midnight, so 0 is shown as 12; an hour of 13 gives
		// HOUR 1 and prints " 1".
		writ.append(String.format("%2d", ((lhr == 0) ? 12 : lhr)));
	}

}
