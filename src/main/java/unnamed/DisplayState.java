/*
 * Mutable pair of a content snapshot and an enabled flag, with no behavior.
 */
package unnamed;

public final class DisplayState {
    public ContentSnapshot source;
    public boolean enabled;
}
