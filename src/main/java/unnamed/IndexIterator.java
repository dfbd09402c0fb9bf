/*
 * Lets int sequences be read without boxing each value.
 */
package unnamed;

import java.util.Iterator;

/** An iterator over ints that can also hand its values out unboxed. */
public interface IndexIterator extends Iterator<Integer> {

    int nextInt();
}
