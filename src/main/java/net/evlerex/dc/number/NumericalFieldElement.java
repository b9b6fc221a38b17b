package net.evlerex.dc.number;

/**
 * 逆数をもち，除算ができる数学的な体に対するインターフェース.
 *
 * @param <E> 体の型を表す自分自身
 */
public interface NumericalFieldElement<E extends NumericalFieldElement<E>> {

	/**
	 * この数の逆数を返す
	 * @return この数の逆数
	 */
	public E invert();

	/**
	 * 割り算を行い，その結果を返す.
	 * @param e 除数
	 * @return 商
	 */
	public E divide(E e);

}
