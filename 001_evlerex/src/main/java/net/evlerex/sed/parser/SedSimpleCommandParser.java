package net.evlerex.sed.parser;

import java.io.IOException;
import java.io.PushbackReader;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedCommandBundle;
import net.evlerex.sed.SedCommandParser;
import net.evlerex.sed.SedLineOption;

public class SedSimpleCommandParser implements SedCommandParser {

  private SedCommand cmd;


  public SedSimpleCommandParser(SedCommand command) {
    cmd = command;
  }


  public SedCommand parse(SedCommandBundle b,
      PushbackReader rd, SedLineOption l) throws IOException {
    return cmd;
  }

}
