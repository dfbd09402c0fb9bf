package unnamed;

/**
 * A step of capturing a page (PlacementController.state): IdleState, PageSaveState, Capturing,
 * ProcessingState, PendingState, PreviewState, SavingDetails and the others. Callers tell the
 * steps apart by their class; CaptureViewModel saves and restores them as a CaptureSnapshot.
 */
public interface CaptureState {
}
