package unnamed;

/**
 * A value computed on first use and kept from then on (the fragments' view models and their
 * owners, serializer descriptors).
 */
public interface LazyHolder extends LazyRef {
    /** The value, computing it on the first call. */
    Object getValue();
}
