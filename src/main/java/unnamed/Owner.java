/*
 * Volatile fields make a completing thread's writes visible to the threads waiting on it. Every
 * instance shares the one static atomicHelper for its atomic updates.
 */
package unnamed;

/**
 * The state of a future that completes once: its value (null until it is set), the listeners to
 * run on completion (Listeners, TOMBSTONE once they have been taken) and the threads waiting for
 * it (Waiter). atomicHelper does the atomic updates of these fields; this one locks the future
 * for each compare-and-set.
 */
public class Owner {
    public static final Equality atomicHelper = new ObjectHelper();

    public volatile Object value;
    public volatile Listeners listeners;
    public volatile Waiter waiters;
}
