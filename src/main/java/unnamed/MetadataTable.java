/*
 * Mutable view of one flatbuffer table; offsetOf looks up a field's offset through the vtable.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table inside the emoji metadata of a font (the table CommonUtils2.readMetadata
 * finds, or one emoji's entry in it): the little-endian buffer, the table's position, and where
 * its vtable starts and how many bytes it has.
 */
public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /**
     * The offset of a field from the table's position, read from the vtable at vtableOffset; 0
     * when the vtable is too short to hold it, which means the field is absent.
     */
    public final int offsetOf(int vtableOffset) {
        // vtableOffset is a byte offset into the vtable, and the entry is a short read at
        // vtableStart + vtableOffset; with vtableSize 8, offset 4 reads there, while offset 8 or
        // more returns 0 without touching the buffer.
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
