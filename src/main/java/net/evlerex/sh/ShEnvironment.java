/*
 * An empty type that ShProcess.main takes as its environment argument.
 */
package net.evlerex.sh;

public interface ShEnvironment {

}
