package unnamed;

/**
 * Marker state carrying no fields beyond its base.
 */
public final class EmptyState3 extends StateBase {
}
