/*
 * A checked exception, so code that reads annotations must catch or declare it; it only passes
 * message and cause on to Exception.
 */
package unnamed;

/**
 * An annotations file that cannot be read: not UTF-8, not JSON, or not the expected JSON shape.
 * The cause, when there is one, is the decoding or parsing error.
 */
public final class AnnotationFormatException extends Exception {

    public AnnotationFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
