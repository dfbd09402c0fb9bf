/*
 * Single-method callback, and the type of the result is left to the caller.
 */
package unnamed;

/**
 * Receives one result, for example the buffer of a finished render request.
 */
public interface ValueConsumer {

    void accept(Object result);
}
