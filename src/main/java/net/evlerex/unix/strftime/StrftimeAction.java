package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * strftime(3) action.
 */
public interface StrftimeAction {

	/**
	 * the strftime(3) action.
	 * 
	 * @param w  the writer to write to
	 * @param arg  the date
	 */
	public void action(Writer w, Date arg) throws IOException;

}
