/*
 * Pairs each relational operator with the dc command character that getCommand returns.
 */
package net.evlerex.bc;

public enum BcRelop {

	EQ('\uff1d'),
	NE('\u2260'),
	LT('\uff1c'),
	LE('\u2266'),
	GT('\uff1e'),
	GE('\u2267');

	private char command;
	
	private BcRelop(char c) {
		this.command = c;
	}
	
	public char getCommand() {
		return command;
	}
	
}
