/*
 * Syntax error whose message is prefixed with "line N: ", or reads "X expected but Y found".
 */
package net.evlerex.c.pre;

import net.evlerex.c.pre.parser.CpreToken;

public class CpreSyntaxException extends RuntimeException {
    
    public CpreSyntaxException(int line, String message) {
        super("line " + line + ": " + message);
    }
    
    public CpreSyntaxException(int line, CpreToken expected, CpreToken found) {
        this(line, expected + " expected but " + found + " found");
    }
    
}
