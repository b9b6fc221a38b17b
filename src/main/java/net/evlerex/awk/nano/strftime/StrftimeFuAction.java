/*
 * Writes the era name that StrftimeWareki.LONG gives for the date, with no padding; Strftime maps
 * it to %F.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public class StrftimeFuAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		writ.append(StrftimeWareki.LONG.getEra(date));
	}

}
