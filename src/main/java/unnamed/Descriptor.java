/*
 * Lets serialization code ask about a type's shape without knowing the type. The defaults supply
 * the alias names and a name lookup by linear scan, so an implementer need only give the core
 * members.
 */
package unnamed;

import java.util.List;

/**
 * Describes the shape of a serializable type: its serial name and kind, whether it is nullable,
 * and its elements (the properties of a class, the entries of a list or map) by index, each with
 * a name, a descriptor, annotations and whether it may be left out.
 *
 * Callers use some members under two names: getName for getSerialName, getElementCount for
 * getElementsCount, getNameAt and getFieldName for getElementName, getElement for
 * getElementDescriptor; and implementers name the index lookup either
 * getElementIndex or indexOf. Each pair is one member; an implementer overrides one name of it.
 */
public interface Descriptor {

    String getSerialName();

    MathsKt getKind();

    boolean isNullable();

    List getAnnotations();

    int getElementsCount();

    String getElementName(int index);

    Descriptor getElementDescriptor(int index);

    List getElementAnnotations(int index);

    boolean isElementOptional(int index);

    /** The index of the element named name, or -3 (unknown name). */
    default int getElementIndex(String name) {
        // Delegates to indexOf, so an implementer that overrides neither gets the scan below.
        return indexOf(name);
    }

    /** getElementIndex, under the name some implementers override. */
    default int indexOf(String name) {
        // Checks each element name in order: with elements "a" and "b", "b" gives 1 and "c" gives
        // -3. A null name never matches, and each call costs one pass over the elements.
        for (int i = 0; i < getElementsCount(); i++) {
            if (getElementName(i).equals(name)) {
                return i;
            }
        }
        return -3;
    }

    /** Makes any lazily built state of the descriptor ready; most descriptors have none. */
    default void ensureInitialized() {
    }

    /** ensureInitialized, under the name delegating descriptors override. */
    default void seal() {
        // An implementer that overrides only seal leaves ensureInitialized empty, so direct
        // callers of ensureInitialized skip that setup.
        ensureInitialized();
    }

    default String getName() {
        return getSerialName();
    }

    default int getElementCount() {
        return getElementsCount();
    }

    default String getNameAt(int index) {
        return getElementName(index);
    }

    default String getFieldName(int index) {
        return getElementName(index);
    }

    default Descriptor getElement(int index) {
        return getElementDescriptor(index);
    }
}
