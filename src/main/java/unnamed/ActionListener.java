package unnamed;

/**
 * A handle to an action scheduled or registered by its creator (a delayed runnable, a selection
 * listener), kept to refer to that action later; its target and argument say which one.
 */
public interface ActionListener {
}
