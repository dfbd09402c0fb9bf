/*
 * Immutable keyboard stretch; the constructor counts its white keys once.
 */
package unnamed;

/**
 * The stretch of a keyboard a keyboard chord diagram shows (Equality.computeDimensions): from the
 * root key (base, a semitone 0 to 11 counted from C) up span semitones. extent is the number of
 * white keys drawn, the keys the stretch touches, at least one.
 */
public final class NoteSpan {
    /** Which semitones of an octave, from C, are white keys. */
    private static final boolean[] WHITE = {true, false, true, false, true, true, false, true, false, true, false, true};

    public final int base;
    public final int span;
    public final int extent;

    public NoteSpan(int base, int span) {
        this.base = base;
        this.span = span;
        int white = 0;
        // Both ends are included and floorMod wraps past the octave: base 9, span 4 covers 9, 10,
        // 11, 0, 1, of which three are white, so extent 3.
        for (int key = base; key <= base + span; key++) {
            if (WHITE[Math.floorMod(key, 12)]) {
                white++;
            }
        }
        // Base 1, span 0 covers no white key, so extent is 1; a negative span skips the loop and
        // also gives 1.
        this.extent = Math.max(1, white);
    }
}
