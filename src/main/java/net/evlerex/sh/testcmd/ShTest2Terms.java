/*
 * Binary test operator on two operands; a result of 0 means the test holds.
 */
package net.evlerex.sh.testcmd;

import net.evlerex.sh.ShFileSystem;

public interface ShTest2Terms {

  int eval(ShFileSystem fs, String a, String b);

}
