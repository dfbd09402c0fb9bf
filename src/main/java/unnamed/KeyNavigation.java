/*
 * Pairs the axis and direction a navigation key maps to; both fields start null.
 */
package unnamed;

/**
 * What a navigation key means by default (AppUtils.keyCodeToNavigation): the pair of keys it
 * belongs to and the way it points.
 */
public final class KeyNavigation {
    public NavigationAxis axis;
    public NavigationDirection direction;
}
