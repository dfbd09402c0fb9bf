/*
 * Holds an immutable snapshot of a capture: its phase, photo key, placement and page info, plus an
 * optional corrected key and corrections. equals, hashCode and toString all cover the same six
 * fields.
 */
package unnamed;

public final class CaptureSnapshot {
    public final CapturePhase phase;
    public final String photoKey;
    public final Placement placement;
    public final PageInfo piece;
    public final String correctedKey;
    public final PageCorrections corrections;

    // Bits 2 and 4 of defaultsMask replace photoKey and placement with null.
    public CaptureSnapshot(CapturePhase phase, String photoKey, Placement placement, PageInfo piece, int defaultsMask) {
        // This constructor always leaves correctedKey and corrections null. piece is passed
        // through whatever the mask holds.
        this(phase, (defaultsMask & 2) != 0 ? null : photoKey, (defaultsMask & 4) != 0 ? null : placement, piece, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CaptureSnapshot)) return false;
        final CaptureSnapshot snapshot = (CaptureSnapshot) other;
        // phase is compared with != rather than equals, so only the very same instance matches.
        if (phase != snapshot.phase) return false;
        if (!Equality.equalsNullable(photoKey, snapshot.photoKey)) return false;
        if (!Equality.equalsNullable(placement, snapshot.placement)) return false;
        if (!Equality.equalsNullable(piece, snapshot.piece)) return false;
        if (!Equality.equalsNullable(correctedKey, snapshot.correctedKey)) return false;
        return  Equality.equalsNullable(corrections, snapshot.corrections);
    }

    @Override
    public final int hashCode() {
        // phase must be non-null here, while the other five fields may be null and then hash as 0.
        // Because equals checks the same fields, equal snapshots give equal hashes.
        int result = phase.hashCode();
        result = result * 31 + (photoKey == null ? 0 : photoKey.hashCode());
        result = result * 31 + (placement == null ? 0 : placement.hashCode());
        result = result * 31 + (piece == null ? 0 : piece.hashCode());
        result = result * 31 + (correctedKey == null ? 0 : correctedKey.hashCode());
        result = result * 31 + (corrections == null ? 0 : corrections.hashCode());
        return result;
    }

    @Override
    public final String toString() { return "CaptureSnapshot(phase=" + phase + ", photoKey=" + photoKey + ", placement=" + placement + ", piece=" + piece + ", correctedKey=" + correctedKey + ", corrections=" + corrections + ")"; }

    public CaptureSnapshot(CapturePhase phase, String photoKey, Placement placement, PageInfo piece, String correctedKey, PageCorrections corrections) {
        this.phase = phase;
        this.photoKey = photoKey;
        this.placement = placement;
        this.piece = piece;
        this.correctedKey = correctedKey;
        this.corrections = corrections;
    }
}
