/*
 * A picker state that shows only a string resource in place of the content; it is compared and
 * hashed by that resource id.
 */
package unnamed;

/**
 * A message shown in place of the content (the string resource messageRes), for example when
 * there is nothing to copy.
 */
public class ErrorState implements PickerState {
    public final int messageRes;

    public ErrorState(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also admits subclasses, so a subclass instance with the same messageRes
        // counts as equal.
        return other instanceof ErrorState && this.messageRes == ((ErrorState) other).messageRes;
    }

    @Override
    public final int hashCode() {
        // The resource id itself serves as the hash.
        return this.messageRes;
    }

    @Override
    public final String toString() {
        return "ErrorState(messageRes=" + this.messageRes + ")";
    }
}
