package net.evlerex.sed;

import java.io.IOException;
import java.io.PushbackReader;

/**
 * parses the argument of a command after its letter.
 */
public interface SedCommandParser {

	public SedCommand parse(SedCommandBundle bundle,
			PushbackReader rd, SedLineOption opt) throws IOException;

}
