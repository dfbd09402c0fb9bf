/*
 * Expression node for a literal string. accept dispatches to the visitor, and describe prints
 * "literal=" followed by the text.
 */
package unnamed;

public final class LiteralNode extends ExpressionNode {
    public String text;

    public LiteralNode(String text) {
        this.text = text;
    }

    @Override
    public final void accept(SpanSet visitor) {
        visitor.visit(this);
    }

    @Override
    public final String describe() {
        return "literal=" + this.text;
    }
}
