/*
 * Writes the weekday number, Sunday 0 to Saturday 6.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeWlAction implements StrftimeAction {
	
	/**
	 * writes the day of the week (Sunday is 0).
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		
		c.setTime(arg);
		// Calendar numbers Sunday 1 through Saturday 7, hence the minus one.
		w.append(String.format("%d", c.get(Calendar.DAY_OF_WEEK) - 1));
	}

}
