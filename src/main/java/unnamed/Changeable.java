package unnamed;

/**
 * What was dropped on the capture screen: Files (the dropped files' URIs) or NoFileDrop (a drop
 * that carried no file). ScanViewModel.handleDrop acts on it.
 */
public interface Changeable {
}
