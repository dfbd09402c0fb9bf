/*
 * A mutable count of blocks running at once, nested or not.
 */
package unnamed;

/**
 * How many blocks are running at once, nested or side by side (CountingLiveData stays true while
 * it is above zero).
 */
public final class DepthCounter {
    public int count;
}
