package unnamed;

/**
 * Declares no members beyond those of MutableCollectionBase.
 */
public interface MutableSetBase extends MutableCollectionBase {
}
