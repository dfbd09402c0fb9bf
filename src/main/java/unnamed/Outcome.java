package unnamed;

/**
 * The result of an operation on the library folder that can fail with a Problem: SetsLoadFailed
 * carries the problem; readers tell the results apart with instanceof.
 */
public interface Outcome {
}
