/*
 * A mutable holder for the set of form keys whose values could not be read.
 */
package unnamed;

import java.util.Set;

/**
 * The details form has fields that could not be read; failedKeys names them (FailedItemKey).
 */
public final class ErrorResult {
    public Set failedKeys;
}
