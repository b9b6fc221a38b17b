/*
 * Checks that XtraceStream writes the prompt's first character once more for each upLevel call,
 * with a null prompt reusing "+ ".
 */
package net.evlerex.sh.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class XtraceStreamTest {

  @Test
  void promptRepeatsItsFirstCharacterPerLevel() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XtraceStream x = new XtraceStream(out);

    x.upLevel();
    x.printPrompt("+ ");
    x.println("ls");
    x.upLevel();
    x.printPrompt(null);
    x.println("pwd");
    x.flush();
    assertEquals("++ ls\n+++ pwd\n", out.toString());
  }

}
