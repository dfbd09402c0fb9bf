/*
 * One of the capture states; its mutable fields hold everything the save needs.
 */
package unnamed;

/**
 * The capture step while the corrected photo is being processed for saving: the photo, its
 * corrected version, the placement, whether the page is to be opened afterwards (active) and the
 * label it is saved under.
 */
public final class ProcessingState implements CaptureState {
    public ImageFile photo;
    public CorrectedPhoto corrected;
    public Placement placement;
    public boolean active;
    public String label;

    @Override
    public final String toString() {
        // Prints every field, the label included.
        return "ProcessingState(photo=" + this.photo + ", corrected=" + this.corrected + ", placement=" + this.placement
                + ", active=" + this.active + ", label=" + this.label + ")";
    }
}
