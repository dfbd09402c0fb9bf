package unnamed;

/**
 * A pending change of a fragment's view (added, removed, shown or hidden) that an animator plays;
 * it shows in the fragment manager's log when its animator is cancelled.
 */
public interface FragmentOperation {
}
