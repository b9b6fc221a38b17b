package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

public class SedICommand implements SedCommand {

  private String string;


  public SedICommand(String string) {
    this.string = string;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "Insert";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 'i';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    s.insertLines(string);
  }


  public String getString() {
    return string;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return string.hashCode();
  }


  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if(o instanceof SedICommand)
      return string.equals(((SedICommand)o).string);
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "i" + string;
  }

}
