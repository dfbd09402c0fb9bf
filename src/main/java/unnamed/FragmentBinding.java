/*
 * Plain holder of untyped view references. Every field is an Object and starts null, so each use
 * needs a cast to its view class.
 */
package unnamed;

/**
 * The views of the sets list's layout (SetsFragment, fragment_sets): the root frame, the button
 * under the message (choose a folder or try again), the list of sets, the message text with its
 * container and the button that adds a set. The screen casts each one to its view class.
 */
public final class FragmentBinding {
    public Object root;
    public Object button;
    public Object recyclerView;
    public Object messageView;
    public Object messageContainer;
    public Object fab;
}
