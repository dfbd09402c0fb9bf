package unnamed;

/**
 * Outcome of saving an entry: Saved holds the stored entry, ChangedElsewhereState the current
 * value found to have changed meanwhile. Callers tell the outcomes apart by their class.
 */
public interface SaveState {
}
