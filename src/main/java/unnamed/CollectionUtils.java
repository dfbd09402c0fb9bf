/*
 * Static list and set operations in Kotlin style, most built on one copying helper, newList, so
 * nearly every result is a new collection the caller may change; toReadOnlyList and asList are the
 * exceptions. Many methods are plain aliases of plus, take, last, newList or toMutableSet. The
 * checks follow one rule: a negative count throws IllegalArgumentException, first and last on
 * empty input throw NoSuchElementException, and the OrNull forms return null instead. The last two
 * methods work on strokes and dates, not collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Read-only operations on lists, sets and other iterables. Each returns a new collection and
 * leaves its arguments alone; lists come back as ArrayList and sets as LinkedHashSet, so the
 * order of the input is kept.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    private static <T> ArrayList<T> newList(Iterable<? extends T> items) {
        // The list is presized when the size is known, which avoids regrowing; an Iterable without
        // a size starts at the default capacity. Either way each element is copied one by one, so
        // the result never shares storage with items.
        ArrayList<T> list = items instanceof Collection ? new ArrayList<T>(((Collection<? extends T>) items).size()) : new ArrayList<T>();
        for (T item : items) list.add(item);
        return list;
    }

    // Joining.

    /** The items and then the others. */
    public static <T> ArrayList<T> plus(Iterable<? extends T> items, Iterable<? extends T> others) {
        // Both inputs are copied into one list, items first: [1,2] plus [3] gives [1,2,3].
        ArrayList<T> list = newList(items);
        for (T item : others) list.add(item);
        return list;
    }

    /** The items and then one more. */
    public static <T> ArrayList<T> plus(Iterable<? extends T> items, T element) {
        ArrayList<T> list = newList(items);
        list.add(element);
        return list;
    }

    /** The items without the first occurrence of element. */
    public static <T> ArrayList<T> minus(Iterable<? extends T> items, Object element) {
        ArrayList<T> list = newList(items);
        // List.remove(Object) removes only the first match by equals: [a,b,a] minus a gives [b,a].
        // Because element is typed Object, this call always goes to remove(Object), even for an
        // Integer, and never to remove(int).
        list.remove(element);
        return list;
    }

    /**
     * This alias and the three below add nothing of their own; a change to plus changes all of
     * them.
     */
    public static <T> ArrayList<T> plusElement(Iterable<? extends T> items, T element) {
        return plus(items, element);
    }

    public static <T> ArrayList<T> plusAll(Iterable<? extends T> items, Iterable<? extends T> others) {
        return plus(items, others);
    }

    public static <T> ArrayList<T> concat(Iterable<? extends T> items, Iterable<? extends T> others) {
        return plus(items, others);
    }

    public static <T> ArrayList<T> concatenate(Iterable<? extends T> items, Iterable<? extends T> others) {
        return plus(items, others);
    }

    /** Pairs (ExportResult) of the items at the same index; as long as the shorter input. */
    public static ArrayList<ExportResult> zip(Iterable<?> items, Iterable<?> others) {
        Iterator<?> a = items.iterator();
        Iterator<?> b = others.iterator();
        ArrayList<ExportResult> pairs = new ArrayList<>();
        while (a.hasNext() && b.hasNext()) pairs.add(new ExportResult(a.next(), b.next()));
        return pairs;
    }

    /** Pairs of each item with the one after it: n items give n - 1 pairs. */
    public static List<ExportResult> zipWithNext(Iterable<?> items) {
        ArrayList<ExportResult> pairs = new ArrayList<>();
        Iterator<?> it = items.iterator();
        // An empty input returns before next() is called, and one item gives no pair; [1,2,3]
        // gives (1,2),(2,3).
        if (!it.hasNext()) return pairs;
        Object previous = it.next();
        while (it.hasNext()) {
            Object next = it.next();
            pairs.add(new ExportResult(previous, next));
            previous = next;
        }
        return pairs;
    }

    /**
     * The items as text: prefix, each item (through transform when one is given, else its
     * toString) with separator between them, then postfix. A null prefix or postfix counts as
     * empty. mask marks the arguments left at their default; the defaults are those null
     * values, so it changes nothing here.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        StringBuilder out = new StringBuilder();
        if (prefix != null) out.append(prefix);
        boolean first = true;
        for (Object item : items) {
            // The separator goes before every item except the first, so one item gets no separator
            // and no items give just prefix and postfix.
            if (!first) out.append(separator);
            first = false;
            // A CharSequence or Character result is appended as it is; anything else goes through
            // String.valueOf, so a null shows up as the text null.
            Object text = transform != null ? transform.invoke(item) : item;
            if (text instanceof CharSequence) {
                out.append((CharSequence) text);
            } else if (text instanceof Character) {
                out.append(((Character) text).charValue());
            } else {
                out.append(String.valueOf(text));
            }
        }
        if (postfix != null) out.append(postfix);
        return out.toString();
    }

    // Parts.

    /** All but the first n items. */
    public static <T> List<T> drop(Iterable<? extends T> items, int n) {
        // Items are counted as they are walked and the first n are skipped: drop of [a,b,c] by 2
        // gives [c], and an n beyond the size gives an empty list.
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        ArrayList<T> list = new ArrayList<>();
        int index = 0;
        for (T item : items) {
            if (index++ >= n) list.add(item);
        }
        return list;
    }

    /** The first n items (all of them when there are fewer). */
    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        ArrayList<T> list = new ArrayList<>();
        // This early return is needed: the size check in the loop runs only after an add, so
        // without it n = 0 would still take one item.
        if (n == 0) return list;
        for (T item : items) {
            list.add(item);
            // Breaking at size n stops the walk, so n items can be taken even from an Iterable
            // that never ends.
            if (list.size() == n) break;
        }
        return list;
    }

    public static <T> List<T> takeFirst(Iterable<? extends T> items, int n) {
        return take(items, n);
    }

    /** The last n items (all of them when there are fewer). */
    public static <T> List<T> takeLast(List<? extends T> items, int n) {
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        int size = items.size();
        // Math.max clamps the start to 0 when n exceeds the size, and the subList view is copied
        // so later changes to items do not show through: [a,b,c] with n = 2 gives [b,c].
        return new ArrayList<T>(items.subList(Math.max(0, size - n), size));
    }

    /** All but the last item; nothing for an empty list. */
    public static <T> List<T> allButLast(List<? extends T> items) {
        // Math.max keeps the end at 0 for an empty list, where subList(0, -1) would throw.
        return new ArrayList<T>(items.subList(0, Math.max(0, items.size() - 1)));
    }

    /** The items without repeats, each kept where it first occurs. */
    public static <T> List<T> distinct(Iterable<? extends T> items) {
        // The LinkedHashSet keeps each item where it first occurs and drops later equal ones:
        // [b,a,b] gives [b,a].
        return new ArrayList<T>(toMutableSet(items));
    }

    // Single items.

    /** The first item; an empty input throws NoSuchElementException. */
    public static <T> T first(Iterable<? extends T> items) {
        // Lists are indexed directly and report "List is empty."; other iterables are walked and
        // report "Collection is empty.".
        if (items instanceof List) {
            List<? extends T> list = (List<? extends T>) items;
            if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
            return list.get(0);
        }
        Iterator<? extends T> it = items.iterator();
        if (!it.hasNext()) throw new NoSuchElementException("Collection is empty.");
        return it.next();
    }

    public static <T> T firstItem(Iterable<? extends T> items) {
        return first(items);
    }

    /** The first item, or null when there is none. */
    public static <T> T firstOrNull(Iterable<? extends T> items) {
        Iterator<? extends T> it = items.iterator();
        // A null first item also comes back as null and cannot be told apart from an empty input.
        return it.hasNext() ? it.next() : null;
    }

    /** The last item; an empty list throws NoSuchElementException. */
    public static <T> T last(List<? extends T> items) {
        if (items.isEmpty()) throw new NoSuchElementException("List is empty.");
        return items.get(items.size() - 1);
    }

    public static <T> T getLast(List<? extends T> items) {
        return last(items);
    }

    public static <T> T lastOf(List<? extends T> items) {
        return last(items);
    }

    /** The last item, or null when there is none. */
    public static <T> T lastOrNull(List<? extends T> items) {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** The item at index, or null when index lies outside the list. */
    public static <T> T getOrNull(List<? extends T> items, int index) {
        // A negative index gives null instead of throwing, and so does index == size.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The only item, or null when there are none or more than one. */
    public static <T> T singleOrNull(Iterable<? extends T> items) {
        Iterator<? extends T> it = items.iterator();
        if (!it.hasNext()) return null;
        T single = it.next();
        // Two or more items give null after reading only the first, since only one more hasNext is
        // checked; a single null item also gives null.
        return it.hasNext() ? null : single;
    }

    public static boolean contains(Iterable<?> items, Object element) {
        // A Collection answers through its own contains; any other Iterable is scanned item by
        // item with Equality.areEqual.
        if (items instanceof Collection) return ((Collection<?>) items).contains(element);
        for (Object item : items) {
            if (Equality.areEqual(item, element)) return true;
        }
        return false;
    }

    public static boolean contains(Object[] items, Object element) {
        // A linear scan that stops at the first match.
        for (Object item : items) {
            if (Equality.areEqual(item, element)) return true;
        }
        return false;
    }

    // Sums.

    public static int sum(Iterable<? extends Number> numbers) {
        int sum = 0;
        // Each value is cut to an int by intValue before it is added, and the int total wraps
        // around past Integer.MAX_VALUE: [1.9, 2.9] sums to 3.
        for (Number n : numbers) sum += n.intValue();
        return sum;
    }

    public static int sumOf(Iterable<? extends Number> numbers) {
        return sum(numbers);
    }

    public static double sumOfDouble(Iterable<? extends Number> numbers) {
        double sum = 0.0;
        // doubleValue keeps fractions: [1.9, 2.9] sums to 4.8, give or take double rounding.
        for (Number n : numbers) sum += n.doubleValue();
        return sum;
    }

    // Copies and conversions.

    /** The size of a collection, or defaultSize for an iterable that does not know it. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        // Used to presize a result: an Iterable that is not a Collection gets defaultSize instead.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return newList(items);
    }

    public static <T> List<T> copyList(Iterable<? extends T> items) {
        return newList(items);
    }

    public static <T> List<T> copyOf(Iterable<? extends T> items) {
        return newList(items);
    }

    public static <T> List<T> copyToList(Iterable<? extends T> items) {
        return newList(items);
    }

    /** A list that cannot be changed, holding the items in their order. */
    public static <T> List<T> toReadOnlyList(Iterable<? extends T> items) {
        // Wraps a new copy, so later changes to items do not reach the result, and the wrapper
        // rejects changes through itself.
        return Collections.unmodifiableList(newList(items));
    }

    public static <T> List<T> asList(T[] items) {
        // Arrays.asList returns a fixed-size view over the array: set writes through to items,
        // while add and remove throw.
        return Arrays.asList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return toMutableSet(items);
    }

    public static <T> Set<T> asSet(Iterable<? extends T> items) {
        return toMutableSet(items);
    }

    public static <T> LinkedHashSet<T> toMutableSet(Iterable<? extends T> items) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T item : items) set.add(item);
        return set;
    }

    public static <T> LinkedHashSet<T> toLinkedSet(Iterable<? extends T> items) {
        return toMutableSet(items);
    }

    /** Adds every item to destination and returns destination. */
    public static <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> items, C destination) {
        // destination is filled in place and returned, so the caller's own collection is the
        // result; a set destination drops duplicates.
        for (T item : items) destination.add(item);
        return destination;
    }

    public static boolean[] toBooleanArray(Collection<Boolean> values) {
        boolean[] array = new boolean[values.size()];
        int i = 0;
        // Unboxing throws NullPointerException on a null element.
        for (Boolean value : values) array[i++] = value.booleanValue();
        return array;
    }

    // Order.

    /** The items in their natural order. */
    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> items) {
        ArrayList<T> list = newList(items);
        // Collections.sort is stable, so items that compare equal keep their input order.
        Collections.sort(list);
        return list;
    }

    /** The items in the comparator's order; equal items keep their order. */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        ArrayList<T> list = newList(items);
        list.sort(comparator);
        return list;
    }

    /** For an index that has run past Integer.MAX_VALUE while counting the items. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** The stroke proto with points in place of its own (anchor, layer, brush, color and width kept). */
    public static InkStroke applyStroke(List points, InkStroke proto) {
        return InkStroke.copy(proto, null, points, null, 0x21);
    }

    /** The date picked (date) in place of the current one; current stays when none was picked. */
    public static java.time.LocalDate shiftDate(java.time.LocalDate date, java.time.LocalDate current) {
        return date != null ? date : current;
    }
}
