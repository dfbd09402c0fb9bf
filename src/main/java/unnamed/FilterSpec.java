/*
 * A stateless singleton: INSTANCE serves every chain, because each step depends only on the item
 * passed in.
 */
package unnamed;

/** The step of a SequenceItem chain: maps an item to the one after it (null ends the walk). */
public final class FilterSpec implements Mapper {
    public static final FilterSpec INSTANCE = new FilterSpec();

    @Override
    public Object invoke(Object value) {
        return ((SequenceItem) value).next;
    }
}
