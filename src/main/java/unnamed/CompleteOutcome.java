/*
 * Marks a library that was read in full; it adds nothing to LoadOutcome except its type.
 */
package unnamed;

/** A library whose metadata was read in full (see LoadOutcome). */
public final class CompleteOutcome extends LoadOutcome {
    public CompleteOutcome(DocumentModel document) {
        super(document);
    }
}
