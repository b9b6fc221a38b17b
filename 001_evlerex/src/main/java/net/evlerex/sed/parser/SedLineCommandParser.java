package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;

public abstract class SedLineCommandParser implements SedCommandParser {

  abstract protected SedCommand getCommand(String string);


  protected boolean validate(SedLineOption l) {
    return true;
  }


  public SedCommand parse(SedCommandBundle bl, PushbackReader rd,
      SedLineOption l) throws IOException {
    int c;
    StringBuffer b  = new StringBuffer();
    boolean esc = false;

    // read text up to the newline; a backslash continues it onto the next line
    while((c = rd.read()) >= 0 && (c != '\n' || esc)) {
      if(esc) {
        if(c == '\n') {
          esc = false;
          b.append('\n');
        } else {
          esc = false;
          b.append('\\').appendCodePoint(c);
        }
      } else {
        esc = (c == '\\');
        if(!esc)
          b.appendCodePoint(c);
      }
    }
    if(c >= 0)
      rd.unread(c);
    if(b.length() > 0 && b.charAt(0) == '\n')
      b.deleteCharAt(0);
    return getCommand(b.toString());
  }

}
