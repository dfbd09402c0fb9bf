/*
 * Adds nothing to IndexedIterator except tying it to an EnumEntryList.
 */
package unnamed;

/** Walks the constants of an EnumEntryList in declaration order. */
public final class EnumEntryIterator extends IndexedIterator {

    public EnumEntryIterator(EnumEntryList entries) {
        super(entries);
    }
}
