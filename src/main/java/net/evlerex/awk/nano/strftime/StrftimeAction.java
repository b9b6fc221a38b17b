/*
 * Defines the callback that Strftime invokes for one directive, writing that directive's text for
 * the given date.
 */
package net.evlerex.awk.nano.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public interface StrftimeAction {

	/**
	 * Writes the part of the date handled by this action.
	 *
	 * @param writ destination
	 * @param date date to format
	 */
	public void action(Writer writ, Date date) throws IOException;

}
