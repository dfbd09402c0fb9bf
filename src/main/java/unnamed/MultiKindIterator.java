/*
 * Iterates over one of several sources, chosen by the type byte. The sources are a ListBase, an
 * Object array, another Iterator, a Descriptor, a SparseArrayMap, primitive arrays or a
 * ViewGroup's children. hasNext, next and remove all dispatch on the same type and share the index
 * cursor, so type and source must match. Primitive elements, and elements from a wrapped iterator,
 * come back boxed in holder objects.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.NoSuchElementException;

/*  iterates over the source selected by type; the default type walks the children of a ViewGroup */
public class MultiKindIterator
implements Iterator,
kotlin.jvm.internal.markers.KMappedMarker {

    /**
     * Mode 2 uses the cursor to number the items handed out, and mode 3 uses it to count down the
     * items remaining.
     */
    public int index;
    public final byte type;
    public Object source;

    /**
     * This constructor leaves source null, so the caller must assign one that matches the type
     * before iterating.
     */
    public MultiKindIterator(byte by) {
        this.type = by;
    }

    public MultiKindIterator(ListBase listBackedSet) {
        this.type = (byte) 0;
        this.source = listBackedSet;
    }

    /**
     * In mode 3, index must start at the descriptor's size, and iteration stops when it reaches 0.
     */
    @Override
    public final boolean hasNext() {
        switch (this.type) {
            case 0:
                return this.index < ((ListBase) this.source).size();
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 2:
                return ((Iterator) this.source).hasNext();
            case 3:
                return this.index > 0;
            case 4:
                return this.index < ((SparseArrayMap) this.source).size();
            case 5:
                return this.index < ((byte[]) this.source).length;
            case 6:
                return this.index < ((int[]) this.source).length;
            case 7:
                return this.index < ((long[]) this.source).length;
            case 8:
                return this.index < ((short[]) this.source).length;
            default:
                return this.index < ((ViewGroup) this.source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        Object p1 = null;
        switch (this.type) {
            case 0: {
                // Bounds are checked up front, and index advances only on success.
                if (this.hasNext()) {
                    p1 = ((ListBase) this.source).get(this.index++);
                } else {
                    ThrowHelper.failNoSuchElement();
                }
                return p1;
            }
            case 1: {
                // The array access does the bounds check. On failure the index is stepped back so
                // it stays at the length, and the error is rethrown as NoSuchElementException.
                try {
                    return ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                    this.index--;
                    String string = arrayIndexOutOfBoundsException.getMessage();
                    throw new NoSuchElementException(string);
                }
            }
            case 2: {
                // The item number for IndexedItem counts from 0. A negative value means the
                // counter wrapped past Integer.MAX_VALUE, and this is reported before the source
                // is advanced.
                int n8 = this.index;
                this.index = n8 + 1;
                if (n8 < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                Object object = ((Iterator) this.source).next();
                IndexedItem indexedValue = new IndexedItem();
                indexedValue.index = n8;
                indexedValue.value = object;
                VarHandle.storeStoreFence();
                return indexedValue;
            }
            case 3: {
                // Reads front to back. With size 3 and index 3, the calls fetch positions 0, 1 and
                // 2 while index drops to 0.
                Descriptor descriptor = (Descriptor) this.source;
                return descriptor.get(descriptor.size() - this.index--);
            }
            case 4: {
                // Returns the value at position index, in the map's positional order.
                return ((SparseArrayMap) this.source).valueAt(this.index++);
            }
            case 5: {
                // The primitive modes check bounds before advancing, so a failed call leaves index
                // unchanged, and the message carries that index.
                int n6 = this.index;
                byte[] yArray = (byte[]) this.source;
                if (n6 >= yArray.length) {
                    String string = String.valueOf(n6);
                    throw new NoSuchElementException(string);
                }
                this.index = n6 + 1;
                byte by = yArray[n6];
                // Each element is boxed in a new holder, and the fence orders the value write
                // before the holder is returned.
                ByteHolder holder = new ByteHolder();
                holder.value = by;
                VarHandle.storeStoreFence();
                return holder;
            }
            case 6: {
                int n5 = this.index;
                int[] nArray = (int[]) this.source;
                if (n5 >= nArray.length) {
                    String string = String.valueOf(n5);
                    throw new NoSuchElementException(string);
                }
                this.index = n5 + 1;
                int n = nArray[n5];
                IntHolder holder = new IntHolder();
                holder.value = n;
                VarHandle.storeStoreFence();
                return holder;
            }
            case 7: {
                int n4 = this.index;
                long[] lArray = (long[]) this.source;
                if (n4 >= lArray.length) {
                    String string = String.valueOf(n4);
                    throw new NoSuchElementException(string);
                }
                this.index = n4 + 1;
                long l = lArray[n4];
                LongHolder holder = new LongHolder();
                holder.value = l;
                VarHandle.storeStoreFence();
                return holder;
            }
            case 8: {
                int n3 = this.index;
                short[] sArray = (short[]) this.source;
                if (n3 >= sArray.length) {
                    String string = String.valueOf(n3);
                    throw new NoSuchElementException(string);
                }
                this.index = n3 + 1;
                short s = sArray[n3];
                // A short element is wrapped in UnsignedShort, with its value stored as is.
                UnsignedShort holder = new UnsignedShort();
                holder.value = s;
                VarHandle.storeStoreFence();
                return holder;
            }
            default: {
                // getChildAt returns null past the last child, and that null is turned into
                // IndexOutOfBoundsException.
                View childAt = ((ViewGroup) this.source).getChildAt(this.index++);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                return childAt;
            }
        }
    }

    @Override
    public final void remove() {
        // Every mode except the ViewGroup one is read-only.
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 7:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 8:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ((ViewGroup) this.source).removeViewAt(--this.index);
                return;
        }
    }
}
