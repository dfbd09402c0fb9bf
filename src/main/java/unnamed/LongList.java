/*
 * Growable buffer of longs. values is the backing array, and size is the logical length, kept by
 * the caller since no method here changes it. getValue returns a copy of the first size entries in
 * a new holder. setCount only makes sure there is room for the requested count.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;

public final class LongList extends Counter {
    @Override
    public final Object getValue() {
        // Copies only the used part, so later writes to values do not affect the returned holder.
        long[] jArrCopyOf = Arrays.copyOf(this.values, this.size);
        LongArrayHolder holder = new LongArrayHolder();
        holder.values = jArrCopyOf;
        VarHandle.storeStoreFence();
        return holder;
    }

    @Override
    public final void setCount(int i) {
        long[] jArr = this.values;
        // Grows to double the current length, or straight to i if that is larger. For example,
        // length 4 and i 5 give 8, while length 4 and i 10 give 10.
        if (jArr.length < i) {
            int length = jArr.length * 2;
            if (i >= length) {
                length = i;
            }
            this.values = Arrays.copyOf(jArr, length);
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }

    public long[] values;
    public int size;
}
