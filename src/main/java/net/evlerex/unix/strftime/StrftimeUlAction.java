package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeUlAction implements StrftimeAction {
	
	/**
	 * writes the day of the week (Monday is 1, Sunday is 7).
	 */
	public void action(Writer w, Date arg) throws IOException {
		Calendar c = Calendar.getInstance();
		int    k;
		
		c.setTime(arg);
		k = c.get(Calendar.DAY_OF_WEEK);
		w.append(String.format("%d", (k + 5) % 7 + 1));
	}

}
