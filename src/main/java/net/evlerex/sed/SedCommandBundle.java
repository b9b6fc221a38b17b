package net.evlerex.sed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.evlerex.sed.cmd.SedSimpleCommand;
import net.evlerex.sed.cmd.SedWCommand;
import net.evlerex.sed.cmd.SedYCommand;
import net.evlerex.sed.parser.SedAParser;
import net.evlerex.sed.parser.SedBParser;
import net.evlerex.sed.parser.SedCParser;
import net.evlerex.sed.parser.SedCommentParser;
import net.evlerex.sed.parser.SedCompositeParser;
import net.evlerex.sed.parser.SedIParser;
import net.evlerex.sed.parser.SedLabelParser;
import net.evlerex.sed.parser.SedLineCommandParser;
import net.evlerex.sed.parser.SedQParser;
import net.evlerex.sed.parser.SedRParser;
import net.evlerex.sed.parser.SedSParser;
import net.evlerex.sed.parser.SedSimpleCommandParser;
import net.evlerex.sed.parser.SedTParser;

/**
 * the parsers of the commands, by their letters.
 */
public class SedCommandBundle {

	private interface Action {
		void process(SedSpace sb, SedLineBuffer rd) throws IOException;
	}

	private Map<Character, SedCommandParser> parsers =
		new HashMap<Character, SedCommandParser>();

	public SedCommandBundle() {
		parsers.put('#', new SedCommentParser());
		parsers.put('{', new SedCompositeParser());
		parsers.put('q', new SedQParser());
		parsers.put('r', new SedRParser());
		parsers.put('s', new SedSParser());
		parsers.put('y', (bundle, rd, opt) -> {
			int d = rd.read();
			SedSParser p = new SedSParser();
			String before = p.parseStr(rd, d);

			return new SedYCommand(before, p.parseStr(rd, d));
		});
		parsers.put('a', new SedAParser());
		parsers.put('i', new SedIParser());
		parsers.put('c', new SedCParser());
		parsers.put(':', new SedLabelParser());
		parsers.put('b', new SedBParser());
		parsers.put('t', new SedTParser());
		parsers.put('w', new SedLineCommandParser() {
			protected SedCommand getCommand(String name) {
				return new SedWCommand(name);
			}
		});
		simple('p', "Print", (sb, rd) -> sb.printImmediate(sb.toString()));
		simple('P', "Print the first line", (sb, rd) ->
				sb.printImmediate(sb.toString().split("\n", -1)[0]));
		simple('d', "Delete", (sb, rd) -> sb.deleteLine());
		simple('D', "Delete the first line", (sb, rd) -> sb.deleteFirstLine());
		simple('n', "Next", (sb, rd) -> {
			if(rd.isLast()) throw new SedQuitException(0);
			if(sb.isAutoprint()) sb.printImmediate(sb.toString());
			sb.setPatternSpace(rd.readLine());
		});
		simple('N', "Append the next line", (sb, rd) -> {
			if(rd.isLast()) throw new SedQuitException(0);
			sb.setPatternSpace(sb + "\n" + rd.readLine());
		});
		simple('g', "Copy the hold space", (sb, rd) -> sb.setPatternSpace(sb.getHoldSpace()));
		simple('G', "Append the hold space", (sb, rd) ->
				sb.setPatternSpace(sb + "\n" + sb.getHoldSpace()));
		simple('h', "Copy to the hold space", (sb, rd) -> sb.setHoldSpace(sb.toString()));
		simple('H', "Append to the hold space", (sb, rd) ->
				sb.setHoldSpace(sb.getHoldSpace() + "\n" + sb));
		simple('x', "Exchange", (sb, rd) -> {
			String h = sb.getHoldSpace();

			sb.setHoldSpace(sb.toString());
			sb.setPatternSpace(h);
		});
		simple('=', "Print the line number", (sb, rd) ->
				sb.printImmediate(String.valueOf(rd.getLineNumber())));
		simple('l', "List", (sb, rd) -> {
			StringBuilder b = new StringBuilder();

			for(char c : sb.toString().toCharArray()) {
				int k = "\\\u0007\b\f\n\r\t\u000b".indexOf(c);

				b.append(k >= 0 ? "\\" + "\\abfnrtv".charAt(k)
						: c < ' ' || c == 127 ? String.format("\\%03o", (int)c)
						: String.valueOf(c));
			}
			sb.printImmediate(b.append('$').toString());
		});
	}

	private void simple(char c, String desc, Action a) {
		parsers.put(c, new SedSimpleCommandParser(new SedSimpleCommand(c, desc) {
			public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
				a.process(sb, rd);
			}
		}));
	}

	public SedCommandParser getParser(char c) {
		return parsers.get(c);
	}

}
