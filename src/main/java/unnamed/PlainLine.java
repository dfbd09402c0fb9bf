/*
 * The simplest handbook line: one text field and no formatting.
 */
package unnamed;

/** A handbook line shown as it is. */
public final class PlainLine implements HandbookLine {
    public String text;
}
