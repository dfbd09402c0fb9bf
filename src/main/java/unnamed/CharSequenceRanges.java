/*
 * Holds a text with a position and a range, and builds a new iterator over the text on every
 * iterator() call.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class CharSequenceRanges implements Predicate {
    public CharSequence text;
    public int position;
    public SetChooseListener range;

    @Override
    public final Iterator iterator() {
        CharSequenceIterator rangeIterator = new CharSequenceIterator();
        rangeIterator.source = this;
        rangeIterator.index = -1;
        // The index starts at -1, while next and current share one starting offset worked out from
        // 0 and the text length.
        rangeIterator.next = rangeIterator.current = ExportFactory.coerceInInt(0, 0, this.text.length());
        // The fence orders the stores above before any later store that publishes the iterator.
        VarHandle.storeStoreFence();
        return rangeIterator;
    }
}
