package unnamed;

/**
 * The result of an operation on the library folder that can fail with a Problem: FailedResult2
 * carries the problem; readers tell the results apart with instanceof.
 */
public interface Outcome {
}
