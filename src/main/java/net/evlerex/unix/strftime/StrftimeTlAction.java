/*
 * Writes a single tab character for the %t directive; the date argument is never read.
 */
package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * &#37;t
 */
public class StrftimeTlAction implements StrftimeAction {
	
	/**
	 * "%t" action.
	 */
	public StrftimeTlAction() {
		super();
	}
	
	/**
	 * writes a tab.
	 */
	public void action(Writer w, Date arg) throws IOException {
		w.append('\t');
	}

}
