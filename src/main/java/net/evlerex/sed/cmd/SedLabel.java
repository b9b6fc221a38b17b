/*
 * Label definition that doubles as a command whose process does nothing, so it only marks a place
 * that branch commands name. Instances are kept per name in a static map, which makes each name
 * give exactly one object. Branch commands rely on that for equality by identity.
 */
package net.evlerex.sed.cmd;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.evlerex.sed.SedCommand;
import net.evlerex.sed.SedLineBuffer;
import net.evlerex.sed.SedSpace;

/**
 * label
 */
public class SedLabel implements SedCommand {

	/**
	 * The map is static and nothing removes entries from it, so the same name in different scripts
	 * gives the same object.
	 */
	private static Map<String,SedLabel> instances =
		new HashMap<String,SedLabel>();

	private String name;

	private SedLabel(String name) {
		this.name = name;
	}

	/**
	 * returns the shared label instance for the given name.
	 */
	public static synchronized SedLabel getInstance(String name) {
		SedLabel label;

		// The lookup and insert happen under the method's lock. Without it, two threads could each
		// create an object for one name, because HashMap does no locking.
		if((label = instances.get(name)) == null) {
			label = new SedLabel(name);
			instances.put(name, label);
		}
		return label;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getLongDescription()
	 */
	public String getLongDescription() {
		return "label";
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#getName()
	 */
	public char getName() {
		return ':';
	}

	public String getLabelName() {
		return name;
	}

	/*
	 * (non-Javadoc)
	 * @see net.evlerex.sed.SedCommand#process(net.evlerex.sed.SedSpace, net.evlerex.sed.SedLineBuffer)
	 */
	public void process(SedSpace space, SedLineBuffer rd) throws IOException {
		// Nothing happens at run time; the label only marks a position.
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, name loop prints as :loop.
		return new StringBuilder(":").append(name).toString();
	}

}
