/*
 * Strong emphasis node; accept calls the visitor's overload for this class.
 */
package unnamed;

/**
 * Strong emphasis of two delimiters ("**a**").
 */
public final class MarkNodeB extends MarkNode {

    @Override
    public final void accept(SpanSet visitor) {
        visitor.visit(this);
    }
}
