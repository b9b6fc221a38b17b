package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

public class SedNumberLineMatcher implements SedLineMatcher {

  private long lineno;


  public SedNumberLineMatcher(long lineno) {
    this.lineno = lineno;
  }


  public long getLineno() {
    return lineno;
  }


  public boolean matches(SedPatternEngine p, String line, long g, long r,
      boolean lastLine) {
    if(lineno == g)
      return true;
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return(int)lineno;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o) {
    if(o instanceof SedNumberLineMatcher) {
      if(lineno == ((SedNumberLineMatcher)o).lineno)
        return true;
      return false;
    }
    return false;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return Long.toString(lineno);
  }

}
