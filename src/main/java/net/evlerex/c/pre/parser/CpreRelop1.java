/*
 * Ordering comparison tokens, kept apart from the equality tokens of CpreRelop2.
 */
package net.evlerex.c.pre.parser;

public enum CpreRelop1 implements CpreToken {
    
    LT, LE, GT, GE
    
}
