package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * "%f" action.
 */
public class StrftimeFlAction implements StrftimeAction {

	/**
	 * "%f" action.
	 */
	public StrftimeFlAction() {
		super();
    }
	
	/**
	 * writes the short era name.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append(StrftimeWareki.SHORT.getEra(arg));
	}

}
