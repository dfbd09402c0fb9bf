package unnamed;

/** The outermost svg element of a document: its size, viewBox and fit, the document's root. */
public final class VectorRoot extends VectorGroup {
}
