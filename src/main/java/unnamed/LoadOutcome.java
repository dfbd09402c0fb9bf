/*
 * Only the subclass tells a complete read from a partial one; both carry the read DocumentModel.
 */
package unnamed;

/**
 * A library read from its folder (UriLoadTask): CompleteOutcome when every part of the metadata
 * could be read, PartialOutcome when some entries, layers or set lists had to be skipped.
 */
public abstract class LoadOutcome {
    public final DocumentModel document;

    protected LoadOutcome(DocumentModel document) {
        this.document = document;
    }
}
