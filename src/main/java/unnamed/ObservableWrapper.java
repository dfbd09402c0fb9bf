/*
 * Subscription that holds an observer target and an enabled flag, initially false.
 */
package unnamed;

public final class ObservableWrapper implements Subscription {
    public ObservableWrapper(ObserverTarget observer) {
        this.delegate = observer;
    }

    public boolean enabled;
    public final ObserverTarget delegate;
}
