/*
 * Declares the one callback a chip group listener calls with the entry and its chosen key.
 */
package unnamed;

/**
 * Receives the choice made in an entry's chip group (ChipSelectionListener.onCheckedChanged): the
 * entry and the key of the chip now checked.
 */
public interface ChipKeyHandler {
    void select(EntryId entry, ChipKey key);
}
