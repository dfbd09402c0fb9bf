package unnamed;

/**
 * The metadata file of a folder cannot be read: not UTF-8, not JSON, not an object, an invalid
 * schema version, or no readable file at all. The cause, when given, tells why.
 */
public final class MetadataException extends Exception {
    public MetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
