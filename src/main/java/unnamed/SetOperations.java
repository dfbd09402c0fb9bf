/*
 * Static helpers that build new insertion-ordered sets from a given set without changing it:
 * removing one element or a group, adding one element or many, and building a set from varargs.
 * Most results are LinkedHashSets sized through mapCapacity. minus with nothing to remove returns
 * CollectionUtils.toSet's result, and setOf hands zero or one element to other helpers.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetOperations extends CommonUtils {

	/**
	 * Only the first element equal to element is skipped; a set holds at most one, and a missing
	 * element yields a plain copy.
	 */
	public static LinkedHashSet minusElement(Set set, Object element) {
		set.getClass();
		LinkedHashSet result = new LinkedHashSet(CapacitiesKt.mapCapacity(set.size()));
		boolean removed = false;
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			boolean z = true;
			if (!removed && Equality.equalsNullable(item, element)) {
				removed = true;
				z = false;
			}
			if (z) {
				result.add(item);
			}
		}
		return result;
	}

	public static Set minus(Set set, Iterable elements) {
		set.getClass();
		Collection otherElements;
		// A non-collection iterable is turned into a list once, so it can be checked for emptiness
		// and membership.
		if (elements instanceof Collection) {
			otherElements = (Collection) elements;
		} else {
			otherElements = CollectionUtils.toList(elements);
		}
		if (otherElements.isEmpty()) {
			Set copy = CollectionUtils.toSet(set);
			return copy;
		} else if (otherElements instanceof Set) {
			LinkedHashSet result = new LinkedHashSet();
			for (Object item : set) {
				if (!((Set) otherElements).contains(item)) {
					result.add(item);
				}
			}
			return result;
		} else {
			LinkedHashSet result2 = new LinkedHashSet(set);
			result2.removeAll(otherElements);
			return result2;
		}
	}

	public static LinkedHashSet plus(Set set, Iterable elements) {
		Number count;
		set.getClass();
		elements.getClass();
		if (elements instanceof Collection) {
			count = ((Collection) elements).size();
		} else {
			count = null;
		}
		// Capacity estimate: a 3-element set plus a 4-element collection gives 7; an iterable of
		// unknown size gives twice the set's size.
		int initialCapacity = count != null ? set.size() + count.intValue() : set.size() * 2;
		int capacity = CapacitiesKt.mapCapacity(initialCapacity);
		LinkedHashSet plusElement = new LinkedHashSet(capacity);
		plusElement.addAll(set);
		MutableCollectionUtils.addAll(plusElement, elements);
		return plusElement;
	}

	public static LinkedHashSet plusElement(Set set, Object element) {
		set.getClass();
		LinkedHashSet result = new LinkedHashSet(CapacitiesKt.mapCapacity(set.size() + 1));
		result.addAll(set);
		result.add(element);
		return result;
	}

	/**
	 * Duplicate varargs collapse in first-seen order; zero elements return
	 * CoroutineFailure.INSTANCE as the empty set.
	 */
	public static Set setOf(Object... elements) {
		int size = elements.length;
		if (size == 0) {
			CoroutineFailure emptySet = CoroutineFailure.INSTANCE;
			return emptySet;
		} else if (size != 1) {
			LinkedHashSet result = new LinkedHashSet(CapacitiesKt.mapCapacity(elements.length));
			int n = elements.length;
			for (int index = 0; index < n; index++) {
				result.add(elements[index]);
			}
			return result;
		} else {
			return CommonUtils.singletonSet(elements[0]);
		}
	}

}
