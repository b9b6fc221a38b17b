/*
 * Wraps the text of a string literal from the lexer; equality and hash follow that text, and it
 * never equals a BcSymbol with the same text.
 */
package net.evlerex.bc;

public class BcStringLiteral {

	private String represent;
	
	public BcStringLiteral(String rep) {
		this.represent = rep;
	}
	
	public int hashCode() {
		return represent.hashCode();
	}
	
	public boolean equals(Object o) {
		if(o instanceof BcStringLiteral && represent.equals(o.toString())) {
			return true;
		} else {
			return false;
		}
	}
	
	public String toString() {
		return represent;
	}
	
}
