/*
 * Holds the current CaptureState of a page capture and moves it between states. startPreview
 * leaves Capturing for a PageSaveState after deleting the photo, and updateLabel turns a
 * PreviewState into a ProcessingState. dispatch lets an action act on the controller, and label is
 * the PageInfo whose file name replaces the given label.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PlacementController {
    public PageInfo label;
    public CaptureState state;

    public PlacementController(boolean previewActive) {
        // When previewActive is true the controller starts in a PageSaveState with no label;
        // otherwise it starts in IdleState.
        this.state = previewActive ? new PageSaveState(null, 3) : IdleState.INSTANCE;
    }

    public final void startPreview(SaveRequest request) {
        CaptureState captureState = this.state;
        Capturing captureState2 = captureState instanceof Capturing ? (Capturing) captureState : null;
        // Only a Capturing state goes on; any other state leaves everything unchanged.
        if (captureState2 == null) {
            return;
        }
        captureState2.photo.delete();
        this.state = new PageSaveState(this.label, request);
    }

    /** Applies a step to this capture, such as ResetAction.INSTANCE. */
    public final void dispatch(Mapper action) {
        action.invoke(this);
    }

    public final CaptureSnapshot toPreviewing(ImageFile photo, CorrectedPhoto corrected, Placement placement) {
        // Passes file paths into the snapshot rather than the files themselves; this.label may be
        // null.
        return new CaptureSnapshot(CapturePhase.Previewing, photo.getPath(), placement, this.label, corrected.photo.getPath(), corrected.corrections);
    }

    // The given label is kept only for the empty placement; otherwise the page's text is used.
    public final void updateLabel(boolean active, String label) {
        CaptureState captureState = this.state;
        PreviewState it = captureState instanceof PreviewState ? (PreviewState) captureState : null;
        // Any state other than PreviewState is left as it is.
        if (it == null) {
            return;
        }
        Placement placement = it.placement;
        // Example: with placement EmptyMarker and label "x", "x" is kept. Any other placement uses
        // the PageInfo's fileName, or null when there is no PageInfo.
        if (!Equality.equal(placement, EmptyMarker.INSTANCE)) {
            PageInfo pageInfo = this.label;
            label = pageInfo != null ? pageInfo.fileName : null;
        }
        ProcessingState processingState = new ProcessingState();
        processingState.photo = it.photo;
        processingState.corrected = it.corrected;
        processingState.placement = placement;
        processingState.active = active;
        processingState.label = label;
        VarHandle.storeStoreFence();
        this.state = processingState;
    }
}
