/*
 * Streams input lines from each named file in turn, or from standard input when the list is empty,
 * always holding one line read ahead so isLast can tell whether the current line is the final one
 * of all input. A file that cannot be opened is reported on standard error and skipped.
 */
package net.evlerex.sed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * the input lines of all the files, or of the standard input.
 */
public class SedLineBuffer {

	private Deque<String> files;
	private BufferedReader reader;
	private String next;
	private long lineno = 0;

	public SedLineBuffer(List<String> files) throws IOException {
		this.files = new ArrayDeque<String>(files);
		if(files.isEmpty()) {
			reader = new BufferedReader(new InputStreamReader(System.in));
		}
		next = read();
	}

	private String read() throws IOException {
		String s;

		while(reader == null || (s = reader.readLine()) == null) {
			if(reader != null) reader.close();
			if(files.isEmpty()) return null;
			try {
				reader = new BufferedReader(new FileReader(files.peek()));
			} catch(IOException e) {
				System.err.println("sed: can't read " + files.peek());
				reader = null;
			}
			files.poll();
		}
		return s;
	}

	/**
	 * @return the next line, or null at the end of the input
	 */
	public String readLine() throws IOException {
		String s = next;

		if(s != null) {
			// The count runs on across files rather than restarting at each one.
			lineno++;
			next = read();
		}
		return s;
	}

	public boolean isLast() {
		return next == null;
	}

	public long getLineNumber() {
		return lineno;
	}

}
