/*
 * A mutable two-slot container tagged with a kind; readers cast first and second according to that
 * kind.
 */
package unnamed;

/**
 * Two views (or values) kept together for a later callback; kind tells which pair it is (25: the
 * items text and the more button of an About entry).
 */
public final class Holder {
    /** A holder with nothing in it. */
    public static final Holder DEFAULT = new Holder((byte) 0);

    public final byte kind;
    /**
     * Set after construction; until then both slots are null.
     */
    public Object first;
    public Object second;

    public Holder(byte kind) {
        this.kind = kind;
    }
}
