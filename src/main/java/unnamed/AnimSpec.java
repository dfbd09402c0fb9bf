/*
 * Two plain int fields, both 0 until they are set.
 */
package unnamed;

/** The enter and exit animation resource ids of a navigation (NavOptionsSpec.anim); -1 for none. */
public final class AnimSpec {
    public int enter;
    public int exit;
}
