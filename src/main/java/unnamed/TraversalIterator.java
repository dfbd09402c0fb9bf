/*
 * Lazy iterator with two modes chosen by kind: 0 yields elements of an Iterator in source while
 * skipping ones already in the HashSet in seen, and any other kind walks a file tree kept as an
 * ArrayDeque of frames in source, with seen holding the FileWalk whose order picks the frame type.
 * hasNext and next share the state byte and cached next value, so advance computes each element
 * once. source and seen must hold the right types before the first call.
 */
package unnamed;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;

public final class TraversalIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public TraversalIterator(byte kind) {
        this.kind = kind;
    }

    public DirectoryFrame createNode(File root) {
        // Ordinal 0 builds a top-down frame and 1 a bottom-up one; each is published with a fence
        // after its root is set.
        switch (((WalkOrder) ((FileWalk) this.seen).order).ordinal()) {
            case 0:
                TopDownFrame topDown = new TopDownFrame();
                topDown.root = root;
                VarHandle.storeStoreFence();
                return topDown;
            case 1:
                BottomUpFrame bottomUp = new BottomUpFrame();
                bottomUp.root = root;
                VarHandle.storeStoreFence();
                return bottomUp;
            default:
                ThrowHelper.failEmpty();
                return null;
        }
    }

    public final void advance() {
        switch (kind) {
            case 0:
                Iterator iterator = ((Iterator) (this.source));
                do {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Duplicates are skipped: a source of a, b, a, c yields a, b, c.
                        if (!((HashSet)seen).add(element)) {
                            continue;
                        }
                        next = element;
                        state = 1;
                        return;
                    }
                    state = 2;
                    return;
                } while (true);
            default:
                ArrayDeque stack = (ArrayDeque)source;
                File root;
                do {
                    WalkFrame topFrame = (WalkFrame)stack.peek();
                    if (topFrame == null) {
                        root = null;
                        break;
                    }
                    root = topFrame.step();
                    // An exhausted frame is popped and the walk resumes with the frame below it.
                    if (root == null) {
                        stack.pop();
                        continue;
                    }
                    // A frame's own root or a non-directory is returned; any other directory gets
                    // a new frame pushed and the loop continues into it.
                    if (root.equals(topFrame.root) || !root.isDirectory() || stack.size() >= Integer.MAX_VALUE) break;
                    stack.push(createNode(root));
                } while (true);
                if (root != null) {
                    next = root;
                    state = 1;
                } else {
                    state = 2;
                }
        }
    }

    public final byte kind;
    // 0 = not computed, 1 = next element ready, 2 = done, 3 = computing/failed
    public byte state;
    public Object next;
    public Object source;
    public Object seen;

    @Override
    public final boolean hasNext() {
        switch (this.state) {
            default:
                ThrowHelper.failArgument("hasNext called when the iterator is in the FAILED state.");
                return false;
            case 2:
                return false;
            case 0:

                // Setting 3 before advance means an exception thrown from it leaves the iterator
                // failed, so later hasNext calls fail.
                this.state = 3;
                this.advance();
                return this.state == 1;
            case 1:
                return true;
        }
    }

    @Override
    public final Object next() {
        if (this.state != 1) {
            if (this.state != 2) {
                this.state = 3;
                this.advance();
            }
            if (this.state != 1) {
                ThrowHelper.failNoSuchElement();
                return null;
            }
        }

        // Resetting to 0 makes the following call compute a fresh element.
        this.state = 0;
        return this.next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
