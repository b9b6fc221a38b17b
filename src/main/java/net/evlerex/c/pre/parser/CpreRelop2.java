/*
 * Equality comparison tokens, kept apart from the ordering tokens of CpreRelop1.
 */
package net.evlerex.c.pre.parser;

public enum CpreRelop2 implements CpreToken {
    
    EQ, NE
    
}
