/*
 * A stateless singleton for a finished stroke's tracking state; it keeps Object's equals and
 * hashCode, so states compare by identity.
 */
package unnamed;

/** The tracking state of a stroke that has ended: later finish or cancel calls leave it alone. */
public final class EndedState implements TrackingState {
    public static final EndedState INSTANCE = new EndedState();

    private EndedState() {
    }

    @Override
    public String toString() {
        return "Ended";
    }
}
