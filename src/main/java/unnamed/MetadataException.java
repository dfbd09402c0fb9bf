/*
 * A RuntimeException that passes its message and an optional cause straight to the superclass and
 * adds no state or behaviour of its own.
 */
package unnamed;

/**
 * The metadata file of a folder cannot be read: not UTF-8, not JSON, not an object, an invalid
 * schema version, or no readable file at all. The cause, when given, tells why. Unchecked, since
 * Kotlin callers and sneaky rethrows pass it on undeclared.
 */
public final class MetadataException extends RuntimeException {
    public MetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
