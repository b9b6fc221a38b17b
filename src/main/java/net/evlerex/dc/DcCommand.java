/*
 * One dc command, chosen by its character; parse gets the parser, model and reader, so it can read
 * register names and run macros.
 */
package net.evlerex.dc;

import java.io.IOException;

/**
 * dcの1文字のコマンド. マクロを実行するコマンドは渡されたparserで実行する.
 *
 * @param <E> コマンドが操作するdcコンピュータの型
 */
public interface DcCommand<E extends DcVisitor> {

	public void parse(DcParser<E> parser, E env, DcReader rd,
			boolean tail) throws IOException;

}
