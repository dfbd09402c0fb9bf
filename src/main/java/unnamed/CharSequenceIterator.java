/*
 * Splits a text into ranges lazily: computeNext asks the finder for the next delimiter only when
 * hasNext or next needs a range, and nextItem caches the answer until next takes it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the ranges of source.text that lie between the delimiters that source.range finds. The
 * finder gets the text and a start index and answers an ExportResult of the match index and its
 * length, or null when no delimiter follows. The last range runs to the end of the text.
 */
public final class CharSequenceIterator implements Iterator {
    public CharSequenceRanges source;
    /** -1: the next range is not computed yet, 0: no range left, 1: nextItem holds the next range. */
    public int index;
    /** Start of the range being collected. */
    public int current;
    /** Where the next delimiter search starts; negative once the text end was reached. */
    public int next;
    public IntRange2 nextItem;

    private void computeNext() {
        // Once the last range has been handed out the iterator stays exhausted.
        if (this.next < 0) {
            this.index = 0;
            this.nextItem = null;
            return;
        }
        CharSequence text = this.source.text;
        // A search start past the text end skips the finder and ends with the tail range.
        ExportResult match = this.next > text.length() ? null : (ExportResult) this.source.range.invoke(text, Integer.valueOf(this.next));
        if (match == null) {
            // No further delimiter: the rest of the text is the last range.
            this.nextItem = new IntRange2(this.current, text.length() - 1, 1);
            this.next = -1;
        } else {
            int matchIndex = (Integer) match.first;
            int matchLength = (Integer) match.second;
            // For "a,b" the first call gets match (1, 1): the range runs from 0 up to 1, and
            // current and next both become 2.
            this.nextItem = ExportFactory.until(this.current, matchIndex);
            this.current = matchIndex + matchLength;
            // An empty match moves the search on by one, so it cannot be found again.
            this.next = this.current + (matchLength == 0 ? 1 : 0);
        }
        this.index = 1;
    }

    @Override
    public boolean hasNext() {
        if (this.index == -1) {
            computeNext();
        }
        return this.index == 1;
    }

    @Override
    public Object next() {
        if (this.index == -1) {
            computeNext();
        }
        if (this.index == 0) {
            throw new NoSuchElementException();
        }
        IntRange2 result = this.nextItem;
        this.nextItem = null;
        // Resetting index lets the next call of hasNext or next compute a new range.
        this.index = -1;
        return result;
    }
}
