/*
 * Delimiter text node whose literal holds the run's characters; accept dispatches to the matching
 * visit overload.
 */
package unnamed;

/**
 * A text node holding a run of delimiter characters; emphasis found between two such runs is
 * put after the opening one.
 */
public final class MarkNodeList extends MarkNode {
    public String literal;

    @Override
    public final void accept(SpanSet visitor) {
        visitor.visit(this);
    }
}
