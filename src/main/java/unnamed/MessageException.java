/*
 * An IllegalArgumentException built from a message string alone.
 */
package unnamed;

public final class MessageException extends IllegalArgumentException {
    public MessageException(String message) {
        super(message);
    }
}
