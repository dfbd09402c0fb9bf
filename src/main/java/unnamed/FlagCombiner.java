/*
 * A two-argument fold step for merging coroutine contexts, with its behaviour chosen by kind. Kind
 * 0 folds to a Boolean that becomes true once any Copyable element is seen. Every other kind folds
 * into a PersistentTree through plus. Only kind 1 swaps a Copyable element for its copy first. The
 * two shared instances cover kinds 0 and 1; other kinds need their own instance.
 */
package unnamed;

/**
 * The folds that merge coroutine contexts (SharedHelpers.mergeContexts), by kind: 0
 * (FLAG_COMBINER) tells whether a context holds a Copyable element (Boolean accumulator); 1
 * (MERGE_COMBINER) adds each element to the accumulated context, a Copyable one as its copy for
 * the child; 5 adds each element of the original context as it is (a block run in the caller's
 * coroutine keeps the caller's elements). arity is the number of arguments the fold takes (2).
 */
public final class FlagCombiner implements Function2 {
    public static final FlagCombiner FLAG_COMBINER = new FlagCombiner(2, (byte) 0);
    public static final FlagCombiner MERGE_COMBINER = new FlagCombiner(2, (byte) 1);

    public final int arity;
    public final byte kind;

    public FlagCombiner(int arity, byte kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        if (kind == 0) {
            // The accumulator must start as a Boolean. Once it is true, the || short-circuits and
            // later elements are no longer tested.
            return (Boolean) accumulated || element instanceof Copyable;
        }
        // Any kind other than 1, kind 5 included, adds the element unchanged, even when it is
        // Copyable.
        Object added = kind == 1 && element instanceof Copyable ? ((Copyable) element).copy() : element;
        return ((PersistentTree) accumulated).plus((PersistentTree) added);
    }
}
