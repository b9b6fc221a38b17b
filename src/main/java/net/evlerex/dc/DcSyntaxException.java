package net.evlerex.dc;

/**
 * dcプログラム中，文法エラーがあった場合にスローされる.
 *
 */
public class DcSyntaxException extends RuntimeException {

}
