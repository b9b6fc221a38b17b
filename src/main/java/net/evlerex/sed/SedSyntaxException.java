package net.evlerex.sed;

/**
 * thrown when a sed script has a syntax error.
 */
public class SedSyntaxException extends RuntimeException {

	public SedSyntaxException() {
		super("syntax error");
	}

	public SedSyntaxException(String message) {
		super(message);
	}

}
