/*
 * Gives the line-command base parser a factory that wraps the parsed text in a SedCCommand.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.cmd.SedCCommand;

public class SedCParser extends SedLineCommandParser {

  @Override
  protected SedCommand getCommand(String string) {
    return new SedCCommand(string);
  }

}
