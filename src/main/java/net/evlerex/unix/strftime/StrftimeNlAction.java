package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * "%n" action.
 */
public class StrftimeNlAction implements StrftimeAction {

	/**
	 * "%n" action.
	 */
	public StrftimeNlAction() {
		super();
	}
	
	/**
	 * writes a newline.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append('\n');
	}

}
