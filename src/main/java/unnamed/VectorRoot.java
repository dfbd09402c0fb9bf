/*
 * Holds the outer svg element: a group plus the document's title and description strings.
 */
package unnamed;

/**
 * The outermost svg element of a document: its size, viewBox and fit (from VectorGroup), and the
 * document's title and description texts, if any.
 */
public final class VectorRoot extends VectorGroup {
    public String title;
    public String description;
}
