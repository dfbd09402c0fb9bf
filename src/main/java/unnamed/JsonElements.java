/*
 * Gathers static helpers for JSON handling. The as-readers narrow an element to the kind a caller
 * expects, the int and long readers parse a primitive's content text, and the of-builders wrap
 * Java values as primitives, mapping null to the one shared JSON null. Each alias delegates to a
 * single implementation, so behaviour changes belong in that implementation.
 */
package unnamed;

/**
 * Reading and building JSON values (JsonElement and its kinds). The as... readers check the kind
 * of an element and fail with IllegalArgumentException naming the element when it is another
 * kind; several of them go by more than one name, as the callers use them.
 */
public final class JsonElements {
    /** The JSON null. */
    public static final ModelSerializer JSON_NULL = ModelSerializer.INSTANCE;

    /**
     * Private so the holder is never instantiated, since all its members are static.
     */
    private JsonElements() {
    }

    private static IllegalArgumentException wrongKind(JsonElement element, String kind) {
        // The message names the element's simple class name, or null when no element was given.
        // For example, asObject on a JsonList reports "Element JsonList is not a JsonObject".
        return new IllegalArgumentException("Element " + (element == null ? "null" : element.getClass().getSimpleName()) + " is not a " + kind);
    }

    /** The element as a JSON array. */
    public static JsonList asArray(JsonElement element) {
        // A null element fails the instanceof test, so it throws rather than returning null.
        if (element instanceof JsonList) {
            return (JsonList) element;
        }
        throw wrongKind(element, "JsonArray");
    }

    public static JsonList array(JsonElement element) {
        return asArray(element);
    }

    public static JsonList asJsonArray(JsonElement element) {
        return asArray(element);
    }

    public static JsonList asJsonList(JsonElement element) {
        return asArray(element);
    }

    public static JsonList jsonArray(JsonElement element) {
        return asArray(element);
    }

    /** The element as a JSON object. */
    public static JsonMap asObject(JsonElement element) {
        if (element instanceof JsonMap) {
            return (JsonMap) element;
        }
        throw wrongKind(element, "JsonObject");
    }

    public static JsonMap jsonObject(JsonElement element) {
        return asObject(element);
    }

    /** The element as a JSON object, for the readers that take the fields of one. */
    public static JsonMap unwrap(JsonElement element) {
        return asObject(element);
    }

    /** The element as a JSON primitive (string, number, boolean or null). */
    public static JsonPrimitive asPrimitive(JsonElement element) {
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive) element;
        }
        throw wrongKind(element, "JsonPrimitive");
    }

    public static JsonPrimitive primitive(JsonElement element) {
        return asPrimitive(element);
    }

    public static JsonPrimitive asJsonPrimitive(JsonElement element) {
        return asPrimitive(element);
    }

    public static JsonPrimitive jsonPrimitive(JsonElement element) {
        return asPrimitive(element);
    }

    /** The primitive's content as an int; NumberFormatException when it is not one. */
    public static int asInt(JsonPrimitive primitive) {
        // Parses the content text, so "1.5" or a value beyond the int range throws.
        return Integer.parseInt(primitive.getContent());
    }

    public static int intValue(JsonPrimitive primitive) {
        return asInt(primitive);
    }

    /** The primitive's content as an int, or null when it is not one. */
    public static Integer intOrNull(JsonPrimitive primitive) {
        try {
            // The same parse as asInt, but failure becomes null: content "abc" gives null, while
            // "-7" gives -7.
            return Integer.valueOf(Integer.parseInt(primitive.getContent()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The primitive's content as a long; NumberFormatException when it is not one. */
    public static long asLong(JsonPrimitive primitive) {
        // Covers values past the int range; for example, 3000000000 parses here but fails in
        // asInt.
        return Long.parseLong(primitive.getContent());
    }

    /** A JSON number; a null number gives the JSON null. */
    public static JsonPrimitive ofNumber(Number number) {
        // A null number gives the shared JSON null rather than a literal, so callers can pass
        // optional values directly.
        if (number == null) {
            return JSON_NULL;
        }
        return new JsonLiteral(number, false);
    }

    public static JsonPrimitive numberOf(Number number) {
        return ofNumber(number);
    }

    public static JsonPrimitive numberPrimitive(Number number) {
        return ofNumber(number);
    }

    /** A JSON string; a null string gives the JSON null. */
    public static JsonPrimitive ofString(String value) {
        if (value == null) {
            return JSON_NULL;
        }
        // Strings use the same literal type as numbers and are told apart by its flag.
        return new JsonLiteral(value, true);
    }

    public static JsonPrimitive stringPrimitive(String value) {
        return ofString(value);
    }

    public static JsonPrimitive primitiveOf(String value) {
        return ofString(value);
    }
}
