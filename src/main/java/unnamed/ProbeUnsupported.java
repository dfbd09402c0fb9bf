/*
 * A stateless singleton, so callers can test for it by identity or by class.
 */
package unnamed;

/** A file that can't be imported as the kind it was taken for; there is one, INSTANCE. */
public final class ProbeUnsupported implements ProbeResult {
    public static final ProbeUnsupported INSTANCE = new ProbeUnsupported();

    private ProbeUnsupported() {
    }

    @Override
    public String toString() {
        // Prints a short label, not the class name.
        return "Unsupported";
    }
}
