/*
 * A LoadState with no data; the private constructor makes INSTANCE its only instance, and it
 * prints as Idle.
 */
package unnamed;

/**
 * The set catalog while nothing is loaded for the chosen folder yet.
 */
public final class Idle implements LoadState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
