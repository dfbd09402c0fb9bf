package unnamed;

/**
 * Where a captured page goes: EmptyMarker.INSTANCE for a new piece, a NextPage for the next page
 * of an existing piece's group. Saved as "new" or as the group.
 */
public interface Placement {
}
