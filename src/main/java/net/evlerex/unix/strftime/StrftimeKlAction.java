/*
 * Writes the hour of the day, 0 to 23, padded with a space to two columns.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeKlAction implements StrftimeAction {
	
	/**
	 * writes the hour (0-23) as a space-padded number.
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		
		c.setTime(arg);
		// Hour 7 becomes " 7"; hour 15 stays "15".
		w.append(String.format("%2d", c.get(Calendar.HOUR_OF_DAY)));
	}

}
