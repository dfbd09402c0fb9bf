/*
 * Walks a linked chain from a start node to an end node inclusive. It steps forward when direction
 * is 0 and backward otherwise, and ends after returning end or on reaching a null link. onRemoved
 * keeps next and end pointing at live nodes when a node is unlinked during the walk.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeIteratorBase implements Iterator {
    public final byte direction;
    public LinkedNode end;
    public LinkedNode next;

    public LinkedNodeIterator(LinkedNode start, LinkedNode end, byte direction) {
        this.direction = direction;
        this.end = end;
        this.next = start;
    }

    @Override // unnamed.NodeIteratorBase
    public void onRemoved(LinkedNode removedNode) {
        LinkedNode tmp = end;
        // If the removed node is both the next node and the end, nothing is left to visit.
        if (tmp == removedNode && removedNode == next) {
            end = null;
            next = null;
            tmp = null;
        }
        // A removed end moves one node back toward the side the walk comes from, the opposite way
        // to step().
        if (tmp == removedNode) {
            if (direction != 0) {
                tmp = tmp.forward;
            } else {
                tmp = tmp.backward;
            }
            end = tmp;
        }
        LinkedNode current = next;
        // A removed next node is skipped by stepping past it, unless it was the last node or the
        // end is gone.
        if (current == removedNode) {
            if (current != tmp && tmp != null) {
                next = step(current);
            } else {
                next = null;
            }
        }
    }

    public LinkedNode step(LinkedNode node) {
        if (direction != 0) {
            return node.backward;
        } else {
            return node.forward;
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedNode localNext = next;
        LinkedNode end = this.end;
        // Reaching end clears next, so hasNext turns false after the end node has been returned.
        if (localNext != end && end != null) {
            next = step(localNext);
        } else {
            next = null;
        }
        return localNext;
    }
}
