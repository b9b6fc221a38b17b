/*
 * Writes the Monday-based week of the year, 00 before the first Monday, two digits.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeWuAction implements StrftimeAction {
	
	/**
	 * writes the week number of the year, weeks starting on Monday.
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		Calendar d = Calendar.getInstance();
		int      v;
		int		 k;
		
		c.setTime(arg);
		d.setTime(arg);
		c.set(Calendar.DAY_OF_YEAR, 1);
		// (dow+5)%7 makes Monday 0; k counts days before the first Monday, so a Tuesday start
		// gives (7-1)%7 = 6.
		k = (7 - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7) % 7;
		v = d.get(Calendar.DAY_OF_YEAR);
		
		w.append(String.format("%02d", (v - k + 6) / 7));
	}

}
