package net.evlerex.dc.number;

/**
 * 数学的な環の元に対するインターフェース.
 *
 * @param <E> 環の型を表す自分自身
 */
public interface NumericalRingElement<E extends NumericalRingElement<E>> {

}
