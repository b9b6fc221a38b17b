/*
 * Runs the test builtin through ShTestParser and checks its status: 0 for true and 1 for false,
 * with malformed operands throwing ShTestSyntaxException.
 */
package net.evlerex.sh.testcmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Path;

import net.evlerex.sh.ShEnvironment;
import net.evlerex.sh.ShLocalFileSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShTestParserTest {

  /**
   * main takes a full argv, so the command name goes in slot 0.
   */
  private static int test(String... args) throws IOException {
    String[] argv = new String[args.length + 1];

    argv[0] = "test";
    System.arraycopy(args, 0, argv, 1, args.length);
    return ShTestParser.getDefault().main(new ShEnvironment() {}, new ShLocalFileSystem(),
        System.in, System.out, System.err, argv);
  }

  @Test
  void job() throws IOException {
    assertEquals(0, test("3", "-lt", "5"));
    assertEquals(1, test("5", "-lt", "3"));
  }

  @Test
  void notAndOrWithParentheses() throws IOException {
    assertEquals(1, test("!", "3", "-lt", "5"));
    // -a binds tighter than -o, giving true or (false and false), which is true, so the status is
    // 0.
    assertEquals(0, test("1", "-eq", "1", "-o", "1", "-eq", "2", "-a", "1", "-eq", "2"));
    // The parentheses group the -o first, giving true and false, which is false, so the status is
    // 1.
    assertEquals(1, test("(", "1", "-eq", "1", "-o", "1", "-eq", "2", ")", "-a", "1", "-eq", "2"));
  }

  @Test
  void filesStringsAndIntegers(@TempDir Path dir) throws IOException {
    assertEquals(0, test("-d", dir.toString()));
    assertEquals(1, test("-f", dir.toString()));
    assertEquals(0, test("abc", "=", "abc"));
    assertEquals(1, test("abc", "!=", "abc"));
    assertEquals(0, test("10", "-ge", "9"));
  }

  @Test
  void missingOperandIsASyntaxErrorAndNoOperandIsFalse() throws IOException {
    // A missing right operand throws, while no operands at all are false.
    assertThrows(ShTestSyntaxException.class, () -> test("3", "-lt"));
    assertThrows(ShTestSyntaxException.class, () -> test("1", "-a"));
    assertEquals(1, test());
  }

}
