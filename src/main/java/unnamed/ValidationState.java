/*
 * Mutable holder of a target position, three flags and a count.
 */
package unnamed;

public final class ValidationState {
    public ViewPosition target;

    public boolean checked;
    public boolean valid;
    public boolean complete;

    public int count;
}
