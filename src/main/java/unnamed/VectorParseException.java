/*
 * Checked exception raised for unreadable or malformed input, optionally carrying the underlying
 * parser or stream failure as cause.
 */
package unnamed;

/**
 * An SVG document could not be read (PopupComponents.fromString) or is malformed.
 */
public final class VectorParseException extends Exception {

    public VectorParseException(String message) {
        super(message);
    }

    public VectorParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
