/*
 * A runnable command taking an environment, a file system, three standard streams and arguments,
 * and returning an int.
 */
package net.evlerex.sh;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public interface ShProcess {

  int main(ShEnvironment env, ShFileSystem fs,
           InputStream stdin, PrintStream stdout, PrintStream stderr,
           String... args) throws IOException;

}
