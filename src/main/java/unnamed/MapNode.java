/*
 * Persistent chain of entries looked up by Key. Each node holds one entry and a rest that is
 * either another node or a final single entry. Lookups and removals walk the chain from the head,
 * and removals return new nodes while the old chain is left unchanged. plus folds the other tree's
 * elements onto this one. Equality compares entry counts and then looks each key up in the other
 * chain, so entry order does not matter.
 */
package unnamed;

import java.io.Serializable;

public final class MapNode implements PersistentTree, Serializable {
    public final PersistentTree rest;
    public final PersistentEntry entry;

    public MapNode(PersistentEntry entry, PersistentTree rest) {
        rest.getClass();
        this.rest = rest;
        this.entry = entry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapNode)) {
            return false;
        }
        MapNode otherNode = (MapNode) other;
        // Both chains must hold the same number of entries.
        int otherSize = 2;
        for (MapNode node = otherNode; node.rest instanceof MapNode; node = (MapNode) node.rest) {
            otherSize++;
        }
        int ownSize = 2;
        for (MapNode node = this; node.rest instanceof MapNode; node = (MapNode) node.rest) {
            ownSize++;
        }
        if (otherSize != ownSize) {
            return false;
        }
        // Every entry of this chain must be found in the other one.
        MapNode node = this;
        while (true) {
            PersistentEntry current = node.entry;
            if (!Equality.equal(otherNode.get(current.getKey()), current)) {
                return false;
            }
            PersistentTree next = node.rest;
            // The tail is a bare entry, not a node, so it is checked on its own and ends the loop.
            if (!(next instanceof MapNode)) {
                PersistentEntry last = (PersistentEntry) next;
                return Equality.equal(otherNode.get(last.getKey()), last);
            }
            node = (MapNode) next;
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // The rest is folded first, so the operation sees the deepest entry first and this node's
        // entry last.
        return operation.invoke(this.rest.fold(initial, operation), this.entry);
    }

    @Override
    public final int hashCode() {
        // Adds up the entry hashes down the chain, so the result does not depend on order, in line
        // with equals.
        return this.rest.hashCode() + this.entry.hashCode();
    }

    @Override
    public final PersistentTree plus(PersistentTree other) {
        other.getClass();
        // The other tree is folded with this tree as the starting accumulator, so each of its
        // elements is fed to the operation on top of this chain.
        return other == Trees.INSTANCE ? this : (PersistentTree) other.fold(this, new ByteFunction((byte) 3));
    }

    @Override
    public final PersistentEntry get(Key key) {
        MapNode node = this;
        key.getClass();

        PersistentEntry found;
        // Each node's entry is asked first, and a null answer means a miss. At the tail, the final
        // entry answers directly, and a miss there returns null.
        while ((found = node.entry.get(key)) == null) {
            PersistentTree next = node.rest;
            if (!(next instanceof MapNode)) {
                return next.get(key);
            }

            node = (MapNode) next;
        }

        return found;
    }

    @Override
    public final PersistentTree minusKey(Key key) {
        key.getClass();
        PersistentEntry ownEntry = this.entry;
        // Key not in this node's entry: it is removed from rest. An unchanged rest returns this
        // very node. A rest reduced to Trees.INSTANCE leaves just this entry.
        if (ownEntry.get(key) == null) {
            PersistentTree ownRest = this.rest;
            PersistentTree reduced = ownRest.minusKey(key);
            if (reduced == ownRest) {
                return this;
            } else {
                return (reduced == Trees.INSTANCE) ? ownEntry : new MapNode(ownEntry, reduced);
            }
        } else {
            // Key held by this node, so dropping the node leaves the rest as it stands.
            return this.rest;
        }
    }

    @Override
    public final String toString() {
        // The folded text is wrapped in square brackets.
        return "[" + (String) this.fold("", new ByteFunction((byte) 2)) + "]";
    }
}
