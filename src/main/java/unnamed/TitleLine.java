/*
 * Immutable chorus label element of the parsed sheet, with value equality on text.
 */
package unnamed;

import java.util.Objects;

/**
 * The label of a chorus ({start_of_chorus: label}) or a reference back to the chorus ({chorus});
 * bold. text is null when the directive names no label; the renderer then shows its default
 * chorus label.
 */
public final class TitleLine implements NoteElement {
    public final String text;

    public TitleLine(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals treats two null texts as equal, so every unlabelled chorus line equals
        // every other; hashCode gives 0 for null to match.
        return other instanceof TitleLine && Objects.equals(text, ((TitleLine) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "TitleLine(text=" + text + ")";
    }
}
