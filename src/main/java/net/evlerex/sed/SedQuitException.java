package net.evlerex.sed;

/**
 * thrown by 'q' to end sed with an exit code.
 */
public class SedQuitException extends RuntimeException {

	private int code;

	public SedQuitException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
