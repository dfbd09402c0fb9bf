package unnamed;

/**
 * The outcome of loading the library folder, as the document-tree task hands it out. A failed
 * load is a FailedResult, which names its Problem.
 */
public interface ResultType {
}
