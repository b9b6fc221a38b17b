/*
 * Thrown to stop a dc program, carrying how many macro levels to leave.
 */
package net.evlerex.dc;

/**
 * <code>q</code>コマンドによって，dcプログラムを終了させるための例外．
 *
 */
public class DcQuitSignalException extends RuntimeException {

	/** 抜けるマクロの段数 */
	int levels;

	public DcQuitSignalException(int levels) {
		this.levels = levels;
	}

}
