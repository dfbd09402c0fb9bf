/*
 * Adapts boolean[] to Codec: sizeOf gives the array length, toBuilder wraps an array as a
 * BooleanList sized to its length, and readInto appends one value from the reader to that list.
 */
package unnamed;

public final class BooleanArrayAdapter extends Codec {
  public static final BooleanArrayAdapter INSTANCE = new BooleanArrayAdapter(BooleanCodecs.ELEMENT);

  public BooleanArrayAdapter(PropertyAccessor serializer) {
    super(serializer);
  }

  @Override
  public int sizeOf(Object array) {
    return ((boolean[])array).length;
  }

  @Override
  public void readInto(TypedValueReader reader, int index, Object builder) {
    BooleanList list = (BooleanList)builder;

    list.getClass();
    boolean value = reader.getBoolean(descriptor, index);
    // ensureSpace must run before the store so that values[size] is in bounds; size is raised only
    // after the write.
    GrowableArray.ensureSpace(list);
    list.values[list.size++] = value;
  }

  @Override
  public Object toBuilder(Object array) {
    boolean[] values = (boolean[])array;

    values.getClass();
    BooleanList list = new BooleanList();
    list.values = values;
    list.size = values.length;
    list.ensureCapacity(10);
    return list;
  }
}
