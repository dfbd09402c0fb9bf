/*
 * Tree nodes for parsed inline markup, linked so that a node can be moved in constant time; absorb
 * and unlink together keep the parent, first, after and sibling links consistent.
 */
package unnamed;

/**
 * A node of the tree that inline markup is parsed into. Nodes form a doubly linked list of
 * siblings under a parent: before is the parent, after the last child, first the first child.
 */
public abstract class MarkNode {
    public MarkNode before;
    public MarkNode after;
    public MarkNode first;
    public MarkNode next;
    public MarkNode prev;
    /** Set once the node is complete; no child may be added after that. */
    public boolean sealed;

    /** Hands this node to the visitor. */
    public abstract void accept(SpanSet visitor);

    /** Takes child out of where it stands and appends it as this node's last child. */
    public void absorb(MarkNode child) {
        if (this.sealed) {
            throw new IllegalStateException("Node is already complete");
        }
        // Unlinking first lets absorb take a node from any parent, or from this one, where it ends
        // up as the last child instead of being linked twice.
        child.unlink();
        child.before = this;
        MarkNode last = this.after;
        if (last != null) {
            last.next = child;
            child.prev = last;
        } else {
            this.first = child;
        }
        this.after = child;
    }

    /** Marks the node complete. */
    public void seal() {
        this.sealed = true;
    }

    /** Removes this node from its parent and siblings. */
    public void unlink() {
        // With no previous sibling the node is its parent's first child, so the parent's first
        // moves on to next; the same holds for after and the last child. unlink does not check
        // sealed.
        if (this.prev != null) {
            this.prev.next = this.next;
        } else if (this.before != null) {
            this.before.first = this.next;
        }
        if (this.next != null) {
            this.next.prev = this.prev;
        } else if (this.before != null) {
            this.before.after = this.prev;
        }
        // Clearing the links leaves the node free to be absorbed elsewhere; its own first and
        // after stay, so its children go with it.
        this.before = null;
        this.next = null;
        this.prev = null;
    }
}
