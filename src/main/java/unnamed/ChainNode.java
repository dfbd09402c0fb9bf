/*
 * Gives chain nodes a volatile next field and, once per class load, that field's Unsafe offset.
 */
package unnamed;

/**
 * A node of a lock-free chain (kotlinx's ConcurrentLinkedListNode): next is the node after it,
 * null at the tail or the closed marker (SharedHelpers.closedStatus) once the chain is closed.
 * Threads read and swap next through Unsafe at NEXT_OFFSET.
 */
public abstract class ChainNode {
    public static final long NEXT_OFFSET;

    static {
        try {
            // The offset is looked up by the name "next", so renaming that field makes class
            // loading fail with ExceptionInInitializerError.
            NEXT_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ChainNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object next;
}
