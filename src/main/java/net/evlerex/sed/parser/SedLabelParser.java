/*
 * Parses a label definition: the label-command base parser supplies the name, which becomes a
 * SedLabel through getInstance.
 */
package net.evlerex.sed.parser;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.cmd.SedLabel;

public class SedLabelParser extends SedLabelCommandParser {

  /* (non-Javadoc)
   * @see net.evlerex.sed.parser.SedLabelCommandParser#getCommand(java.lang.String)
   */
  @Override
  protected SedCommand getCommand(String name) {
    return SedLabel.getInstance(name);
  }


  @Override
  protected boolean validate(SedLineOption l) {
    // A label accepts no options, so any nonzero option count fails validation.
    if(l.options() == 0)
      return true;
    return false;
  }

}
