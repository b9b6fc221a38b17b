/*
 * Gives the label-command base parser a factory that builds a SedBCommand from the parsed name.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.cmd.SedBCommand;

public class SedBParser extends SedLabelCommandParser {

  @Override
  protected SedCommand getCommand(String name) {
    return new SedBCommand(name);
  }

}
