package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;
import java.util.ArrayList;
import java.util.List;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandLine;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;
import net.evlerex.sed.SedParser;
import net.evlerex.sed.SedSyntaxException;
import net.evlerex.sed.cmd.SedCompositeCommand;

public class SedCompositeParser implements SedCommandParser {

  private int skipws(PushbackReader rd) throws IOException {
    int c;

    while((c = rd.read()) >= 0 && Character.isWhitespace(c))
      ;
    return c;
  }


  public SedCommand parse(SedCommandBundle b,
      PushbackReader rd, SedLineOption l) throws IOException {
    int c;
    List<SedCommandLine> d = new ArrayList<SedCommandLine>();

    for(;;) {
      if((c = skipws(rd)) == '}')
        return new SedCompositeCommand(d);
      else if(c < 0)
        throw new SedSyntaxException();
      rd.unread(c);
      d.add(SedParser.parseLine(b, rd));
      if((c = rd.read()) == '}')
        return new SedCompositeCommand(d);
      else if(c == '\n' || c == ';') {
        continue;
      }
      throw new SedSyntaxException(String.valueOf((char)c));
    }
  }

}
