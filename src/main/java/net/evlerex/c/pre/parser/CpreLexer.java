/*
 * Splits the text of a preprocessor expression into tokens, holding one token of lookahead. The
 * constructor lexes the first token into the token field. nextToken, eatToken and eatTokenOpt
 * replace it with the next token read from the same PushbackReader, and stop at ENDMARKER. Each
 * token is lexed by the state machine in _getToken. It starts with skipws, reads one character at
 * a time, and pushes back the first character that does not belong to the token, so the next call
 * starts on that character. Errors raise CpreSyntaxException with the line number given to the
 * constructor, which no method changes.
 */
package net.evlerex.c.pre.parser;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.evlerex.c.pre.CpreSyntaxException;

public final class CpreLexer {
    
    /**
     * Single-character tokens that have no two-character form, keyed by character code as Integer
     * so the int read from the reader can be looked up directly; _getToken returns them at once
     * from INIT.
     */
    private static final Map<Integer, CpreToken> OP1;
    
    
    /**
     * must be two characters or less
     */
    static final String ERR001 = "more than two characters is not allowed";
    
    
    static {
        Map<Integer, CpreToken> o = new HashMap<Integer, CpreToken>();
        
        o.put((int)'?' , CpreOperator.TRI1);
        o.put((int)':' , CpreOperator.TRI2);
        o.put((int)'~' , CpreOperator.B_NOT);
        o.put((int)'(' , CpreOperator.LPAREN);
        o.put((int)')' , CpreOperator.RPAREN);
        o.put((int)',' , CpreOperator.COMMA);
        
        OP1 = Collections.unmodifiableMap(o);
    }
    
    // instance fields
    private CpreToken token;
    /**
     * Shared by every call of getToken, so characters pushed back at the end of one token are the
     * first read for the next.
     */
    private PushbackReader reader;
    private int headchr = 0;
    /**
     * Set once in the constructor and only passed into error messages.
     */
    private int lineno;
    
    /**
     * Lexes the first token right away, so getToken is valid as soon as the object exists. The
     * read followed by unread only peeks and leaves the reader where it was. On empty or
     * all-whitespace input the token is ENDMARKER.
     */
    public CpreLexer(int ln, Reader rd) throws IOException {
        this.reader = new PushbackReader(rd);
        this.headchr = reader.read();
        if(headchr >= 0)  reader.unread(headchr);
        this.lineno = ln;
        this.token  = getToken(ln, reader);
    }
    
    public CpreToken getToken() {
        return token;
    }
    
    /**
     * Advances unless ENDMARKER has been reached; after that, every call returns ENDMARKER without
     * touching the reader.
     */
    public CpreToken nextToken() throws IOException {
        if(!token.equals(CpreToken.ENDMARKER)) {
            headchr = reader.read();
            if(headchr >= 0)  reader.unread(headchr);
            token = getToken(lineno, reader);
        }
        return token;
    }
    
    /**
     * Consumes the current token if it equals t and returns the one after it; otherwise throws
     * CpreSyntaxException naming t as expected and the current token as found, without advancing.
     */
    public CpreToken eatToken(CpreToken t) throws IOException {
        if(!token.equals(t)) {
            throw new CpreSyntaxException(lineno, t, token);
        } else {
            return nextToken();
        }
    }
    
    /**
     * Advances only when the current token equals t, never throws on a mismatch, and returns
     * whichever token is current afterwards.
     */
    public CpreToken eatTokenOpt(CpreToken t) throws IOException {
        if(token.equals(t)) {
            return nextToken();
        } else {
            return token;
        }
    }
    
    public int getLineNumber() {
        return lineno;
    }
    
    /**
     * Reads one character at a point where the token cannot end yet, so EOF becomes a syntax error
     * instead of -1.
     */
    private static int rde(int ln, PushbackReader rd) throws IOException {
        int c;
        
        if((c = rd.read()) < 0) {
            throw new CpreSyntaxException(ln, "unexpected EOF");
        } else {
            return c;
        }
    }
    
    /**
     * Unchecked, so skipws can signal end of input through _getToken without a throws clause;
     * getToken catches it and returns ENDMARKER. Only EOF before a token starts ends this way,
     * while EOF inside a token is handled by each state.
     */
    private static class EndException extends RuntimeException {
        
    }
    
    // skips whitespace and '#' comments up to end of line
    private static int skipws(PushbackReader rd) throws IOException {
        // cm is true inside a '#' comment; the newline that ends the comment is consumed and
        // clears it, so the next line is read normally.
        boolean cm = false;
        int c;
        
        while((c = rd.read()) >= 0) {
            if(cm) {
                cm = c != '\n';
                continue;
            } else if(c == '#') {
                cm = true;
            } else if(!Character.isWhitespace(c)) {
                return c;
            }
        }
        if(c < 0)  throw new EndException();
        return c;
    }
    
    /**
     * Reads exactly one digit 0-7 and returns its value; any other character or EOF is a syntax
     * error.
     */
    private static int getoct1(int ln, PushbackReader rd
            ) throws IOException {
        int c;
        
        if((c = rde(ln, rd)) >= '0' && c <= '7') {
            return c - '0';
        } else {
            throw new CpreSyntaxException(ln, "octal number required");
        }
    }
    
    /**
     * Reads one to three octal digits: the first is required, up to two more are taken while they
     * are octal, and the first non-octal character is pushed back. Example: 101 gives (1*8+0)*8+1
     * = 65.
     */
    private static int getoct(int ln, PushbackReader rd) throws IOException {
        int v = getoct1(ln, rd), c;

        for(int i = 0; i < 2 && (c = rd.read()) >= 0; i++) {
            if(c < '0' || c > '7') {
                rd.unread(c);
                break;
            }
            v = v * 8 + c - '0';
        }
        return v;
    }
    
    /**
     * One hex digit in either case, value 0-15; any other character or EOF is a syntax error.
     */
    private static int gethex1(int ln, PushbackReader rd
            ) throws IOException {
        int c;
        
        if((c = rde(ln, rd)) >= '0' && c <= '9') {
            return c - '0';
        } else if(c >= 'a' && c <= 'f') {
            return c - 'a' + 0xa;
        } else if(c >= 'A' && c <= 'F') {
            return c - 'A' + 0xa;
        } else {
            throw new CpreSyntaxException(ln, "hexadecimal number required");
        }
    }
    
    /**
     * Exactly four hex digits, most significant first; Java evaluates the operands left to right,
     * so the first call reads the first digit. Example: 0041 gives 0*4096+0*256+4*16+1 = 65.
     */
    private static int gethex(int ln, PushbackReader rd) throws IOException {
        return gethex1(ln, rd) * 16 * 16 * 16 + gethex1(ln, rd) * 16 * 16
                + gethex1(ln, rd) * 16 + gethex1(ln, rd);
    }
    
    /**
     * Exactly two hex digits, the first one high: 7f gives 7*16+15 = 127.
     */
    private static int gethexc(int ln, PushbackReader rd) throws IOException {
        return gethex1(ln, rd) * 16 + gethex1(ln, rd);
    }
    
    /**
     * Runs the state machine from INIT to one finished token; each state either sets stat and
     * breaks to read more, or returns a token. b1 collects the text of numbers and symbols, and c0
     * holds the value of a character literal until its closing quote is seen.
     */
    static CpreToken _getToken(int ln, PushbackReader rd)
            throws IOException {
        State stat   = State.INIT;
        StringBuffer b1 = new StringBuffer();
        CpreToken c0 = null;
        
        while(true) switch(stat) {
        case INIT:
            int c;
            
            // Only INIT skips whitespace and comments, so they can separate tokens but never
            // appear inside one.
            if((c = skipws(rd)) == '<') {
                stat = State.LT;
            } else if(c == '>') {
                stat = State.GT;
            } else if(c == '=') {
                stat = State.EQ;
            } else if(c == '!') {
                stat = State.EX;
            } else if(c == '&') {
                stat = State.AND;
            } else if(c == '|') {
                stat = State.OR;
            } else if(c == '+') {
                stat = State.PLUS;
            } else if(c == '-') {
                stat = State.MINUS;
            } else if(c == '*') {
                stat = State.ASTERISK;
            } else if(c == '/') {
                stat = State.SLASH;
            } else if(c == '%') {
                stat = State.PERCENT;
            } else if(c == '^') {
                stat = State.CARET;
            } else if(c == '\'') {
                stat = State.CH1;
            } else if(OP1.containsKey(c)) {
                return OP1.get(c);
            } else if(c == '0') {
                stat = State.ZERO;
            } else if(c >= '1' && c <= '9') {
                b1   = new StringBuffer().append((char)c);
                stat = State.NUMBER;
            } else if((c >= 'a' && c <= 'z') ||
                    (c >= 'A' && c <= 'Z') || c == '_') {
                b1   = new StringBuffer().appendCodePoint(c);
                stat = State.SYMBOL;
            } else {
                // Any other character, including a non-ASCII letter or a double quote, stops
                // lexing with an error.
                throw new CpreSyntaxException(ln, "invalid character");
            }
            break;
        case LT:
            // For operators with a two-character form, a following character that does not extend
            // the token is pushed back, and EOF ends the token as the one-character form.
            if((c = rd.read()) < 0) {
                return CpreRelop1.LT;
            } else if(c == '=') {
                return CpreRelop1.LE;
            } else if(c == '<') {
                return CpreOperator.SHIFTL;
            } else {
                rd.unread(c);
                return CpreRelop1.LT;
            }
        case GT:
            if((c = rd.read()) < 0) {
                return CpreRelop1.GT;
            } else if(c == '=') {
                return CpreRelop1.GE;
            } else if(c == '>') {
                return CpreOperator.SHIFTR;
            } else {
                rd.unread(c);
                return CpreRelop1.GT;
            }
        case EQ:
            // A lone = is never a token: it must be followed by a second =, and EOF here is an
            // error.
            if((c = rd.read()) < 0) {
                throw new CpreSyntaxException(ln, "unexpected EOF");
            } else if(c == '=') {
                return CpreRelop2.EQ;
            } else {
                throw new CpreSyntaxException(ln,
                        "assignment operator is not valid");
            }
        case EX:
            if((c = rd.read()) < 0) {
                return CpreOperator.L_NOT;
            } else if(c == '=') {
                return CpreRelop2.NE;
            } else {
                rd.unread(c);
                return CpreOperator.L_NOT;
            }
        case AND:
            if((c = rd.read()) < 0) {
                return CpreOperator.B_AND;
            } else if(c == '&') {
                return CpreOperator.L_AND;
            } else {
                rd.unread(c);
                return CpreOperator.B_AND;
            }
        case OR:
            if((c = rd.read()) < 0) {
                return CpreOperator.B_OR;
            } else if(c == '|') {
                return CpreOperator.L_OR;
            } else {
                rd.unread(c);
                return CpreOperator.B_OR;
            }
        case PLUS:
            // These have no two-character form, so the read and unread leave the reader as it was.
            if((c = rd.read()) < 0) {
                return CpreOperator.ADD;
            } else {
                rd.unread(c);
                return CpreOperator.ADD;
            }
        case MINUS:
            if((c = rd.read()) < 0) {
                return CpreOperator.SUB;
            } else {
                rd.unread(c);
                return CpreOperator.SUB;
            }
        case ASTERISK:
            if((c = rd.read()) < 0) {
                return CpreOperator.MUL;
            } else {
                rd.unread(c);
                return CpreOperator.MUL;
            }
        case SLASH:
            if((c = rd.read()) < 0) {
                return CpreOperator.DIV;
            } else {
                rd.unread(c);
                return CpreOperator.DIV;
            }
        case CARET:
            if((c = rd.read()) < 0) {
                return CpreOperator.B_XOR;
            } else {
                rd.unread(c);
                return CpreOperator.B_XOR;
            }
        case PERCENT:
            if((c = rd.read()) < 0) {
                return CpreOperator.MOD;
            } else {
                rd.unread(c);
                return CpreOperator.MOD;
            }
        case ZERO:
            // Entered after a leading 0 with b1 still empty. 0x leads to hex digits, another digit
            // leads to octal with that digit as the first in b1, and a dot leads to a float that
            // starts with 0. Example: 017 gives text 17 in radix 8.
            if((c = rd.read()) < 0) {
                return new CpreIntegerToken("0", 10);
            } else if(c == 'x') {
                stat = State.NUMBER_HEX;
            } else if(c >= '0' && c <= '9') {
                b1.append((char)c);
                stat = State.NUMBER_OCT;
            } else if(c == '.') {
                b1.append("0.");
                stat = State.FLOAT1;
            } else {
                rd.unread(c);
                return new CpreIntegerToken("0", 10);
            }
            break;
        // Decimal digits after a nonzero first digit; a dot or e switches to a float, so 12e3 is a
        // float while 12 is an integer.
        case NUMBER:
            if((c = rd.read()) < 0) {
                return new CpreIntegerToken(b1.toString(), 10);
            } else if(c >= '0' && c <= '9') {
                b1.append((char)c);
            } else if(c == '.') {
                b1.append((char)c);
                stat = State.FLOAT1;
            } else if(c == 'e' || c == 'E') {
                b1.append((char)c);
                stat = State.FLOAT_E1;
            } else {
                rd.unread(c);
                return new CpreIntegerToken(b1.toString(), 10);
            }
            break;
        case NUMBER_OCT:
            if((c = rd.read()) < 0) {
                return new CpreIntegerToken(b1.toString(), 8);
            } else if(c >= '0' && c <= '9') {
                b1.append((char)c);
            } else {
                rd.unread(c);
                return new CpreIntegerToken(b1.toString(), 8);
            }
            break;
        case NUMBER_HEX:
            if((c = rd.read()) < 0) {
                return new CpreIntegerToken(b1.toString(), 16);
            } else if((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') ||
                    (c >= 'A' && c <= 'F')) {
                b1.append((char)c);
            } else {
                rd.unread(c);
                return new CpreIntegerToken(b1.toString(), 16);
            }
            break;
        // After the dot at least one digit is required, so 1. followed by a non-digit is an error.
        case FLOAT1:
            if((c = rde(ln, rd)) >= '0' && c <= '9') {
                b1.append((char)c);
                stat = State.FLOAT2;
            } else {
                throw new CpreSyntaxException(ln, "number required");
            }
            break;
        case FLOAT2:
            if((c = rd.read()) < 0) {
                return new CpreFloatToken(b1.toString());
            } else if(c >= '0' && c <= '9') {
                b1.append((char)c);
            } else if(c == 'e' || c == 'E') {
                b1.append((char)c);
                stat = State.FLOAT_E1;
            } else {
                rd.unread(c);
                return new CpreFloatToken(b1.toString());
            }
            break;
        // The exponent takes an optional sign and then at least one digit. Example: 1.5e-3 passes
        // through NUMBER, FLOAT1, FLOAT2, FLOAT_E1, FLOAT_E2 and FLOAT_E3 and yields a float token
        // with text 1.5e-3.
        case FLOAT_E1:
            if((c = rde(ln, rd)) >= '0' && c <= '9') {
                b1.append((char)c);
                stat = State.FLOAT_E3;
            } else if(c == '+' || c == '-') {
                b1.append((char)c);
                stat = State.FLOAT_E2;
            } else {
                throw new CpreSyntaxException(ln, "number required");
            }
            break;
        case FLOAT_E2:
            if((c = rde(ln, rd)) >= '0' && c <= '9') {
                b1.append((char)c);
                stat = State.FLOAT_E3;
            } else {
                throw new CpreSyntaxException(ln, "number required");
            }
            break;
        case FLOAT_E3:
            if((c = rd.read()) < 0) {
                return new CpreFloatToken(b1.toString());
            } else if(c >= '0' && c <= '9') {
                b1.append((char)c);
            } else {
                rd.unread(c);
                return new CpreFloatToken(b1.toString());
            }
            break;
        // Takes letters, digits and underscores after a first letter or underscore. The whole word
        // defined becomes the DEFINED operator, every other word becomes a symbol, and the
        // stopping character is pushed back.
        case SYMBOL:
            if((c = rd.read()) >= 'a' && c <= 'z' ||
                    c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_') {
                b1.appendCodePoint(c);
                break;
            } else if(b1.toString().equals("defined")) {
                rd.unread(c);
                return CpreOperator.DEFINED;
            } else {
                rd.unread(c);
                return CpreSymbol.getInstance(b1.toString());
            }
        // After the opening quote, a backslash starts an escape and any other character is itself
        // the value.
        case CH1:
            if((c = rd.read()) == '\\') {
                stat = State.CH2;
            } else {
                stat = State.CH3;
                c0 = new CpreIntegerToken(c);
            }
            break;
        case CH2:
            switch(c = rd.read()) {
            case 'b':
                c0 = new CpreIntegerToken(0x08L);
                break;
            case 'r':
                c0 = new CpreIntegerToken(0x0dL);
                break;
            case 'n':
                c0 = new CpreIntegerToken(0x0aL);
                break;
            case 't':
                c0 = new CpreIntegerToken(0x09L);
                break;
            // The first digit is pushed back so getoct reads it as one of up to three octal
            // digits, which here gives at most 377 octal, 255.
            case '0': case '1': case '2': case '3':
                rd.unread(c);
                c0 = new CpreIntegerToken(getoct(ln, rd));
                break;
            // u takes exactly four hex digits and x takes exactly two.
            case 'u':
                c0 = new CpreIntegerToken(gethex(ln, rd));
                break;
            case 'x':
                c0 = new CpreIntegerToken(gethexc(ln, rd));
                break;
            // Any other escaped character stands for its own code, so a backslash followed by a
            // quote gives the code of the quote.
            default:
                c0 = new CpreIntegerToken(c);
                break;
            }
            stat = State.CH3;
            break;
        // A literal holds one character or one escape, so anything but the closing quote here is
        // an error.
        case CH3:
            if((c = rd.read()) != '\'') {
                throw new CpreSyntaxException(ln, ERR001);
            } else {
                return c0;
            }
        }
    }
    
    /**
     * Turns end of input before a token into ENDMARKER; the constructor and nextToken call it, and
     * it works with any PushbackReader.
     */
    public static CpreToken getToken(int ln, PushbackReader rd)
            throws IOException {
        try {
            return _getToken(ln, rd);
        } catch(EndException e) {
            return CpreToken.ENDMARKER;
        }
    }
    
    /**
     * One state for each kind of partly read token; every token starts in INIT.
     */
    private static enum State {
        INIT, LT, GT, EQ, EX, AND, OR, PLUS, MINUS, ASTERISK, SLASH,
        CARET, PERCENT, ZERO, NUMBER, NUMBER_OCT, NUMBER_HEX,
        FLOAT1, FLOAT2, FLOAT_E1, FLOAT_E2, FLOAT_E3,
        SYMBOL, CH1, CH2, CH3
    }

}
