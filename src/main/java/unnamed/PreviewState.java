package unnamed;

/**
 * Immutable capture state for previewing a photo. It holds the photo, its corrected version, a
 * placement and an optional problem, and provides value-based equality, hashing and a
 * Previewing(...) string form.
 */
public final class PreviewState implements CaptureState {

    /**
     * Keeps photo and corrected. Bit 4 of mask keeps placement; otherwise it is replaced by
     * EmptyMarker.INSTANCE, a new piece. problem is always dropped to null.
     */
    public static PreviewState copy(PreviewState state, int mask) {
        // For example, mask 6 has the 4 bit and keeps placement, while mask 3 lacks it and gets
        // EmptyMarker.INSTANCE. Other bits have no effect.
        ImageFile photo = state.photo;
        CorrectedPhoto corrected = state.corrected;
        Placement placement;
        if ((mask & 4) != 0) {
            placement = state.placement;
        } else {
            placement = EmptyMarker.INSTANCE;
        }
        return new PreviewState(photo, corrected, placement, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewState)) {
            return false;
        }
        PreviewState other = (PreviewState) obj;
        // problem is compared by reference with !=, and the other three fields with
        // Equality.areEqual.
        if (!Equality.areEqual(this.photo, other.photo) || !Equality.areEqual(this.corrected, other.corrected) || !Equality.areEqual(this.placement, other.placement) || this.problem != other.problem) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier in the order photo, corrected, placement,
        // problem. A null problem adds 0; problem is the only field allowed to be null.
        int hashCode = this.photo.hashCode() * 31;
        int hashCode2 = (this.corrected.hashCode() + hashCode) * 31;
        int hashCode3 = (this.placement.hashCode() + hashCode2) * 31;
        Problem problem = this.problem;
        return hashCode3 + (problem == null ? 0 : problem.hashCode());
    }

    @Override
    public final String toString() {
        return "Previewing(photo=" + this.photo + ", corrected=" + this.corrected + ", placement=" + this.placement + ", problem=" + this.problem + ")";
    }

    public PreviewState(ImageFile photo, CorrectedPhoto corrected, Placement placement, Problem problem) {
        // photo, corrected and placement are null-checked by getClass; problem is not.
        photo.getClass();
        corrected.getClass();
        placement.getClass();
        this.photo = photo;
        this.corrected = corrected;
        this.placement = placement;
        this.problem = problem;
    }

    public final Problem problem;

    public final CorrectedPhoto corrected;

    public final Placement placement;

    public final ImageFile photo;
}
