/*
 * Unary test operator; a result of 0 means the test holds.
 */
package net.evlerex.sh.testcmd;

import net.evlerex.sh.ShFileSystem;

public interface ShTest1Term {

  int eval(ShFileSystem fs, String a);

}
