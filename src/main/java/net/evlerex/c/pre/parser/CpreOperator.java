/*
 * Operator and punctuation tokens of preprocessor expressions; comparisons are kept in their own
 * enums.
 */
package net.evlerex.c.pre.parser;

public enum CpreOperator implements CpreToken {
    
    TRI1, TRI2, B_NOT, L_NOT, LPAREN, RPAREN, COMMA, SHIFTL, SHIFTR,
    B_AND, L_AND, B_OR, L_OR, B_XOR, ADD, SUB, MUL, DIV, MOD, DEFINED
    
}
