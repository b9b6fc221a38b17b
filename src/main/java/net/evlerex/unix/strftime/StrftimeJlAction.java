package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeJlAction implements StrftimeAction {
	
	/**
	 * writes the day of the year as a zero-padded number.
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		
		c.setTime(arg);
		w.append(String.format("%03d", c.get(Calendar.DAY_OF_YEAR)));
	}

}
