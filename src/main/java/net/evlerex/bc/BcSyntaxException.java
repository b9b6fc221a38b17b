/*
 * Unchecked error for invalid bc input or an exhausted name range; main reports it and resumes
 * reading.
 */
package net.evlerex.bc;

@SuppressWarnings("serial")
public class BcSyntaxException extends RuntimeException {

}
