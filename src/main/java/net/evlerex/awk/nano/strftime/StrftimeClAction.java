/*
 * Writes the date and time together in the default locale's default DateFormat style; Strftime
 * maps it to %c.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

public class StrftimeClAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		writ.append(DateFormat.getDateTimeInstance().format(
				date.getTime()));
	}

}
