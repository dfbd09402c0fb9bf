/*
 * Holds untyped references that a screen sets after inflating its layout and casts back when it
 * needs a view; fields it never sets stay null.
 */
package unnamed;

/**
 * The views of a screen layout kept together: for the library screen (FilesFragment) its root,
 * the action button, the list of pieces, the message text with its container and the filter
 * chip. canvas and state serve the other screens that hold their parts here.
 */
public final class AboutButtonsViews {
    public Object root;
    public Object actionButton;
    public Object list;
    public Object messageText;
    public Object messageContainer;
    public Object filterChip;
    public Object canvas;
    public Object state;
}
