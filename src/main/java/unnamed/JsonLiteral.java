/*
 * Holds a primitive as text plus a flag for whether it was quoted; printing, equality and hashing
 * all depend on both.
 */
package unnamed;

/**
 * A JSON string, number or boolean. The content is the body's text; a string literal prints
 * quoted and escaped, any other literal prints bare.
 */
public final class JsonLiteral extends JsonPrimitive {
    public final boolean isString;
    public final String content;

    public JsonLiteral(Object body, boolean isString) {
        // Acts as a null check: a null body throws NullPointerException before any field is set.
        body.getClass();
        this.isString = isString;
        // The text is fixed here from the body's toString, so new JsonLiteral(42, false) has
        // content 42 and prints as 42.
        this.content = body.toString();
    }

    @Override
    public boolean isString() {
        return isString;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        if (!isString) {
            return content;
        }
        StringBuilder builder = new StringBuilder();
        JsonEscapes.appendEscaped(builder, content);
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonLiteral)) {
            return false;
        }
        JsonLiteral that = (JsonLiteral) other;
        // The flag takes part, so the string "1" and the number 1 have the same content yet are
        // not equal.
        return isString == that.isString && content.equals(that.content);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isString) * 31 + content.hashCode();
    }
}
