package unnamed;

/** A scope that ViewDragCallback.createScope wraps in a ScopeHolder; callers need no members of it. */
public interface Scope {
}
