package unnamed;

/** An item of a chain that SharedHelpers.findLastElement walks to its end. */
public class SequenceItem {
    /** The item after this one, or null at the end of the chain. */
    public SequenceItem next;
}
