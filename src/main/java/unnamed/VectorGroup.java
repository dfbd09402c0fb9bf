/*
 * Adds viewBox, fit and viewport lengths to an attribute node, and the lengths stay unresolved
 * until VectorLength.resolve is called.
 */
package unnamed;

/**
 * A grouping element of an SVG document (g, defs, symbol, a, switch, nested svg): children are
 * drawn in order, under the group's transform. defs and symbol are drawn only when referenced
 * (through use). A symbol or nested svg may carry a viewBox with its fit, and a nested svg its
 * own viewport (x, y, width, height).
 */
public class VectorGroup extends AttributeNode {
    public Bounds viewBox;
    public VectorFit aspectRatio;
    public VectorLength x;
    public VectorLength y;
    public VectorLength width;
    public VectorLength height;

    /** True for elements drawn only through a reference (defs, symbol). */
    public final boolean isDefinition() {
        // Decided by tag alone, so a null tag counts as not a definition.
        return "defs".equals(tag) || "symbol".equals(tag);
    }
}
