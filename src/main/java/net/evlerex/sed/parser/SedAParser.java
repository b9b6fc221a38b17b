/*
 * Gives the line-command base parser a factory that wraps the parsed text in a SedACommand.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.cmd.SedACommand;

public class SedAParser extends SedLineCommandParser {

  @Override
  protected SedCommand getCommand(String string) {
    return new SedACommand(string);
  }

}
