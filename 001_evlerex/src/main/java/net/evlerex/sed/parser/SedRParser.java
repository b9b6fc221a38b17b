package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedRCommand;

public class SedRParser implements SedCommandParser {

  public SedCommand parse(SedCommandBundle bl,
      PushbackReader rd, SedLineOption l) throws IOException {
    int c;
    StringBuffer b = new StringBuffer();

    // read filename
    if(l.options() != 1)
      throw new SedSyntaxException();
    while((c = rd.read()) >= 0 && c != '\n')
      b.appendCodePoint(c);
    if(b.length() == 0)
      throw new SedSyntaxException();
    return new SedRCommand(b.toString());
  }

}
