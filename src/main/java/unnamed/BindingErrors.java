/*
 * Gives view bindings one place to fail when a required view is missing; missingView never returns
 * normally.
 */
package unnamed;

/**
 * Failures of view bindings: a layout that lacks a view its binding requires.
 */
public final class BindingErrors {

    private BindingErrors() {
    }

    /** Throws NullPointerException with message, which names the missing view's id. */
    public static void missingView(String message) {
        throw new NullPointerException(message);
    }
}
