package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

public class SedCCommand implements SedCommand {

  private String string;


  public SedCCommand(String string) {
    this.string = string;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "Change";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 'c';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    s.deleteLine();
    s.printImmediate(string);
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
    if(o instanceof SedCCommand)
      return string.equals(((SedCCommand)o).string);
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "c" + string;
  }

}
