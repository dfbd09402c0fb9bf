/*
 * Stateless LoadState singleton; INSTANCE is its only value, and toString prints "NoUri".
 */
package unnamed;

/**
 * The set catalog when no library folder is chosen, so there is nothing to load.
 */
public final class NoUri implements LoadState {
    public static final NoUri INSTANCE = new NoUri();

    private NoUri() {
    }

    @Override
    public String toString() {
        return "NoUri";
    }
}
