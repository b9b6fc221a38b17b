package net.evlerex.sed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import net.evlerex.sed.cmd.SedLabel;

/**
 * the pattern space, the hold space and the state that the commands set
 * for one cycle.
 */
public class SedSpace {

	private String pattern = "", hold = "";
	private PrintStream output;
	private boolean autoprint;
	private boolean deleted, restart, succeed;
	private SedLabel nextLabel;
	private StringBuilder appended = new StringBuilder();
	private Map<String, PrintStream> writers = new HashMap<String, PrintStream>();

	public SedSpace(PrintStream output, boolean autoprint) {
		this.output = output;
		this.autoprint = autoprint;
	}

	public SedPatternEngine getEngine() {
		return SedBasicRegexEngine.getInstance();
	}

	/**
	 * starts a cycle with the next line, or with what 'D' left.
	 * @return false at the end of the input
	 */
	public boolean next(SedLineBuffer rd) throws IOException {
		String s;

		deleted = succeed = false;
		if(restart) {
			restart = false;
			return true;
		} else if((s = rd.readLine()) == null) {
			return false;
		}
		pattern = s;
		return true;
	}

	/**
	 * ends a cycle: prints the pattern space unless deleted, then the
	 * appended text.
	 */
	public void endCycle() {
		if(autoprint && !deleted) {
			output.println(pattern);
		}
		output.print(appended);
		appended.setLength(0);
		nextLabel = null;
	}

	public void close() {
		output.flush();
		for(PrintStream w : writers.values()) {
			w.close();
		}
	}

	public boolean isAutoprint() {
		return autoprint;
	}

	public void setPatternSpace(String s) {
		pattern = s;
	}

	public String getHoldSpace() {
		return hold;
	}

	public void setHoldSpace(String s) {
		hold = s;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void deleteLine() {
		deleted = true;
	}

	/**
	 * 'D': deletes up to the first newline and starts the next cycle
	 * without reading a line.
	 */
	public void deleteFirstLine() {
		int i = pattern.indexOf('\n');

		deleted = true;
		if(i >= 0) {
			pattern = pattern.substring(i + 1);
			restart = true;
		}
	}

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean b) {
		succeed = b;
	}

	public SedLabel getNextLabel() {
		return nextLabel;
	}

	public void setNextLabel(SedLabel label) {
		nextLabel = label;
	}

	public void printImmediate(String s) {
		output.println(s);
	}

	public void insertLines(String s) {
		printImmediate(s);
	}

	public void appendLines(String s) {
		appended.append(s).append('\n');
	}

	public void setFileToRead(String name) {
		try {
			appended.append(new String(Files.readAllBytes(Paths.get(name))));
		} catch(IOException e) {
			// sed reads nothing from a file that cannot be read
		}
	}

	public void setFileToWrite(String name) throws IOException {
		PrintStream w = writers.get(name);

		if(w == null) {
			writers.put(name, w = new PrintStream(new FileOutputStream(name)));
		}
		w.println(pattern);
	}

	public String toString() {
		return pattern;
	}

}
