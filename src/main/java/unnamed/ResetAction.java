/*
 * A stateless singleton Mapper applied to a PlacementController; it replaces the controller's
 * state in place and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * Puts a capture back to its start (PlacementController.dispatch): a photo file that was made
 * ready for the camera is deleted, since no photo will be written into it, and the capture is
 * ready for the next photo again. The piece label is kept.
 */
public final class ResetAction implements Mapper {
    public static final ResetAction INSTANCE = new ResetAction();

    private ResetAction() {
    }

    @Override
    public final Object invoke(Object value) {
        PlacementController controller = (PlacementController) value;
        CaptureState state = controller.state;
        // Only a Capturing state holds a pending photo file; other states have nothing to delete.
        if (state instanceof Capturing) {
            ((Capturing) state).photo.delete();
        }
        // The fresh state gets no SaveRequest.
        controller.state = new PageSaveState(controller.label, (SaveRequest) null);
        return Unit.INSTANCE;
    }
}
