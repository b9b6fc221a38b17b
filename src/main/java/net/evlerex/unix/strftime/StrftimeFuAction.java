package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * "%F" action.
 */
public class StrftimeFuAction implements StrftimeAction {

	/**
	 * "%F" action.
	 */
	public StrftimeFuAction() {
		super();
    }
	
	/**
	 * writes the long era name.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(StrftimeWareki.LONG.getEra(arg));
	}

}
