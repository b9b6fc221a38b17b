package net.evlerex.dc.number;

/**
 * 商と余りを伴う返り値を表すクラス.
 *
 * @param <Q> 商と余りを扱う型を表す型変数
 */
public class QuotientAndRemainder<Q> {

	private Q quotient;
	private Q remainder;

	/**
	 * 商と余りを保持する
	 * @param q 商
	 * @param r 余り
	 */
	public QuotientAndRemainder(Q q, Q r) {
		this.quotient  = q;
		this.remainder = r;
	}

	/**
	 * 商を返す
	 * @return 商
	 */
	public Q getQuotient() {
		return quotient;
	}

	/**
	 * 余りを返す
	 * @return 余り
	 */
	public Q getRemainder() {
		return remainder;
	}

}
