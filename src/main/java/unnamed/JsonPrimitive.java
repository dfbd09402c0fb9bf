/*
 * Gives primitives a shared text form: toString prints getContent bare, and JsonLiteral overrides
 * it to quote strings.
 */
package unnamed;

/**
 * A JSON string, number, boolean or null. getContent is the value's text without quotes (the
 * text "null" for null); isString tells a quoted string from a bare literal.
 */
public abstract class JsonPrimitive extends JsonElement {

    public abstract boolean isString();

    public abstract String getContent();

    @Override
    public String toString() {
        return getContent();
    }
}
