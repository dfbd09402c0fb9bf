/*
 * Holds the shared JSON parser and the migration table each instance starts with. readList turns
 * one array of the root object into parsed items plus the raw text of the elements that could not
 * be parsed, and keeps reading past a bad element so that one unreadable entry never costs the
 * others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The format rules of the metadata file: how it is written (JSON), how older schema versions are
 * brought up to date (migrations, by the version they start from) and how the lists of layers and
 * set lists are read, keeping what cannot be read as raw JSON text.
 */
public final class MetadataCodec {
    /** Version 1 kept the time signature inside music.metronome; version 2 keeps it in music. */
    public static final Map DEFAULT_MIGRATIONS = Collections.singletonMap(1, MoveTimeSignatureFunction.INSTANCE);

    /** Reads and writes the JSON text of the file. */
    public static final JsonParser JSON = JsonParser.DEFAULT;

    /** Migration functions (JsonMap to JsonMap) by the schema version they migrate from. */
    public Map migrations = DEFAULT_MIGRATIONS;

    /**
     * The list under key, each element read with reader: a pair of the items read and the JSON
     * text of the elements that failed, in their order. A missing key or a value that is not an
     * array gives two empty lists (the value then stays among the file's unknown fields).
     */
    public static ExportResult readList(JsonMap root, String key, Function1 reader) {
        Object value = root.get(key);
        // instanceof is false for null, so a missing key and a key holding something other than an
        // array both take this early return.
        if (!(value instanceof JsonList)) {
            return new ExportResult(Collections.emptyList(), Collections.emptyList());
        }
        List items = new ArrayList();
        List skipped = new ArrayList();
        for (Object element : (JsonList) value) {
            try {
                // The cast, the conversion and the reader all run inside the try, so whatever any
                // of them throws moves the element to skipped: three elements where the reader
                // throws on the second give two items and one skipped text.
                items.add(reader.invoke(JsonElements.asObject((JsonElement) element)));
            } catch (Exception e) {
                // Kept as text so that saving writes the element back as it was.
                skipped.add(element.toString());
            }
        }
        return new ExportResult(items, skipped);
    }
}
