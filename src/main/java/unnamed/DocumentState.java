package unnamed;

/**
 * The outcome of writing a document back to its folder (TaggedHolder.resolveState): it was saved
 * (DocumentSaved, holding the document as now loaded) or it conflicts with a version changed
 * elsewhere meanwhile.
 */
public interface DocumentState {
}
