/*
 * Maps a name to a File, so commands resolve paths through it.
 */
package net.evlerex.sh;

import java.io.File;

public interface ShFileSystem {

  File getFile(String name);

}
