/*
 * Node of a singly linked list of completion listeners, plus two sentinel nodes.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * One listener of a future (Owner): the task to run on completion and the executor to run it on,
 * linked to the listener added before it. TOMBSTONE marks a future whose listeners have already
 * been taken for running; EMPTY is the list without listeners.
 */
public final class Listeners {
    public static final Listeners TOMBSTONE = new Listeners(null, null);
    /**
     * Both sentinels hold null task and executor, so they can be told apart only by reference.
     */
    public static final Listeners EMPTY = new Listeners(null, null);

    public final Runnable task;
    public final Executor executor;
    /**
     * Mutable, so a node can be linked in front of the existing list.
     */
    public Listeners next;

    public Listeners(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
