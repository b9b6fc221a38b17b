/*
 * Gives the label-command base parser a factory that builds a SedTCommand, which resolves the
 * parsed name into its label.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.cmd.SedTCommand;

public class SedTParser extends SedLabelCommandParser {

  /* (non-Javadoc)
   * @see net.evlerex.sed.parser.SedLabelCommandParser#getCommand(java.lang.String)
   */
  @Override
  protected SedCommand getCommand(String name) {
    return new SedTCommand(name);
  }

}
