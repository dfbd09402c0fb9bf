/*
 * Compares two objects by pulling a string key out of each according to kind and ordering the keys
 * with comparator, with null keys before all others.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders by a text key under a collating comparator, by kind:
 * <ul>
 * <li>0: pieces (FileCard) by the title of the entry each opens, missing titles first (the set
 * licence page orders its PersonEntry lines by their pieces so);</li>
 * <li>1: FragmentWrapper entries by delegate first and, where it finds them equal, by title
 * (the library's last tie-break, so pieces of one group keep a stable order).</li>
 * </ul>
 */
public final class SortKeyComparator implements Comparator {
    public final byte kind;
    /**
     * delegate is used only by kind 1, while comparator is used by both kinds, so each must be set
     * before comparing.
     */
    public Comparator delegate;
    public Comparator comparator;

    public SortKeyComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 0:
                return compareKeys(((FileCard) lhs).opens.title, ((FileCard) rhs).opens.title);
            case 1: {
                int first = delegate.compare(lhs, rhs);
                if (first != 0) {
                    return first;
                }
                return compareKeys(((FragmentWrapper) lhs).title, ((FragmentWrapper) rhs).title);
            }
            default:
                // Kinds other than 0 and 1 throw.
                throw new IllegalStateException("No order for kind " + kind);
        }
    }

    private int compareKeys(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            // Two nulls are equal, and a null key sorts before any text: null against "A" gives
            // -1, and "A" against null gives 1.
            return lhs == null ? (rhs == null ? 0 : -1) : 1;
        }
        return comparator.compare(lhs, rhs);
    }
}
