package net.evlerex.dc;

/**
 * dcコンピュータに直接コマンドを入力する際の，コマンドのvisitorインターフェ
 * ース．
 *
 */
public interface DcVisitor {

	/**
	 * Object を コンピュータに push する.
	 */
	public void push(Object obj);

	/**
	 * 数値をParseすると同時にコンピュータにpushする.
	 * @param num 数値を表す文字列
	 */
	public void pushNumber(String num);

	/**
	 * dcコマンド中のShellモード<code>!</code>時のコマンドを実行する.
	 * @param cmd 実行したいコマンド
	 */
	public void execShell(String cmd);

}
