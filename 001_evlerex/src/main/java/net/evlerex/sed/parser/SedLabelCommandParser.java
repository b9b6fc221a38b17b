package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;

public abstract class SedLabelCommandParser implements SedCommandParser {

  abstract protected SedCommand getCommand(String name);


  protected boolean validate(SedLineOption l) {
    return true;
  }


  public SedCommand parse(SedCommandBundle bl, PushbackReader rd,
      SedLineOption l) throws IOException {
    int c;
    StringBuffer b  = new StringBuffer();

    // check the line options
    if(!validate(l))
      throw new SedSyntaxException();

    // read label
    while((c = rd.read()) >= 0 &&
        c != '\n' && c != ';' && c != '}')
      b.appendCodePoint(c);
    if(b.length() == 0)
      throw new SedSyntaxException();
    if(c >= 0)
      rd.unread(c);
    return getCommand(b.toString());
  }

}
