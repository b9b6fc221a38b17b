/*
 * Unchecked exception that parseLR throws when the tokens form no valid expression.
 */
package net.evlerex.sh.testcmd;

public class ShTestSyntaxException extends RuntimeException {

  public ShTestSyntaxException() {
  }

}
