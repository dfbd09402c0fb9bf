/*
 * An immutable tag holding only kind, set once in the constructor.
 */
package unnamed;

/**
 * What building one row of a panel gave (AnnotationDialogs.refreshPanel collects one per built
 * row); kind tells which panel's row it was.
 */
public final class RowResult {
    public final byte kind;

    public RowResult(byte kind) {
        this.kind = kind;
    }
}
