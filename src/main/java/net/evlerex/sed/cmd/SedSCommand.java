/*
 * Substitutes in the pattern space through the engine and, on a match, stores the result and
 * records success for later tests; the p and w flags then print or write the new pattern space.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;
import net.evlerex.sed.SedSubstituteFlags;

/**
 * 's' command in the sed.
 */
public class SedSCommand implements SedCommand {

	private String pattern, replacement;
	private SedSubstituteFlags flags;

	public SedSCommand(String pattern, String replacement, SedSubstituteFlags flags) {
		this.pattern = pattern;
		this.replacement = replacement;
		this.flags = flags;
	}

	public String getLongDescription() {
		return "Substitute";
	}

	public char getName() {
		return 's';
	}

	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		String s = sb.getEngine().replace(pattern, sb.toString(), replacement, flags);

		// A null result means no match: the pattern space and the success flag stay as they were.
		if(s != null) {
			sb.setPatternSpace(s);
			sb.setSucceed(true);
			if(flags.isPrint()) {
				sb.printImmediate(s);
			}
			if(flags.getWriteFile() != null) {
				sb.setFileToWrite(flags.getWriteFile());
			}
		}
	}

}
