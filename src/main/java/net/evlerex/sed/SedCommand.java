/*
 * One sed command: process works on the pattern and hold spaces with the input lines, and getName
 * gives its letter.
 */
package net.evlerex.sed;

import java.io.IOException;

/**
 * a command of sed.
 */
public interface SedCommand {

	public String getLongDescription();

	public char getName();

	public void process(SedSpace sb, SedLineBuffer rd) throws IOException;

}
