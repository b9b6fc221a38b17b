/*
 * Branches on substitution success. When the space records a successful substitution, the command
 * clears that flag and sets the space's next label to its own; otherwise it does nothing. The
 * label is resolved from the name once, at construction, through SedLabel.getInstance, and
 * equality and hashing defer to it.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

public class SedTCommand implements SedCommand {

  private SedLabel label;


  public SedTCommand(String name) {
    this.label = SedLabel.getInstance(name);
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "branch if there has been a successful substitution";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 't';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    if(s.isSucceed()) {
      // Clearing the flag before branching means a later t only jumps after a further substitution
      // succeeds.
      s.setSucceed(false);
      s.setNextLabel(label);
    }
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
    if(o instanceof SedTCommand)
      return label.equals(((SedTCommand)o).label);
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // The text form is t followed directly by the label name, with no separator.
    return "t" + label.getLabelName();
  }

}
