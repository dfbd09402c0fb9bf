/*
 * Emphasis node; accept dispatches to the visitor's overload for this class.
 */
package unnamed;

/**
 * Emphasis of one delimiter ("*a*").
 */
public final class MarkNodeA extends MarkNode {

    @Override
    public final void accept(SpanSet visitor) {
        visitor.visit(this);
    }
}
