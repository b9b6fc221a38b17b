/*
 * Branch command that, when processed, only stores its target label on the SedSpace; the jump is
 * left to whatever reads that label. The label comes from the shared SedLabel registry, so
 * commands naming the same label hold the same object, and equality and hashing follow that label.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * 'b' command in the sed.
 */
public class SedBCommand implements SedCommand {

	private SedLabel label;

	public SedBCommand(String name) {
		// getInstance returns one SedLabel per name, so equal names yield the same object.
		this.label = SedLabel.getInstance(name);
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "Branch";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return 'b';
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace sb, SedLineBuffer rd) throws IOException {
		// Only the target is recorded; no line is read, printed or changed here.
		sb.setNextLabel(label);
	}

	public SedLabel getLabel() {
		return label;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return label.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if(obj instanceof SedBCommand) {
			// SedLabel has no equals of its own, so this compares identity, which the per-name
			// registry makes match comparing names.
			return label.equals(((SedBCommand)obj).label);
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, label loop prints as bloop, with no space.
		return new StringBuilder("b").append(label.getLabelName()).toString();
	}

}
