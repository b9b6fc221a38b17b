package net.evlerex.sed.line;

import net.evlerex.sed.SedLineMatcher;
import net.evlerex.sed.SedPatternEngine;

public class SedStepLineMatcher implements SedLineMatcher {

  long lineno, step;


  public SedStepLineMatcher(long lineno, long step) {
    this.lineno = lineno;
    this.step   = step;
  }


  public boolean matches(SedPatternEngine p, String line, long g, long r,
      boolean lastLine) {
    return g >= lineno && (g - lineno) % step == 0;
  }

}
