/*
 * Doubly linked list of key/value nodes with a head, a tail and a size count. Each iterator it
 * creates, including those made inside equals, hashCode and toString, is registered in a weak map.
 * remove can then tell every iterator that is still live about a node before it is unlinked, and
 * unreachable iterators drop out of the map.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakLinkedList implements Iterable {
    public LinkedNode head;
    public LinkedNode tail;
    public final WeakHashMap iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Linear scan from the head; returns the first node whose key equals value, or null. Node keys
     * must be non-null.
     */
    public LinkedNode find(Object value) {
        LinkedNode node = this.head;
        while (true) {
            if (node == null) break;
            if (node.key.equals(value)) break;
            node = node.next;
        }
        return node;
    }

    public final DescendingIterator descendingIterator() {
        DescendingIterator it = new DescendingIterator();
        it.owner = this;
        it.descending = true;
        VarHandle.storeStoreFence();
        this.iterators.put(it, false);
        return it;
    }

    public final LinkedNode addLast(Object key, Object value) {
        LinkedNode x = new LinkedNode();
        x.key = key;
        x.value = value;
        // Publishes the node's fields before it is linked; appending at the tail is constant time.
        VarHandle.storeStoreFence();
        this.size += 1;
        LinkedNode last = this.tail;
        if (last == null) {
            this.head = x;
            this.tail = x;
        } else {
            last.next = x;
            x.prev = last;
            this.tail = x;
        }
        return x;
    }

    public Object remove(Object key) {
        LinkedNode x = this.find(key);
        if (x == null) {
            return null;
        } else {
            // Iterators are notified before the links are cleared, while the removed node still
            // points to its neighbours.
            this.size--;
            WeakHashMap it = this.iterators;
            if (!it.isEmpty()) {
                // Let live iterators step past the node being unlinked.
                for (NodeIteratorBase z : (Set<NodeIteratorBase>) it.keySet()) {
                    z.invalidate(x);
                }
            }
            LinkedNode prev = x.prev;
            LinkedNode next = x.next;
            // Unlinking B from A-B-C sets A.next to C and C.prev to A; removing the head or tail
            // moves that end pointer instead.
            if (prev != null) {
                prev.next = next;
            } else {
                this.head = next;
            }
            LinkedNode following = x.next;
            if (following != null) {
                following.prev = prev;
            } else {
                this.tail = prev;
            }
            // Clearing both links detaches the node so it holds no references into the list.
            x.next = null;
            x.prev = null;
            return x.value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof WeakLinkedList)) {
            return false;
        } else if (this.size != ((WeakLinkedList) obj).size) {
            return false;
        } else {
            Iterator iterator = this.iterator();
            Iterator otherIterator = ((WeakLinkedList) obj).iterator();
            while (true) {
                LinkedNodeIterator current = (LinkedNodeIterator) iterator;
                if (!current.hasNext()) {
                    break;
                }
                LinkedNodeIterator otherCurrent = (LinkedNodeIterator) otherIterator;
                if (!otherCurrent.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) current.next();
                Object other = otherCurrent.next();
                // Entries are compared position by position, so the same entries in a different
                // order are unequal.
                if ((entry == null && other != null) || (entry != null && !entry.equals(other))) {
                    return false;
                }
            }
            // Equal only if both iterators ran out together.
            return !((LinkedNodeIterator) iterator).hasNext() && !((LinkedNodeIterator) otherIterator).hasNext();
        }
    }

    @Override
    public final int hashCode() {
        int h = 0;
        Iterator iterator = this.iterator();
        while (true) {
            LinkedNodeIterator current = (LinkedNodeIterator) iterator;
            if (!current.hasNext()) {
                return h;
            }
            // The sum of entry hashes does not depend on order, so lists that are equal always
            // hash the same.
            h += ((Map.Entry) current.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        LinkedNodeIterator it = new LinkedNodeIterator(this.head, this.tail, (byte) 0);
        this.iterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = this.iterator();
        while (true) {
            LinkedNodeIterator list = (LinkedNodeIterator) it;
            if (!list.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) list.next();
            sb.append(entry.toString());
            // Separators go only between entries, e.g. two entries give "[x, y]" and an empty list
            // gives "[]".
            if (list.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
