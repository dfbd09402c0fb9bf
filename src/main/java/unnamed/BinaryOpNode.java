/*
 * Value node holding a BrushBinaryOp input together with a brush and a brush family; equality
 * covers all three fields.
 */
package unnamed;

public final class BinaryOpNode extends OperatorNode {
    public BrushBinaryOp input;
    public androidx.ink.brush.f brush;
    public androidx.ink.brush.e brushFamily;

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof BinaryOpNode)) {
            return false;
        }
        if (o != this) {
            BinaryOpNode other = (BinaryOpNode) o;
            if (!Equality.equal(this.input, other.input)) return false;
            if (!Equality.equal(this.brush, other.brush)) return false;
            if (!Equality.equal(this.brushFamily, other.brushFamily)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with a multiplier of 31 in the same order that equals compares
        // them. Every field must be non-null at this point.
        int result = input.hashCode() * 31;
        result = (result + brush.hashCode()) * 31;
        return result + brushFamily.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the input by its label rather than by its own toString.
        return "BinaryOpNode(" + input.label + ", " + brush + ", " + brushFamily + ")";
    }
}
