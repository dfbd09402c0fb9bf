/*
 * A CaptureState with no data; the private constructor keeps INSTANCE the only instance, and it
 * prints as Idle.
 */
package unnamed;

/**
 * The capture step before anything was asked for: no camera, no photo.
 */
public final class IdleState implements CaptureState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
