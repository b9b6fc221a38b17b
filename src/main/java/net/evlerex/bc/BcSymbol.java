/*
 * Wraps a symbol's text with equality and hash by that text; a BcStringLiteral with the same text
 * is never equal to it.
 */
package net.evlerex.bc;

public class BcSymbol {

	private String represent;
	
	public BcSymbol(String rep) {
		this.represent = rep;
	}
	
	public int hashCode() {
		return represent.hashCode();
	}
	
	public boolean equals(Object o) {
		if(o instanceof BcSymbol && represent.equals(o.toString())) {
			return true;
		} else {
			return false;
		}
	}
	
	public String toString() {
		return represent;
	}
	
}
