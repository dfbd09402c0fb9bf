/*
 * Collects each element's replaced value in parallel arrays while the elements are installed:
 * append fills slot count, and restore walks back from the end.
 */
package unnamed;

/**
 * The thread state installed for a coroutine with several ContextElements: per element the value
 * it replaced, in installation order, so restore can undo them in reverse.
 */
public final class ThreadState {
    public PersistentTree context;
    public Object[] values;
    public ContextElement[] elements;
    public int count;

    /** Records that element replaced oldValue. */
    public final void append(ContextElement element, Object oldValue) {
        // The arrays must already be sized for every element; a slot past their length throws
        // ArrayIndexOutOfBoundsException.
        this.values[this.count] = oldValue;
        this.elements[this.count] = element;
        this.count++;
    }

    /** Puts back what the elements replaced, the last installed first. */
    public final void restore(PersistentTree context) {
        // Reverse order undoes nested replacements correctly: with elements A then B, B's old
        // value is put back before A's.
        for (int i = this.elements.length - 1; i >= 0; i--) {
            ContextElement element = this.elements[i];
            element.restoreThreadContext(context, this.values[i]);
        }
    }
}
