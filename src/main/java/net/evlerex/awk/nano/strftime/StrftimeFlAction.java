/*
 * Writes the era name that StrftimeWareki.SHORT gives for the date, with no padding; Strftime maps
 * it to %f.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public class StrftimeFlAction implements StrftimeAction {

	/* (non Javadoc)
	 * @see net.evlerex.awk.nano.strftime.StrftimeAction#action(java.io.Writer, java.util.Date)
	 */
	@Override
	public void action(Writer writ, Date date) throws IOException {
		writ.append(StrftimeWareki.SHORT.getEra(date));
	}

}
