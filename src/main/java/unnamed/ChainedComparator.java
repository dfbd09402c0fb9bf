package unnamed;

import java.util.Comparator;

/**
 * Orders with {@code primary}; on a tie, compares with {@code secondary} the strings
 * that {@code keyLookup} maps from each item.
 */
public final class ChainedComparator implements Comparator {
    public KeyedComparator primary;
    public Comparator secondary;
    public Mapper keyLookup;

    @Override
    public final int compare(Object obj, Object obj2) {
        Mapper mapper = this.keyLookup;
        int result = this.primary.compare(obj, obj2);
        // The key lookup runs only on a tie. Both items must be FragmentWrapper and the mapper
        // must return String, or the cast throws ClassCastException.
        return result != 0 ? result : this.secondary.compare(
                (java.lang.String) mapper.map((unnamed.FragmentWrapper) obj),
                (java.lang.String) mapper.map((unnamed.FragmentWrapper) obj2));
    }
}
