/*
 * Writes the ISO weekday as one digit, Monday 1 through Sunday 7; Strftime maps it to %u.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

public class StrftimeUlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		Calendar cls = Calendar.getInstance();
		int      idx;

		cls.setTime(date);
		idx = cls.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 to Saturday 7, so (idx + 5) % 7 + 1 maps Sunday 1 to 7, Monday
		// 2 to 1 and Saturday 7 to 6.
		writ.append(String.format("%d", ((idx + 5) % 7 + 1)));
	}

}
