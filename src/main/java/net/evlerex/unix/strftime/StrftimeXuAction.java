package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

/**
 * "%X" action.
 */
public class StrftimeXuAction implements StrftimeAction {

	/**
	 * "%X" action.
	 */
	public StrftimeXuAction() {
		super();
	}
	
	/**
	 * writes the time in the default format.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(DateFormat.getTimeInstance().format(arg.getTime()));
	}

}
