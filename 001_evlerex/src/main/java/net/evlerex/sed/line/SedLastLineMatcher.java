package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

public class SedLastLineMatcher implements SedLineMatcher {

  public static final SedLastLineMatcher INSTANCE = new SedLastLineMatcher();


  private SedLastLineMatcher() {}


  public boolean matches(SedPatternEngine p, String line,
      long g, long r, boolean lastLine) {
    return lastLine;
  }


  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "$";
  }

}
