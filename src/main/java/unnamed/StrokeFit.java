/*
 * Immutable result of fitting a stroke: the final notation plus the placed points, with a toString
 * that lists both.
 */
package unnamed;

import java.util.List;

/**
 * A stroke fitted to the notation (Equality.fitStroke): its points, each placed in the music
 * (a InkPoint at offset 0 whose shape is its ChordEntry), and where the stroke ended (notation).
 */
public final class StrokeFit {
    public final Notation notation;
    public final List points;

    public StrokeFit(Notation notation, List points) {
        this.notation = notation;
        this.points = points;
    }

    @Override
    public String toString() {
        return "StrokeFit(notation=" + notation + ", points=" + points + ")";
    }
}
