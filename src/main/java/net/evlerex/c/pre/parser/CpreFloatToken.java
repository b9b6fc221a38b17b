/*
 * Floating-point token holding Double.parseDouble of its digits; bad digits throw
 * NumberFormatException.
 */
package net.evlerex.c.pre.parser;

public class CpreFloatToken implements CpreToken {
    
    private double value;
    
    public CpreFloatToken(String digits) {
        this.value = Double.parseDouble(digits);
    }
    
    public String toString() {
        return "FLOAT " + value;
    }
    
}
