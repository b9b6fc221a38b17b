package net.evlerex.sh;

import java.io.File;

public class ShLocalFileSystem implements ShFileSystem {

  // relative names resolve against the current directory
  public File getFile(String name) {
    return new File(name);
  }

}
