package unnamed;

/**
 * A session that TaggedRunnable kind 2 switches on once it runs (posted, so it starts after the
 * current frame).
 */
public interface ScanSession {
    /** Turns the session on (true) or off (false). */
    void setActive(boolean active);
}
