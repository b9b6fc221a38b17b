/*
 * Six constants naming the equality and ordering comparison operators.
 */
package net.evlerex.c.pre.parser;

public enum CpreOperatorType {

    EQ, NE, LT, LE, GT, GE
    
}
