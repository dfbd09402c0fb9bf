/*
 * Subclasses supply dispatch. Every instance registers under the shared dispatcher key in its
 * constructor, so a context finds whichever dispatcher it holds through that one key.
 */
package unnamed;

/**
 * A coroutine dispatcher: the element of a coroutine context (under InkEnum.DISPATCHER_KEY) that
 * decides on which thread a resumed coroutine runs. dispatch hands the block to that thread;
 * isDispatchNeeded false lets the caller run it at once instead.
 */
public abstract class IoDispatcher extends AbstractContextElement {
    /** The key dispatchers are stored under in a context. */
    public static final InkEnum INSTANCE = InkEnum.DISPATCHER_KEY;

    public IoDispatcher() {
        this.key = INSTANCE;
    }

    /** Whether a resumed coroutine must be handed to dispatch; true unless a dispatcher runs blocks in place. */
    public boolean isDispatchNeeded() {
        return true;
    }

    /** Runs block, for a coroutine of context, on this dispatcher's thread(s). */
    public abstract void dispatch(PersistentTree context, Runnable block);
}
