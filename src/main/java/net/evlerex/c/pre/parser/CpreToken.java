/*
 * Common type of preprocessor tokens, with ENDMARKER as a single shared instance that prints as
 * "ENDMARKER".
 */
package net.evlerex.c.pre.parser;

public interface CpreToken {
    
    public static final CpreToken ENDMARKER = new CpreToken() {
        
        public String toString() {
            return "ENDMARKER";
        }
        
    };
    
}
