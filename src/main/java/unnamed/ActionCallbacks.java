/*
 * Declares how callback targets are added, removed, cleared or reset, and how they are notified of
 * changes.
 */
package unnamed;

public interface ActionCallbacks {
    void addListener(CallbackTarget target);

    void clear();

    void notifyChanged();

    void removeListener(CallbackTarget target);

    void reset();
}
