/*
 * An immutable chord identity used as a map key for diagram choices and libraries. Equality and
 * hash combine the root, the optional bass and the quality, so (0, 7, "") and (0, null, "") are
 * different keys.
 */
package unnamed;

import java.util.Objects;

/**
 * A chord as parsed from its symbol, and the key that chord diagram choices are stored under:
 * the root as a pitch class (0 = C .. 11 = B), the slash bass as a pitch class (null without one)
 * and the quality in its canonical written form ("" for major, "m7", "sus4" ...).
 */
public final class ChordKey {
    public final int root;
    public final Integer bass;
    public final String quality;

    public ChordKey(int root, Integer bass, String quality) {
        // getClass throws NullPointerException for a null quality, so every key has a quality and
        // equals and hashCode can call methods on it directly.
        quality.getClass();
        this.root = root;
        this.bass = bass;
        this.quality = quality;
    }

    /** A copy with bass replaced (null: no slash bass); root and quality are kept (mask bits 1 and 2). */
    public static ChordKey copy(ChordKey key, Integer bass, int mask) {
        return new ChordKey(key.root, bass, key.quality);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChordKey)) {
            return false;
        }
        ChordKey that = (ChordKey) other;
        return this.root == that.root && Objects.equals(this.bass, that.bass) && this.quality.equals(that.quality);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, mixed with the factor 31; a null bass adds 0.
        return (this.root * 31 + Objects.hashCode(this.bass)) * 31 + this.quality.hashCode();
    }

    @Override
    public final String toString() {
        return "ChordKey(root=" + this.root + ", bass=" + this.bass + ", quality=" + this.quality + ")";
    }
}
