/*
 * Per-thread bookkeeping for coroutine dispatch. It holds a queue of waiting unconfined tasks, run
 * one per call, and a single long that packs two counters: unconfined runs count in units of 2^32
 * and other users in units of 1. A loop that ever had a shared user shuts down once the count
 * drops to zero or below; a loop used only for unconfined runs never shuts down.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * The event loop of one thread (CurrentRegistry.getCurrent): continuations resumed without a
 * dispatcher while one is already running on the thread are queued in unconfinedQueue and run
 * in turn instead of nesting. useCount counts the users: each unconfined run counts 2^32, each
 * other use 1.
 */
public abstract class EventLoop {
    /** 2^32: what one unconfined run adds to useCount. */
    public static final long UNCONFINED_DELTA = 4294967296L;

    public long useCount;
    /** Set once a non-unconfined user came; such a loop is shut down when its last user leaves. */
    public boolean shared;
    /** Tasks (Runnables) waiting to run unconfined; created on first use. */
    public ArrayDeque unconfinedQueue;

    /** Runs the next queued unconfined task; false when there was none. */
    public final boolean processNextUnconfined() {
        ArrayDeque queue = this.unconfinedQueue;
        if (queue == null) {
            return false;
        }
        Object task = queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        ((Runnable) task).run();
        return true;
    }

    /** Counts one more user: an unconfined run when unconfined, else a shared one. */
    public final void incrementUseCount(boolean unconfined) {
        // Example: two unconfined runs and one shared user give useCount = 2·2^32 + 1 =
        // 8589934593.
        this.useCount += unconfined ? UNCONFINED_DELTA : 1L;
        if (!unconfined) {
            this.shared = true;
        }
    }

    /** Counts one user less; the last shared user leaving shuts the loop down. */
    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? UNCONFINED_DELTA : 1L;
        // Any user left keeps the loop alive. At zero or below, shutdown runs only if a shared
        // user ever came.
        if (this.useCount > 0L) {
            return;
        }
        if (this.shared) {
            shutdown();
        }
    }

    /** Ends an unconfined run, the counterpart of incrementUseCount(true). */
    public final void decrementUseCount() {
        decrementUseCount(true);
    }

    /** Releases what the loop holds once nobody uses it any more. */
    protected abstract void shutdown();
}
