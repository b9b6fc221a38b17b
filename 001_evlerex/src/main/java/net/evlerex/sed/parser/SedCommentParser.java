package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;

public class SedCommentParser implements SedCommandParser {

  public SedCommand parse(SedCommandBundle b,
      PushbackReader rd, SedLineOption l) throws IOException {
    int c;

    if(l.options() != 0)
      throw new SedSyntaxException();

    while((c = rd.read()) >= 0 && c != '\n')
      ;
    return null;
  }

}
