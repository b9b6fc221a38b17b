/*
 * Feeds a dc program one character at a time and serves inserted macro text before the underlying
 * reader. insert places the new text ahead of the unread rest of the earlier insertion and drops
 * the part already read.
 */
package net.evlerex.dc;

import java.io.IOException;

/**
 * dcプログラムを1文字ずつ読む. 挿入されたマクロ(末尾呼び出し)を先に読む.
 *
 */
public class DcReader {

	private LookaheadReader reader;
	private String inserted = "";
	private int pos = 0;

	public DcReader(LookaheadReader reader) {
		this.reader = reader;
	}

	public int read() throws IOException {
		return pos < inserted.length() ? inserted.charAt(pos++) : reader.read();
	}

	/**
	 * @return 読む文字が残っていないときtrue
	 */
	public boolean isEnd() throws IOException {
		int c;

		if(pos < inserted.length()) {
			return false;
		} else if((c = reader.read()) < 0) {
			return true;
		}
		reader.unread(c);
		return false;
	}

	/**
	 * 次に読む文字の前にマクロを挿入する.
	 * @param macro 挿入する文字列
	 */
	public void insert(String macro) {
		inserted = macro + inserted.substring(pos);
		pos = 0;
	}

}
