/*
 * The callback interface that resumes a suspended coroutine.
 */
package unnamed;

/**
 * The rest of a coroutine of the project's own coroutine machinery (the one whose contexts are
 * PersistentTree): resumeWith hands it the value it waited for (or a Failure-wrapped error), and
 * getContext is the context it runs in.
 */
public interface Continuation {
    PersistentTree getContext();

    void resumeWith(Object result);
}
