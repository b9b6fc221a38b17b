/*
 * PushbackReader whose pushback buffer holds size characters; unreading more than that throws
 * IOException.
 */
package net.evlerex.dc;

import java.io.PushbackReader;
import java.io.Reader;

/**
 * 指定した文字数だけ先読み(押し戻し)ができるReader.
 *
 */
public class LookaheadReader extends PushbackReader {

	public LookaheadReader(Reader reader, int size) {
		super(reader, size);
	}

}
