/*
 * Capture state holding a taken photo and its placement. PlacementController.startPreview deletes
 * this photo when it leaves the state.
 */
package unnamed;

public final class Capturing implements CaptureState {
    public final ImageFile photo;
    public final Placement placement;

    public Capturing(ImageFile photo, Placement placement) {
        // getClass() rejects a null placement with a NullPointerException; photo may be null.
        placement.getClass();
        this.photo = photo;
        this.placement = placement;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Capturing) {
                Capturing other = (Capturing) o;
                // Photos are compared by identity, while placements are compared with
                // Equality.equal.
                if (this.photo != other.photo) return false;
                if (!Equality.equal(this.placement, other.placement)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null photo hashes as 0.
        return this.placement.hashCode() + (this.photo == null ? 0 : this.photo.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Capturing(photo=" + this.photo + ", placement=" + this.placement + ")";
    }
}
