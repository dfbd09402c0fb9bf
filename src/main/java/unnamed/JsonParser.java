/*
 * Parses by recursive descent: readElement peeks one token to pick the value kind, consumes it,
 * and calls itself for each nested value, so nesting depth is bounded by the call stack. Objects
 * and arrays are collected in plain collections and then wrapped unmodifiable into JsonMap and
 * JsonList; literals keep their source text. Writing back needs no parser state, because every
 * element prints itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Reads JSON text into a tree of JsonElements (JsonMap, JsonList, JsonLiteral and the null
 * literal ModelSerializer.INSTANCE) and writes a tree back as compact JSON text. Malformed input
 * fails with kotlinx.serialization.SerializationException naming the offset.
 */
public final class JsonParser {
    /** The parser with the standard settings. */
    public static final JsonParser DEFAULT = new JsonParser();

    /** How this format writes text (compact, keys in their own order). */
    public final Settings config = Settings.DEFAULT;

    /** The serializers module of this format: none beyond the built-in ones. */
    public final Wrapper defaultWrapper = NavUtils.DEFAULT_WRAPPER;

    /** The tree of the whole text; anything after the first value other than white space fails. */
    public final JsonElement parseToElement(String text) {
        JsonLexer lexer = new JsonLexer(text);
        JsonElement element = readElement(lexer);
        // Requiring EOF makes trailing content fail: for 1 2 the literal 1 is read, then the 2
        // gives Expected end of the input, but had '2' instead.
        lexer.consumeExpectedToken(JsonTokens.EOF);
        return element;
    }

    /** parseToElement under the name other callers use. */
    public final JsonElement parse(String text) {
        return parseToElement(text);
    }

    /** The element as JSON text; the serializer is the element's own (JsonElement serializer). */
    public final String encodeToString(Object serializer, JsonElement element) {
        // The serializer argument is ignored; the text comes from the element's own toString.
        return element.toString();
    }

    private static JsonElement readElement(JsonLexer lexer) {
        byte token = lexer.peekNextToken();
        switch (token) {
            case JsonTokens.BEGIN_OBJ: {
                lexer.consumeNextToken();
                LinkedHashMap content = new LinkedHashMap();
                // Handles {} up front, so the loop below always expects at least one key.
                if (lexer.peekNextToken() == JsonTokens.END_OBJ) {
                    lexer.consumeNextToken();
                } else {
                    while (true) {
                        // Keys must be quoted; a trailing comma as in {"a":1,} fails here, since
                        // the closing brace is not a quote.
                        String key = lexer.consumeString();
                        lexer.consumeExpectedToken(JsonTokens.COLON);
                        // A repeated key overwrites the earlier value but keeps the place of its
                        // first appearance in the map's order.
                        content.put(key, readElement(lexer));
                        byte next = lexer.consumeNextToken();
                        if (next == JsonTokens.END_OBJ) {
                            break;
                        }
                        if (next != JsonTokens.COMMA) {
                            throw lexer.fail("Expected ',' or '}' in an object", Math.max(0, lexer.currentPosition - 1));
                        }
                    }
                }
                JsonMap map = new JsonMap();
                map.content = Collections.unmodifiableMap(content);
                return map;
            }
            case JsonTokens.BEGIN_LIST: {
                lexer.consumeNextToken();
                ArrayList content = new ArrayList();
                // Handles [] up front; a trailing comma as in [1,] reaches readElement with ] next
                // and fails with Expected a JSON value.
                if (lexer.peekNextToken() == JsonTokens.END_LIST) {
                    lexer.consumeNextToken();
                } else {
                    while (true) {
                        content.add(readElement(lexer));
                        byte next = lexer.consumeNextToken();
                        if (next == JsonTokens.END_LIST) {
                            break;
                        }
                        if (next != JsonTokens.COMMA) {
                            throw lexer.fail("Expected ',' or ']' in an array", Math.max(0, lexer.currentPosition - 1));
                        }
                    }
                }
                JsonList list = new JsonList();
                list.content = Collections.unmodifiableList(content);
                return list;
            }
            case JsonTokens.STRING:
                return new JsonLiteral(lexer.consumeString(), true);
            case JsonTokens.OTHER: {
                String literal = lexer.consumeStringLenient();
                // null becomes the one shared null element rather than a literal, which is what
                // JsonObjectReader tests for to treat a field as missing.
                if (literal.equals("null")) {
                    return ModelSerializer.INSTANCE;
                }
                if (!literal.equals("true") && !literal.equals("false")) {
                    // Anything else bare must be a number.
                    try {
                        // Only checks that the text parses as a double; the value is discarded, so
                        // 12.50 stays 12.50 rather than becoming 12.5.
                        Double.parseDouble(literal);
                    } catch (NumberFormatException e) {
                        // The offset points back to the literal's first character, since
                        // consumeStringLenient has already moved past it.
                        throw lexer.fail("Unexpected literal '" + literal + "'", Math.max(0, lexer.currentPosition - literal.length()));
                    }
                }
                return new JsonLiteral(literal, false);
            }
            default:
                throw lexer.fail("Expected a JSON value", lexer.currentPosition);
        }
    }
}
