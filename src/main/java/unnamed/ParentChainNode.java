package unnamed;

public class ParentChainNode extends BaseNode {
    public final boolean isRoot;

    public ParentChainNode() {
        super(true);
        initParent(null);
        boolean result = true;
        ParentLinked link;
        BaseNode previous;
        ParentLinked parentLinked;
        // The state is read with a volatile load to see the latest link set by other threads.
        Node state = (Node) UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
        if (state instanceof ParentLink) {
            link = (ParentLink) state;
        } else {
            link = null;
        }
        // With no parent link, this node is not a root.
        if (link != null) {
            previous = link.getOwner();
            // Walk up the parent chain until a node reports itself terminal or the chain ends.
            while (true) {
                if (previous.isTerminal()) {
                    break;
                } else {
                    Node parentState = (Node) UnsafeHolder.UNSAFE.getObjectVolatile(previous, STATE_OFFSET);
                    if (parentState instanceof ParentLink) {
                        parentLinked = (ParentLink) parentState;
                    } else {
                        parentLinked = null;
                    }
                    if (parentLinked != null) {
                        previous = parentLinked.getOwner();
                    } else {
                        result = false;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }
        // isRoot is true only when the chain of parent links reaches a node that reports itself
        // terminal. A break in the links gives false.
        this.isRoot = result;
    }

    @Override
    public final boolean isSentinel() {
        return true;
    }

    @Override
    public final boolean isTerminal() {
        return this.isRoot;
    }
}
