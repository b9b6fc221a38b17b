package net.evlerex.dc;

/**
 * <code>q</code>コマンドによって，dcプログラムを終了させるための例外．
 *
 */
public class DcQuitSignalException extends RuntimeException {

}
