package unnamed;

/**
 * Something that CounterFlushTask flushes: it is prepared before each flush, then each flush is
 * handed to its sink, or counted in pendingCount while it has none, to be replayed once it has.
 * InkSurfaceRenderer is the one owner.
 */
public abstract class CounterOwner {
    /** Receives one emit per flush; null until attached. */
    public CounterSink sink;
    /** Flushes that came while no sink was attached. */
    public int pendingCount;

    /** Brings the owner's state up to date before a flush. */
    public abstract void prepare();
}
