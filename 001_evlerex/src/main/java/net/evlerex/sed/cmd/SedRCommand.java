package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

public class SedRCommand implements SedCommand {

  private String filename;


  public SedRCommand(String filename) {
    this.filename = filename;
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getLongDescription()
   */
  public String getLongDescription() {
    return "Read a file";
  }


  /* (non-Javadoc)
   * @see net.evlerex.sed.SedCommand#getName()
   */
  public char getName() {
    return 'r';
  }


  public void process(SedSpace s, SedLineBuffer rd) throws IOException {
    s.setFileToRead(filename);
  }


  public String getFilename() {
    return filename;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return filename.hashCode();
  }


  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if(o instanceof SedRCommand)
      return filename.equals(((SedRCommand)o).filename);
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "r" + filename;
  }

}
