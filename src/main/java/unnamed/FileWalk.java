/*
 * Starts a depth-first walk by giving a TraversalIterator a fresh stack and, when start exists, a
 * first node; the iterator then does the visiting. start must be set before iterator() runs, and
 * each call builds a new stack, so walks never share progress.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A walk over a file and, when it is a directory, everything below it, in the given order. Each
 * call of iterator() starts a new walk; a start that does not exist yields nothing.
 */
public final class FileWalk implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final byte kind;
    public File start;
    /**
     * Defaults to TOP_DOWN, so a walk whose order is never set still has one.
     */
    public WalkOrder order = WalkOrder.TOP_DOWN;

    public FileWalk(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        TraversalIterator iterator = new TraversalIterator((byte) 1);
        iterator.seen = this;
        ArrayDeque stack = new ArrayDeque();
        iterator.source = stack;
        if (this.start.exists()) {
            // A plain file gets a frame too: listing it gives nothing, so the frame yields only
            // the file itself.
            stack.push(iterator.createNode(this.start));
        } else {
            // Nothing to visit: the iterator starts out finished.
            iterator.state = 2;
        }
        return iterator;
    }
}
