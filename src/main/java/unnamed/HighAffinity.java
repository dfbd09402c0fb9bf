/*
 * A singleton Affinity; with only one instance, the inherited identity equality is enough.
 */
package unnamed;

/**
 * No licence was given for the work; one shared instance.
 */
public final class HighAffinity implements Affinity {
    public static final HighAffinity INSTANCE = new HighAffinity();

    private HighAffinity() {
    }

    @Override
    public final String toString() {
        // The fixed label shown for this case.
        return "Unlicensed";
    }
}
