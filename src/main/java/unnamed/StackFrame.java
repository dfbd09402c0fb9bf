/*
 * Single-method link to the calling frame; following getCaller repeatedly walks toward the chain's
 * root.
 */
package unnamed;

/**
 * A frame of a coroutine's call chain, for debugging: getCaller is the frame that waits for this
 * one, or null at the bottom of the chain.
 */
public interface StackFrame {
    StackFrame getCaller();
}
