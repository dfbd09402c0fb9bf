/*
 * Holds one handbook bullet's title and its text for display.
 */
package unnamed;

/** A bullet item of a handbook topic: title is shown bold (empty when there is none), then text. */
public final class TitledLine implements HandbookLine {
    public String title;
    public String text;
}
