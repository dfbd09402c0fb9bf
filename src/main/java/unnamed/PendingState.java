/*
 * Immutable holder of one capture step: the photo, its current correction, the placement and the
 * newly marked corners. It has no equals, so states compare by identity.
 */
package unnamed;

/**
 * The capture step while a photo is corrected again with newly marked page corners (quad): the
 * photo, the corrected photo shown so far and the placement.
 */
public final class PendingState implements CaptureState {
    public final ImageFile photo;
    public final CorrectedPhoto corrected;
    public final Placement placement;
    public final PageQuad quad;

    /**
     * All four values are stored without checks, so any of them may be null.
     */
    public PendingState(ImageFile photo, CorrectedPhoto corrected, Placement placement, PageQuad quad) {
        this.photo = photo;
        this.corrected = corrected;
        this.placement = placement;
        this.quad = quad;
    }

    @Override
    public final String toString() {
        return "PendingState(photo=" + this.photo + ", corrected=" + this.corrected + ", placement=" + this.placement
                + ", quad=" + this.quad + ")";
    }
}
