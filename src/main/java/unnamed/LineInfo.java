/*
 * Mutable per-line record that pagination fills field by field; all fields are public.
 */
package unnamed;

/**
 * One line of the laid-out song text, as pagination sees it: its top and bottom in pixels, whether
 * it is blank, and whether it starts a paragraph (the first non-blank line after a blank one).
 */
public final class LineInfo {
    public int top;
    public int bottom;
    public boolean blank;
    public boolean paragraphStart;
}
