package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

public class SedBCommand implements SedCommand {

  private SedLabel label;


  public SedBCommand(String name) {
    this.label = SedLabel.getInstance(name);
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "Branch";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 'b';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    s.setNextLabel(label);
  }


  public SedLabel getLabel() {
    return label;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return label.hashCode();
  }


  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if(o instanceof SedBCommand)
      return label.equals(((SedBCommand)o).label);
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "b" + label.getLabelName();
  }

}
