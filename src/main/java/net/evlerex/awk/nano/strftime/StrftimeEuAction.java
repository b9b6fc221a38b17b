/*
 * Writes the year within the era from StrftimeWareki.LONG, space-padded to two columns, e.g. 5
 * becomes " 5"; mapped to %E.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public class StrftimeEuAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		writ.append(String.format("%2d", StrftimeWareki.LONG.getYear(date)));
	}

}
