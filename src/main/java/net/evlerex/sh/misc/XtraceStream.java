/*
 * PrintStream for trace prompts that shows nesting depth: printPrompt writes the prompt's first
 * character once per level, then the prompt itself.
 */
package net.evlerex.sh.misc;

import java.io.OutputStream;
import java.io.PrintStream;

public class XtraceStream extends PrintStream {

  private int level;

  public XtraceStream(OutputStream out) {
    super(out);
    level = 0;
  }

  public int upLevel() {
    return ++level;
  }

  public int downLevel() {
    if(level > 0) {
      level--;
    }
    return level;
  }

  public void printPrompt(String p) {
    // A null or empty prompt becomes "+ ", so at level 2 the output is "+++ ".
    p = (p == null || p.equals("")) ? "+ " : p;
    char c = p.charAt(0);

    for(int i = 0; i < level; i++)
      print(c);
    print(p);
  }

}
