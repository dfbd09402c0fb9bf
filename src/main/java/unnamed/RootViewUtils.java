package unnamed;

/**
 * The capture screen's name for DropTargets: RootViewUtils.attach lets its root view take
 * dropped files.
 */
public final class RootViewUtils extends DropTargets {
}
