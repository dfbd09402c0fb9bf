/*
 * Immutable chord shape whose equality covers all four fields. The three lists are compared
 * element by element, so shapes built from separate but equal lists are equal and share a hash.
 * The lists are kept as given, with no check that they are the same length.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A chord shape on a string instrument, one entry per string from the lowest: frets holds the
 * fret to press relative to baseFret (0 open, -1 not played), fingers the finger for it (0 none),
 * barres the frets held down across several strings. Value class.
 */
public final class FrettedShape implements ChordShape {
    public final List frets;
    public final List fingers;
    public final int baseFret;
    public final List barres;

    public FrettedShape(List frets, List fingers, int baseFret, List barres) {
        this.frets = frets;
        this.fingers = fingers;
        this.baseFret = baseFret;
        this.barres = barres;
    }

    @Override
    public boolean equals(Object other) {
        // The identity test only skips the list comparisons when the same object is passed.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrettedShape)) {
            return false;
        }
        FrettedShape that = (FrettedShape) other;
        // List.equals compares contents in order, so frets [0, 2] and [2, 0] differ; baseFret is
        // checked first because it is the cheapest test.
        return baseFret == that.baseFret && frets.equals(that.frets) && fingers.equals(that.fingers)
                && barres.equals(that.barres);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal shapes always hash alike.
        return Objects.hash(frets, fingers, baseFret, barres);
    }

    @Override
    public String toString() {
        return "FrettedShape(frets=" + frets + ", fingers=" + fingers + ", baseFret=" + baseFret
                + ", barres=" + barres + ")";
    }
}
