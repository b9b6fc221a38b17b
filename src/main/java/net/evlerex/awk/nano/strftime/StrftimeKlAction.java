/*
 * Writes the 24-hour clock hour in the default time zone, 0 to 23, space-padded to two columns,
 * e.g. " 7"; mapped to %k.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeKlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();

		cls.setTime(date);
		writ.append(String.format("%2d", cls.get(Calendar.HOUR_OF_DAY)));
	}

}
