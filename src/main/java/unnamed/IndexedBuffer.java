/*
 * Plain mutable holder for a list of items, a size, start and end positions, and an int array of
 * slots that starts out null.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedBuffer {
   public IndexedBuffer() {
   }

   public ArrayList items;
   public int size;
   public int start;
   public int end;
   public int[] slots = null;
}
