package net.evlerex.dc.number;

/**
 * 加算，乗算＋商のあまりによる除算ができる環に対するインターフェース.
 *
 * @param <E> 環の型を表す自分自身
 */
public interface AlgebricInteger<E extends NumericalRingElement<E>> {

	/**
	 * この数がゼロかどうかを返す.
	 * @return ゼロのときtrue
	 */
	public boolean isZero();

	/**
	 * この数の符号を返す.
	 * @return この数の符号
	 */
	public int signum();

	/**
	 * この環において除算を行う．
	 * ただし，この環がユークリッド環であることが条件である．
	 * @param e 除数
	 * @return 商
	 */
	public E divide(E e);

	/**
	 * この環において余りを求める．
	 * ただし，この環がユークリッド環であることが条件である．
	 * @param e 除数
	 * @return 余り
	 */
	public E remainder(E e);

	/**
	 * 商と余りを同時に返す.
	 * ただし，この環がユークリッド環であることが条件である．
	 * @param e 除数
	 * @return 商と余りを含んだクラス
	 */
	public QuotientAndRemainder<E> divideAndRemainder(E e);

}
