/*
 * Runs dc on a given input stream, a given print stream and the system shell. readLine reads a
 * line of input, and execShell runs a command through sh -c.
 */
package net.evlerex.dc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * 標準の入出力とシステムのシェルを使うdcコンピュータ.
 *
 */
public class DcDefaultModel extends DcModel {

	private BufferedReader input;
	private PrintStream output;

	public DcDefaultModel(InputStream ins, PrintStream ous) {
		this.input = new BufferedReader(new InputStreamReader(ins));
		this.output = ous;
	}

	public PrintStream getOutput() {
		return output;
	}

	public String readLine() throws IOException {
		return input.readLine();
	}

	public void execShell(String cmd) {
		try {
			Process p = new ProcessBuilder("sh", "-c", cmd)
					.redirectErrorStream(true).start();

			// Flushing first puts earlier dc output ahead of the child's merged stdout and stderr;
			// failures are printed to stderr and not rethrown.
			output.flush();
			p.getInputStream().transferTo(output);
			p.waitFor();
		} catch(IOException | InterruptedException e) {
			System.err.println("dc: " + e.getMessage());
		}
	}

}
