/*
 * Implements double dispatch: accept hands this element to the decoder's visit method.
 */
package unnamed;

public final class DispatchElement extends DynamicVisitor {
    @Override // unnamed.DynamicVisitor
    public final void accept(ByteDecoder m) {
        m.visit(this);
    }
}
