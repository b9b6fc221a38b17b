/*
 * Writes the date without the time, in the default locale's default DateFormat style; Strftime
 * maps it to %x.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

public class StrftimeXlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		writ.append(DateFormat.getDateInstance().format(date.getTime()));
	}

}
