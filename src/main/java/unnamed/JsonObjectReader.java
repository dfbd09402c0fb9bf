/*
 * Walks a parsed JSON object field by field: each read removes its key from a copy, remaining, and
 * converts the element through the caller's function, so once the known fields are read,
 * remainingFields gives the rest as JSON text to keep. Reads may come in any order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Reads the fields of a JSON object one by one and keeps track of the ones not read yet, so that
 * fields this version does not know can be kept and written back (remainingFields). A field that
 * is absent or the JSON null literal counts as missing.
 */
public final class JsonObjectReader {
    /** The object read. */
    public final JsonMap source;
    /** The fields not read yet, in the object's order. */
    public final LinkedHashMap remaining;

    public JsonObjectReader(JsonMap source) {
        source.getClass();
        this.source = source;
        // A copy, so removing read keys leaves source whole; it keeps source's order because it is
        // filled from source's entries in turn.
        this.remaining = new LinkedHashMap(source);
    }

    /**
     * The field under key converted by reader; a missing field fails with
     * IllegalArgumentException "Missing required field 'key'".
     */
    public final Object readRequired(String key, Function1 reader) {
        // Reading the same key twice still finds it, since take looks it up in source; only
        // remaining loses it.
        JsonElement element = take(key);
        if (element == null) {
            throw new IllegalArgumentException("Missing required field '" + key + "'");
        }
        return reader.invoke(element);
    }

    /** The field under key converted by reader, or null when it is missing. */
    public final Object readOptional(String key, Function1 reader) {
        JsonElement element = take(key);
        return element == null ? null : reader.invoke(element);
    }

    /** The fields not read, each as its JSON text, in the object's order. */
    public final LinkedHashMap remainingFields() {
        LinkedHashMap fields = new LinkedHashMap();
        for (Object entry : this.remaining.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            // String.valueOf gives the element's JSON text, so a string field with value x comes
            // back as "x" with its quotes, and a number as bare digits.
            fields.put(field.getKey(), String.valueOf(field.getValue()));
        }
        return fields;
    }

    /** remainingFields under the name the stroke reader uses. */
    public final LinkedHashMap remainingAttributes() {
        return remainingFields();
    }

    /** Marks key as read and gives its element, or null when it is absent or JSON null. */
    private JsonElement take(String key) {
        // The key is removed before the null test, so a field set to JSON null counts as read and
        // never appears in remainingFields.
        this.remaining.remove(key);
        JsonElement element = (JsonElement) this.source.get(key);
        return element instanceof ModelSerializer ? null : element;
    }
}
