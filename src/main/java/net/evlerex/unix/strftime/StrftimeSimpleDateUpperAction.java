package net.evlerex.unix.strftime;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

/**
 * strftime(3) action which writes a SimpleDateFormat pattern in upper case.
 */
public class StrftimeSimpleDateUpperAction extends StrftimeSimpleDateAction {

	/** %v date as dd-MMM-yyyy in upper case, e.g. 01-MAY-2019 */
	public static final StrftimeAction ACTION_v =
			new StrftimeSimpleDateUpperAction("dd-MMM-yyyy");

	public StrftimeSimpleDateUpperAction(String pat) {
		super(pat);
	}

	public void action(Writer w, Date arg) throws IOException {
		StringWriter s = new StringWriter();

		super.action(s, arg);
		w.append(s.toString().toUpperCase());
	}

}
