package unnamed;

/**
 * A request, handed to PlacementController.startPreview, to save the captured page; PageSaveState
 * keeps it while the camera preview runs again.
 */
public interface SaveRequest {
}
