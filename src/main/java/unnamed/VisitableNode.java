/*
 * A visitable node whose accept hands the node itself to the SpanSet visitor.
 */
package unnamed;

public final class VisitableNode
extends VisitableBase {
    @Override
    public final void accept(SpanSet visitor) {
        visitor.visit(this);
    }
}
