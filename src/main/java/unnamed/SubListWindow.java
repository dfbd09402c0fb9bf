/*
 * Presents a moving slice of a backing list without copying. get(i) reads list.get(fromIndex + i),
 * size() is windowSize, and callers step the window by changing fromIndex.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A window onto list that is moved along it: windowSize elements from fromIndex. Reads go to the
 * list itself, so the window is reused for each step instead of copying.
 */
public final class SubListWindow extends AbstractList {
    public List list;
    public int fromIndex;
    public int windowSize;

    @Override
    public final Object get(int index) {
        // index is checked only against windowSize. With fromIndex 3 and windowSize 2, for
        // example, get(1) reads element 4 of list.
        if (index < 0 || index >= this.windowSize) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.windowSize);
        }
        return this.list.get(this.fromIndex + index);
    }

    @Override
    public final int size() {
        return this.windowSize;
    }
}
