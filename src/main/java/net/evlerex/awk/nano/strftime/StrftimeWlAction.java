/*
 * Writes the weekday as one digit, Sunday 0 through Saturday 6, by subtracting one from
 * Calendar.DAY_OF_WEEK; mapped to %w.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeWlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();

		cls.setTime(date);
		writ.append(String.format("%d", cls.get(Calendar.DAY_OF_WEEK) - 1));
	}

}
