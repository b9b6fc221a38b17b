/*
 * Checks that CpreLexer turns a preprocessor expression into typed tokens, with getToken giving
 * the current token and nextToken advancing until ENDMARKER.
 */
package net.evlerex.c.pre.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.StringReader;

import net.evlerex.c.pre.CpreSyntaxException;

import org.junit.jupiter.api.Test;

class CpreLexerTest {

  @Test
  void lexesEachKindOfToken() throws IOException {
    CpreLexer lx = new CpreLexer(1, new StringReader(
        "defined(FOO) && 0x1F << 2 >= 'a' || 1.5e3 != 077"));
    StringBuilder b = new StringBuilder();

    // The first token comes from getToken and each later one from nextToken, so the ENDMARKER
    // sentinel itself is never appended.
    for(CpreToken t = lx.getToken(); t != CpreToken.ENDMARKER; t = lx.nextToken()) {
      b.append(t.getClass().getSimpleName()).append(' ').append(t).append('\n');
    }
    // Hex 0x1F becomes 31, 'a' becomes 97, octal 077 becomes 63 and 1.5e3 becomes 1500.0. >= is a
    // CpreRelop1 and != a CpreRelop2.
    assertEquals("CpreOperator DEFINED\nCpreOperator LPAREN\nCpreSymbol SYMBOL FOO\n"
        + "CpreOperator RPAREN\nCpreOperator L_AND\nCpreIntegerToken INTEGER 31\n"
        + "CpreOperator SHIFTL\nCpreIntegerToken INTEGER 2\nCpreRelop1 GE\n"
        + "CpreIntegerToken INTEGER 97\nCpreOperator L_OR\nCpreFloatToken FLOAT 1500.0\n"
        + "CpreRelop2 NE\nCpreIntegerToken INTEGER 63\n", b.toString());
  }

  @Test
  void floatStartingWithZeroAndShortEscapes() throws IOException {
    CpreLexer lx = new CpreLexer(1, new StringReader("0.5 '\\0' '\\t'"));

    // A leading 0 followed by a dot still gives a float rather than an octal, and the escapes give
    // 0 and 9.
    assertEquals("FLOAT 0.5", lx.getToken().toString());
    assertEquals("INTEGER 0", lx.nextToken().toString());
    assertEquals("INTEGER 9", lx.nextToken().toString());
  }

  @Test
  void strayCharacterIsASyntaxError() throws IOException {
    CpreLexer lx = new CpreLexer(1, new StringReader("1 @ 2"));

    // Advancing past 1 reaches @, which throws.
    assertThrows(CpreSyntaxException.class, lx::nextToken);
  }

}
