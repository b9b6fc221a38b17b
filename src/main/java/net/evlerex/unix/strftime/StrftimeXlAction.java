package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

/**
 * "%x" action.
 */
public class StrftimeXlAction implements StrftimeAction {

	/**
	 * "%x" action.
	 */
	public StrftimeXlAction() {
		super();
	}
	
	/**
	 * writes the date in the default format.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(DateFormat.getDateInstance().format(arg.getTime()));
	}

}
