/*
 * Unchecked IllegalStateException that carries only a message, so handlers of
 * IllegalStateException catch it too.
 */
package unnamed;

/**
 * Two properties (or enum values) of one serialized type claim the same name through
 * SuggestedNames, so a read could not tell them apart.
 */
public final class NameConflictException extends IllegalStateException {

    public NameConflictException(String message) {
        super(message);
    }
}
