/*
 * Narrows Kotlin's Sequence to a Java interface with the same single iterator method.
 */
package unnamed;

import java.util.Iterator;

/**
 * A lazily walked sequence of values: each call of iterator starts a fresh walk. It is Kotlin's
 * Sequence, so Kotlin code can take it as one.
 */
public interface Predicate extends kotlin.sequences.Sequence {

    @Override
    Iterator iterator();
}
