/*
 * Adds whole-tree reads to a message reader; readElement just calls decodeJsonElement, so an
 * implementation supplies only decodeJsonElement.
 */
package unnamed;

/**
 * A MessageReader that reads JSON: besides single values it hands out the whole next JSON value
 * as a tree (the JSON element serializers read through it; AnnotationGrouper.asJsonDecoder gives
 * one from any reader, or fails).
 */
public interface JsonMessageReader extends MessageReader {

    /** The next JSON value, read whole as a tree of JsonElements. */
    JsonElement decodeJsonElement();

    /** decodeJsonElement, under the name some callers use. */
    default JsonElement readElement() {
        return decodeJsonElement();
    }
}
