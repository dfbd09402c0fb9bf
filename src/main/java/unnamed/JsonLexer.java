/*
 * Turns a character sequence into one-character tokens for the tree reader, with currentPosition
 * as its only state: every read method first skips white space, then looks at or moves past the
 * character there. JsonParser drives it by peeking to choose what to read, then consuming; strings
 * and bare literals are taken whole by consumeString and consumeStringLenient. Every failure goes
 * through fail, which throws with the offset and a window of the input.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * Reads JSON text token by token for the tree reader (SetScrollListener's JSON mode). Tokens are
 * the byte codes of JsonTokens: 0 a literal (number, true, false, null), 1 a quoted string,
 * 2 a string escape, 3 white space, 4 a comma, 5 a colon, 6 and 7 the start and end of an object,
 * 8 and 9 the start and end of an array, 10 the end of the input, 127 an invalid character.
 * White space is skipped before every token. currentPosition is the index of the next character
 * to read.
 */
public final class JsonLexer {
    public final CharSequence source;
    /**
     * JsonParser and JsonErrors read this to place error offsets. The methods here never move it
     * past source.length(), because every advance is guarded by a length check, including the
     * four-character step of a unicode escape.
     */
    public int currentPosition;

    public JsonLexer(CharSequence source) {
        this.source = source;
    }

    /** The token class of c. */
    public static byte tokenClass(char c) {
        switch (c) {
            case '"':
                return JsonTokens.STRING;
            case '\\':
                return JsonTokens.STRING_ESC;
            case ' ':
            case '\t':
            case '\n':
            case '\r':
                return JsonTokens.WHITESPACE;
            case ',':
                return JsonTokens.COMMA;
            case ':':
                return JsonTokens.COLON;
            case '{':
                return JsonTokens.BEGIN_OBJ;
            case '}':
                return JsonTokens.END_OBJ;
            case '[':
                return JsonTokens.BEGIN_LIST;
            case ']':
                return JsonTokens.END_LIST;
            default:
                // Control characters below space, other than tab, newline and carriage return, are
                // invalid; everything else (letters, digits, signs, non-ASCII) is OTHER, the start
                // or body of a bare literal.
                return c < ' ' ? JsonTokens.INVALID : JsonTokens.OTHER;
        }
    }

    private void skipWhitespace() {
        while (currentPosition < source.length()
                && tokenClass(source.charAt(currentPosition)) == JsonTokens.WHITESPACE) {
            currentPosition++;
        }
    }

    /** The next token, without consuming it. */
    public byte peekNextToken() {
        // Skipping white space moves currentPosition even though the token itself is not consumed,
        // so a following consume starts right on it.
        skipWhitespace();
        if (currentPosition >= source.length()) {
            return JsonTokens.EOF;
        }
        return tokenClass(source.charAt(currentPosition));
    }

    /** Consumes the next character that is not white space and returns its token. */
    public byte consumeNextToken() {
        skipWhitespace();
        if (currentPosition >= source.length()) {
            return JsonTokens.EOF;
        }
        // The post-increment consumes exactly one character, so a token is always one character
        // wide; longer values are read by consumeString or consumeStringLenient.
        return tokenClass(source.charAt(currentPosition++));
    }

    /** Consumes the next token, failing unless it is expected; returns it. */
    public byte consumeExpectedToken(byte expected) {
        // If the input was already exhausted at start, nothing moves and the message names EOF
        // instead of a character.
        int start = currentPosition;
        byte token = consumeNextToken();
        if (token != expected) {
            String found = currentPosition > start && currentPosition <= source.length()
                    ? "'" + source.charAt(currentPosition - 1) + "'" : "EOF";
            // For input "a" 1 read after a key with COLON expected, the 1 is consumed and the
            // message is Expected colon ':', but had '1' instead, at the offset of the 1.
            throw fail("Expected " + JsonTokens.tokenDescription(expected) + ", but had " + found
                    + " instead", currentPosition > 0 ? currentPosition - 1 : 0);
        }
        return token;
    }

    /** True when a value can start at the next character (not a separator, a closing bracket or the end). */
    public boolean canConsumeValue() {
        skipWhitespace();
        if (currentPosition >= source.length()) {
            return false;
        }
        char c = source.charAt(currentPosition);
        // A quote counts as a value start, so a string value is accepted; only separators, closing
        // brackets and the end of input are refused.
        return c != '}' && c != ']' && c != ':' && c != ',';
    }

    /** Consumes a quoted string and returns its content with the escapes resolved. */
    public String consumeString() {
        skipWhitespace();
        if (currentPosition >= source.length() || source.charAt(currentPosition) != '"') {
            throw fail("Expected " + JsonTokens.tokenDescription(JsonTokens.STRING), currentPosition);
        }
        // Steps past the opening quote; the loop then copies characters until the closing quote,
        // which is consumed too.
        currentPosition++;
        StringBuilder text = new StringBuilder();
        while (true) {
            if (currentPosition >= source.length()) {
                // An unterminated string fails at the end of the input rather than returning what
                // was read so far.
                throw fail("Unexpected EOF", currentPosition);
            }
            char c = source.charAt(currentPosition++);
            if (c == '"') {
                return text.toString();
            }
            if (c != '\\') {
                text.append(c);
                continue;
            }
            if (currentPosition >= source.length()) {
                throw fail("Unexpected EOF after escape character", currentPosition);
            }
            char escaped = source.charAt(currentPosition++);
            switch (escaped) {
                case '"':
                case '\\':
                case '/':
                    text.append(escaped);
                    break;
                case 'b':
                    text.append('\b');
                    break;
                case 'f':
                    text.append('\f');
                    break;
                case 'n':
                    text.append('\n');
                    break;
                case 'r':
                    text.append('\r');
                    break;
                case 't':
                    text.append('\t');
                    break;
                case 'u':
                    if (currentPosition + 4 > source.length()) {
                        throw fail("Unexpected EOF during unicode escape", currentPosition);
                    }
                    try {
                        text.append((char) Integer.parseInt(
                                source.subSequence(currentPosition, currentPosition + 4).toString(), 16));
                    } catch (NumberFormatException e) {
                        throw fail("Invalid unicode escape", currentPosition);
                    }
                    // Advanced only after a successful parse, so a failure reports the offset of
                    // the first hex digit.
                    currentPosition += 4;
                    break;
                default:
                    // currentPosition - 1 is the character after the backslash, such as the q in
                    // \q.
                    throw fail("Invalid escaped char '" + escaped + "'", currentPosition - 1);
            }
        }
    }

    /**
     * A quoted string as consumeString reads it, or else an unquoted literal: the characters up to
     * the next white space, separator, bracket or quote.
     */
    public String consumeStringLenient() {
        skipWhitespace();
        if (currentPosition >= source.length()) {
            throw fail("EOF", currentPosition);
        }
        if (source.charAt(currentPosition) == '"') {
            return consumeString();
        }
        // A bare literal runs over OTHER characters only; for input true, the run stops at the
        // comma, returns true and leaves currentPosition on the comma.
        int start = currentPosition;
        while (currentPosition < source.length()
                && tokenClass(source.charAt(currentPosition)) == JsonTokens.OTHER) {
            currentPosition++;
        }
        if (currentPosition == start) {
            // Reached when the first character is a separator, bracket, backslash or control
            // character, none of which can start a literal.
            throw fail("Expected beginning of the string, but got " + source.charAt(start), start);
        }
        return source.subSequence(start, currentPosition).toString();
    }

    /** Throws a SerializationException for the current position; declared to return it for "throw fail(...)". */
    public RuntimeException fail(String message) {
        throw fail(message, currentPosition);
    }

    /** Throws a SerializationException naming position and a stretch of the input around it. */
    public RuntimeException fail(String message, int position) {
        // Shows up to 30 characters either side of position; for offset 100 in a 200-character
        // input that is characters 70 to 129, with five dots marking text cut off at each end.
        int from = Math.max(0, position - 30);
        int to = Math.min(source.length(), position + 30);
        String around = source.subSequence(from, to).toString();
        throw new SerializationException("Unexpected JSON token at offset " + position + ": " + message
                + "\nJSON input: " + (from > 0 ? "....." : "") + around + (to < source.length() ? "....." : ""));
    }
}
