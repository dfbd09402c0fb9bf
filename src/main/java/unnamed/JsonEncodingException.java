/*
 * Reports, as a kotlinx SerializationException carrying only a message, that a value has no JSON
 * form.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * A value cannot be written as JSON (such as a map whose keys are neither primitives nor enums).
 */
public final class JsonEncodingException extends SerializationException {
    public JsonEncodingException(String message) {
        super(message);
    }
}
