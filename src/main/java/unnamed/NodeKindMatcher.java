/*
 * Selector predicate over SVG elements, picked by kind. Kind 0 matches elements that are not
 * groups or are groups with no children, and prints as "empty". Kind 1 matches elements without a
 * parent, printing "root". Any other kind matches nothing and prints "target".
 */
package unnamed;

public final class NodeKindMatcher implements ElementPredicate {
    public final byte kind;

    public NodeKindMatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean matches(SvgElement svgElement) {
        switch (this.kind) {
            case 0:
                if (!(svgElement instanceof SvgGroup) || ((SvgGroup) svgElement).getChildren().size() == 0) {
                    return true;
                }
                return false;
            case 1:
                return svgElement.parent == null;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
