package net.evlerex.sed.cmd;

import net.evlerex.sed.SedCommand;

public abstract class SedSimpleCommand implements SedCommand {

  private String desc;
  private char name;


  protected SedSimpleCommand(char name, String desc) {
    this.name = name;
    this.desc = desc;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return desc;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return name;
  }

}
