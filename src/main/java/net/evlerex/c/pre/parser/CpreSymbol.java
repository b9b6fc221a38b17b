/*
 * Interns identifier tokens. getInstance returns one shared object per name from a static HashMap,
 * so equal names give the same token and can be compared with ==. The method is synchronized
 * because that map is shared.
 */
package net.evlerex.c.pre.parser;

import java.util.HashMap;
import java.util.Map;

public class CpreSymbol implements CpreToken {
    
    private static final Map<String, CpreSymbol> SYMBOLS =
            new HashMap<String, CpreSymbol>();
    
    private String name;
    
    private CpreSymbol(String name) {
        this.name = name;
    }
    
    public static synchronized CpreSymbol getInstance(String name) {
        return SYMBOLS.computeIfAbsent(name, CpreSymbol::new);
    }
    
    public String toString() {
        return "SYMBOL " + name;
    }
    
}
