/*
 * Writes the 12-hour clock hour, space-padded to two columns.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeLlAction implements StrftimeAction {
	
	/**
	 * writes the hour (1-12) as a space-padded number.
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		int    k;
		
		c.setTime(arg);
		k = c.get(Calendar.HOUR);
		// Calendar.HOUR is 0 at noon and at midnight, so 0 is shown as 12.
		w.append(String.format("%2d", (k != 0) ? k : 12));
	}

}
