/*
 * Integer token held as a long; the string form parses in the given radix, so "ff" with radix 16
 * gives 255.
 */
package net.evlerex.c.pre.parser;

public class CpreIntegerToken implements CpreToken {
    
    private long value;
    
    public CpreIntegerToken(long value) {
        this.value = value;
    }
    
    public CpreIntegerToken(String digits, int radix) {
        this(Long.parseLong(digits, radix));
    }
    
    public String toString() {
        return "INTEGER " + value;
    }
    
}
