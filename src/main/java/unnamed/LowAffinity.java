/*
 * A singleton matched by identity; its toString reads UnknownLicense rather than the class name.
 */
package unnamed;

/**
 * A licence was given but could not be recognised; one shared instance.
 */
public final class LowAffinity implements Affinity {
    public static final LowAffinity INSTANCE = new LowAffinity();

    private LowAffinity() {
    }

    @Override
    public final String toString() {
        return "UnknownLicense";
    }
}
