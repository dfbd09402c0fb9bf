/*
 * Fixes the byte codes shared by JsonLexer and JsonParser, and turns a code into the phrase error
 * messages put after Expected.
 */
package unnamed;

/** The token codes JsonLexer returns, and how error messages name them. */
public final class JsonTokens {
    public static final byte OTHER = 0;
    public static final byte STRING = 1;
    public static final byte STRING_ESC = 2;
    public static final byte WHITESPACE = 3;
    public static final byte COMMA = 4;
    public static final byte COLON = 5;
    public static final byte BEGIN_OBJ = 6;
    public static final byte END_OBJ = 7;
    public static final byte BEGIN_LIST = 8;
    public static final byte END_LIST = 9;
    public static final byte EOF = 10;
    public static final byte INVALID = 127;

    private JsonTokens() {
    }

    public static String tokenDescription(byte token) {
        switch (token) {
            case STRING:
                return "quotation mark '\"'";
            case STRING_ESC:
                return "string escape sequence '\\'";
            case COMMA:
                return "comma ','";
            case COLON:
                return "colon ':'";
            case BEGIN_OBJ:
                return "start of the object '{'";
            case END_OBJ:
                return "end of the object '}'";
            case BEGIN_LIST:
                return "start of the array '['";
            case END_LIST:
                return "end of the array ']'";
            case EOF:
                return "end of the input";
            case INVALID:
                return "invalid token";
            default:
                // OTHER and WHITESPACE fall here; the lexer never hands back WHITESPACE as a
                // token, since it skips white space first, so in practice a bare literal is the
                // one named valid token.
                return "valid token";
        }
    }
}
