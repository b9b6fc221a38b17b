/*
 * Unchecked signal for the quit statement, which main catches to stop reading input.
 */
package net.evlerex.bc;

@SuppressWarnings("serial")
public class BcQuitException extends RuntimeException {

}
