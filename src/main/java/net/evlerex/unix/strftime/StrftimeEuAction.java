package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * "%E" action.
 */
public class StrftimeEuAction implements StrftimeAction {

	/**
	 * writes the year within the era, space-padded to two columns.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(String.format("%2d", StrftimeWareki.LONG.getYear(arg)));
	}

}
