/*
 * A MarkNode leaf whose accept passes this node to the SpanSet's visit method.
 */
package unnamed;

public final class AcceptingVisitorNode extends MarkNode {

	@Override
	public final void accept(SpanSet spanSet) {
		spanSet.visit(this);
	}
}
