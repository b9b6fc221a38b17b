package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

/**
 * "%c" action.
 */
public class StrftimeClAction implements StrftimeAction {

	/**
	 * "%c" action.
	 */
	public StrftimeClAction() {
		super();
	}
	
	/**
	 * writes the date and time in the default format.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(DateFormat.getDateTimeInstance().format(arg.getTime()));
	}

}
