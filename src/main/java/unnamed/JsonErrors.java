/*
 * Holds failure helpers the tree reader shares; each builds its message and points one character
 * before the lexer's position, never below offset 0.
 */
package unnamed;

/** Failures of the JSON tree reader that several places report the same way. */
public final class JsonErrors {

    private JsonErrors() {
    }

    /** A comma right before the closing bracket of entity ("object" or "array"): not valid JSON. */
    public static RuntimeException invalidTrailingComma(JsonLexer lexer, String entity) {
        throw lexer.fail("Trailing comma before the end of JSON " + entity,
                Math.max(0, lexer.currentPosition - 1));
    }
}
