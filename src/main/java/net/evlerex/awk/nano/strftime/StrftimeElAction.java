/*
 * Writes the day of the month 1 to 31, space-padded to two columns, e.g. " 3" or "11"; Strftime
 * maps it to %e.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeElAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();

		cls.setTime(date);
		writ.append(String.format("%2d", cls.get(Calendar.DAY_OF_MONTH)));
	}

}
