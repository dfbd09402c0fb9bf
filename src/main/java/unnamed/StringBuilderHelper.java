/*
 * Kind-dispatched function of no arguments: invoke switches on kind, casts the one field that case
 * needs, and either performs an action and returns Unit or returns a value; flush is only another
 * name for invoke.
 */
package unnamed;

/**
 * A function of no arguments whose kind says what it returns:
 * <ul>
 * <li>1: closes the guarded dialog of target (a FileResolverRequest), asking first when it has changes;</li>
 * <li>2: a fresh iterator over source (an Iterable, such as a page index range);</li>
 * <li>8, 12: the fragment that opened the dialog owner (8) or selected (12), the owner of its view models;</li>
 * <li>14: value, as given.</li>
 * </ul>
 * The fields are what the kinds read; other kinds have no result defined here yet and throw
 * IllegalStateException.
 */
public final class StringBuilderHelper implements Dispatchable {
    public final byte kind;
    public Object source;
    public Object value;
    public Object selected;
    public Object processor;
    public Object target;
    public Object owner;

    public StringBuilderHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each case reads only its own field; the cast throws ClassCastException when that field
        // holds another type, and a null field leads to NullPointerException when it is used.
        switch (kind) {
            case 1:
                // A tap outside a guarded dialog (target: its FileResolverRequest).
                ((FileResolverRequest) target).requestClose();
                return kotlin.Unit.INSTANCE;
            case 2:
                return ((Iterable) source).iterator();
            // Kind 7 sends a KindedAction of kind 22 as a snapshot and returns Unit.
            case 7:
                // An import's selection dialog has no piece (left) to place: one fewer waits
                // (processor: the import counters of SharedHelpers.reportResult).
                ((FrameStatsProcessor) processor).emitSnapshot(new KindedAction((byte) 22));
                return kotlin.Unit.INSTANCE;
            case 8:
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent fragment.
                return ((androidx.fragment.app.Fragment) owner).requireParentFragment();
            case 12:
                return ((androidx.fragment.app.Fragment) selected).requireParentFragment();
            case 14:
                // Kind 14 returns value unchanged, null included.
                return value;
            default:
                throw new IllegalStateException("No result for kind " + kind);
        }
    }

    /** invoke, under the name DocumentFileOperation calls before a folder import's task runs. */
    public final Object flush() {
        return invoke();
    }
}
