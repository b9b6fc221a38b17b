/*
 * Base for commands whose name character and description are fixed when they are built; subclasses
 * supply process and inherit both getters.
 */
package net.evlerex.sed.cmd;

import net.evlerex.sed.SedCommand;

/**
 * abstract class for the simple commands.
 */
public abstract class SedSimpleCommand implements SedCommand {

	private String desc;
	private char   name;

	/**
	 * Both fields are set only here, and no setters exist.
	 */
	protected SedSimpleCommand(char name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return desc;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return name;
	}

}
