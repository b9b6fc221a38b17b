/*
 * Holds the checks behind the test command's unary and binary operators as lambdas, each turning
 * its result into an exit status through status. File checks resolve names through the given
 * ShFileSystem; string comparisons use equals and compareTo; numeric ones parse both sides as
 * longs.
 */
package net.evlerex.sh.testcmd;

import java.io.File;

public final class ShTestStrategies {

  public static final ShTest1Term EXIST =
      (fs, a) -> status(fs.getFile(a).exists());
  public static final ShTest1Term DIRECTORY =
      (fs, a) -> status(fs.getFile(a).isDirectory());
  public static final ShTest1Term FILE =
      (fs, a) -> status(fs.getFile(a).isFile());
  public static final ShTest1Term READABLE =
      (fs, a) -> status(fs.getFile(a).canRead());
  public static final ShTest1Term WRITABLE =
      (fs, a) -> status(fs.getFile(a).canWrite());
  public static final ShTest1Term EXECUTABLE =
      (fs, a) -> status(fs.getFile(a).canExecute());
  /**
   * A missing file has length 0, so it is false here.
   */
  public static final ShTest1Term NOTZEROFILE =
      (fs, a) -> status(fs.getFile(a).length() > 0);
  public static final ShTest1Term EMPTY = (fs, a) -> status(a.isEmpty());
  public static final ShTest1Term NONEMPTY = (fs, a) -> status(!a.isEmpty());

  /**
   * With modified, any existing file is newer than a missing one; two missing files tie, so both
   * NEWER and OLDER are false.
   */
  public static final ShTest2Terms NEWER =
      (fs, a, b) -> status(modified(fs.getFile(a)) > modified(fs.getFile(b)));
  public static final ShTest2Terms OLDER =
      (fs, a, b) -> status(modified(fs.getFile(a)) < modified(fs.getFile(b)));
  public static final ShTest2Terms EQUALS = (fs, a, b) -> status(a.equals(b));
  public static final ShTest2Terms NOT_EQUALS =
      (fs, a, b) -> status(!a.equals(b));
  /**
   * Compares by UTF-16 code unit, so "B" is less than "a".
   */
  public static final ShTest2Terms LESS =
      (fs, a, b) -> status(a.compareTo(b) < 0);
  public static final ShTest2Terms LESS_EQ =
      (fs, a, b) -> status(a.compareTo(b) <= 0);
  public static final ShTest2Terms GREATER =
      (fs, a, b) -> status(a.compareTo(b) > 0);
  public static final ShTest2Terms GREATER_EQ =
      (fs, a, b) -> status(a.compareTo(b) >= 0);
  public static final ShTest2Terms EQ =
      (fs, a, b) -> status(integer(a) == integer(b));
  public static final ShTest2Terms NE =
      (fs, a, b) -> status(integer(a) != integer(b));
  public static final ShTest2Terms LT =
      (fs, a, b) -> status(integer(a) < integer(b));
  public static final ShTest2Terms LE =
      (fs, a, b) -> status(integer(a) <= integer(b));
  public static final ShTest2Terms GT =
      (fs, a, b) -> status(integer(a) > integer(b));
  public static final ShTest2Terms GE =
      (fs, a, b) -> status(integer(a) >= integer(b));

  private ShTestStrategies() {}

  // exit status: 0 is true, 1 is false
  private static int status(boolean b) {
    return b ? 0 : 1;
  }

  // a missing file counts as older than any file
  private static long modified(File f) {
    return f.exists() ? f.lastModified() : Long.MIN_VALUE;
  }

  /**
   * Both sides are trimmed first, so " 7" equals "07"; text that is not a whole long, such as
   * "7.0" or a number past Long.MAX_VALUE, becomes a syntax error.
   */
  private static long integer(String s) {
    try {
      return Long.parseLong(s.trim());
    } catch(NumberFormatException e) {
      throw new ShTestSyntaxException();
    }
  }

}
