/*
 * A mutable holder of one int priority, which defaults to 0.
 */
package unnamed;

/**
 * An item ordered by its priority, lower first (KindComparator kind 1).
 */
public final class PriorityItem {
    public int priority;
}
