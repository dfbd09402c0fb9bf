package unnamed;

/**
 * State of the set catalog the sets screen shows: idle (nothing loaded) or loaded (LoadedData).
 * Readers tell them apart with instanceof.
 */
public interface LoadState {
}
