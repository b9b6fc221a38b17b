/*
 * Writes the day of the year in the default time zone, zero-padded to three digits, from 001 up to
 * 365 or 366; mapped to %j.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeJlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();

		cls.setTime(date);
		writ.append(String.format("%03d", cls.get(Calendar.DAY_OF_YEAR)));
	}

}
