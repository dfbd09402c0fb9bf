/*
 * Read-only view of a value that may be computed the first time it is asked for.
 */
package unnamed;

/**
 * Read access to a value that may be computed on first use; the view model producers take their
 * owner through it. Every {@link LazyHolder} is one.
 */
public interface LazyRef {
    Object getValue();
}
