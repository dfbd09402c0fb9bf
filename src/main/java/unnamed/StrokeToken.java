package unnamed;

/**
 * Identifies one in-progress stroke from its start to its end or cancel. Each token is new when
 * its stroke starts and tokens compare by identity, so they serve as map keys for the stroke.
 */
public final class StrokeToken {
}
