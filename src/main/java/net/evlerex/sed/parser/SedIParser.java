/*
 * Gives the line-command base parser a factory that wraps the parsed text in a SedICommand.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.cmd.SedICommand;

public class SedIParser extends SedLineCommandParser {

  @Override
  protected SedCommand getCommand(String string) {
    return new SedICommand(string);
  }

}
