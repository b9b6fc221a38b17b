package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedQCommand;

public class SedQParser implements SedCommandParser {

  public SedCommand parse(SedCommandBundle b,
      PushbackReader rd, SedLineOption l) throws IOException {
    int c, q = 0;

    if(l.options() > 1)
      throw new SedSyntaxException();

    // read exit code
    while((c = rd.read()) >= '0' && c <= '9')
      q = (q * 10) + (c - '0');
    if(c >= 0 && c != '\n' && c != ';' && c != '}')
      throw new SedSyntaxException();
    return new SedQCommand(q);
  }

}
