/*
 * Represents the quit command. Processing never returns normally: it throws a quit exception
 * carrying the stored exit code. Equality, hashing and the text form all depend on that code
 * alone.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedQuitException;
import net.evlerex.sed.SedSpace;

public class SedQCommand implements SedCommand {

  private int exitCode;


  public SedQCommand(int exitCode) {
    this.exitCode = exitCode;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "Quit";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 'q';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    // Quitting is signalled by exception, so whatever catches it skips any remaining commands and
    // lines.
    throw new SedQuitException(exitCode);
  }


  public int getExitCode() {
    return exitCode;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return exitCode;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if(o instanceof SedQCommand) {
      if(exitCode == ((SedQCommand)o).exitCode)
        return true;
      return false;
    }
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // A negative code prints as a bare q, so -1 gives "q" while 3 gives "q3".
    return "q" + (exitCode < 0 ? "" : exitCode);
  }

}
