/*
 * Holds a symbol and a count, and accept passes the node itself to a SpanSet visitor.
 */
package unnamed;

public final class IntCharNode
extends AbstractStateHolder {
    public char symbol;
    public int count;

    @Override
    public final void accept(SpanSet charCounterVisitor) {
        charCounterVisitor.visit(this);
    }
}
