/*
 * Marks a load result whose library was only partly read; the document it still carries holds
 * whatever could be read.
 */
package unnamed;

/** A library of which some entries, layers or set lists could not be read (see LoadOutcome). */
public final class PartialOutcome extends LoadOutcome {
    public PartialOutcome(DocumentModel document) {
        super(document);
    }
}
