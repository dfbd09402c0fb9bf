/*
 * Reads one cmap entry from a FlatBuffers buffer. getTable finds the entry's table as element
 * position of a vector in the shared metadata table, and getCodepoint and toString read fields
 * from that table by vtable offset. The accessor is a single object per thread and is repositioned
 * on every getTable call, so a result must be used before the next call on the same thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FontCmapReader {
  /**
   * Returns the codepoint at the given index.
   */
  public final int getCodepoint(int j) {
    FlatBufferTable entry = getTable();
    int offset = entry.offset(16);
    // offset is 0 when the field is absent, which gives 0. Otherwise the word at the field holds
    // the distance to the vector, whose length word comes before its elements. For example, with
    // offset 8, position 100 and a stored distance of 20, the length is at 128, element 0 is at
    // 132 and element 2 is at 140.
    int n = offset != 0 ? ((ByteBuffer) entry.buffer).getInt(offset + entry.position) : 0;
    return offset != 0 ? ((ByteBuffer) entry.buffer).getInt((n + offset + entry.position + 4) + j * 4) : 0;
  }

  public final FontCodepointRange getTable() {
    // One accessor per thread is reused instead of allocating on each call; every call overwrites
    // its position fields.
    FontCodepointRange type = (FontCodepointRange) accessorCache.get();
    if (type == null) {
      type = new FontCodepointRange();
      accessorCache.set(type);
    }
    FlatBufferTable flatTable = (FlatBufferCmap) table.metadataTable;
    int i = position;
    int offset = flatTable.offset(6);
    if (offset != 0) {
      int vectorStart = offset + flatTable.position;
      // Locates element i of the vector. The length word sits at vectorStart plus its stored
      // distance, and the elements start 4 bytes later at 4 bytes each. For example, if
      // vectorStart 40 holds 12 and i is 3, the element is at 56 + 12 = 68, and the table starts
      // at 68 plus the value stored there.
      int o = (((ByteBuffer) flatTable.buffer).getInt(vectorStart) + vectorStart + 4) + i * 4;
      int index = o + ((ByteBuffer) flatTable.buffer).getInt(o);
      ByteBuffer byteBuffer = (ByteBuffer) flatTable.buffer;
      type.buffer = byteBuffer;
      if (byteBuffer != null) {
        type.position = index;
        // The table's first word is a signed distance back to its vtable, and the vtable's first
        // short is its size in bytes.
        type.vtableStart = index - byteBuffer.getInt(index);
        type.vtableSize = ((ByteBuffer) type.buffer).getShort(type.vtableStart);
      } else {
        type.position = 0;
        type.vtableStart = 0;
        type.vtableSize = 0;
      }
    }
    return type;
  }

  public volatile int lazyHash;
  public SpanSet table;
  /**
   * Index of this entry within the metadata table's vector; getTable reads it.
   */
  public int position;
  public static final ThreadLocal accessorCache = new ThreadLocal<>();

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    sb.append(", id:");
    FontCodepointRange entry = getTable();
    // The id is the int field at vtable offset 4, printed in hex, or 0 when that field is absent.
    int offset = entry.offset(4);
    sb.append(Integer.toHexString(offset != 0 ? ((ByteBuffer) entry.buffer).getInt(offset + entry.position) : 0));
    sb.append(", codepoints:");
    FontCodepointRange codepoints = getTable();
    int vectorOffset = codepoints.offset(16);
    int n2 = vectorOffset != 0 ? ((ByteBuffer) codepoints.buffer).getInt(vectorOffset + codepoints.position) + vectorOffset + codepoints.position : 0;
    // m, the codepoint vector's length, is read once before the loop. Each getCodepoint call runs
    // getTable again, which repositions the same per-thread accessor. Codepoints are printed in
    // hex, each followed by a space.
    int m = vectorOffset != 0 ? ((ByteBuffer) codepoints.buffer).getInt(n2) : 0;
    for (int idx = 0; idx < m; ++idx) {
      sb.append(Integer.toHexString(getCodepoint(idx)));
      sb.append(" ");
    }
    return sb.toString();
  }
}
