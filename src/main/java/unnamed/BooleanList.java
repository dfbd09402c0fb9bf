/*
 * Growable boolean list over the backing array values, of which the first size entries are live.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanList extends Counter {
    public int size;

    public boolean[] values;

    @Override
    public final Object getValue() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void setCount(int size) {
        boolean[] curValues = this.values;
        if (curValues.length < size) {
            int sizeDoubledPow2 = curValues.length * 2;
            // Grows to twice the old length, or to the request if that is larger: length 4 and
            // request 5 give 8, while request 20 gives 20.
            this.values = Arrays.copyOf(curValues, size < sizeDoubledPow2 ? sizeDoubledPow2 : size);
            return;
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
