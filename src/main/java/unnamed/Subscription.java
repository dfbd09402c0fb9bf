/*
 * A one-method handle whose cancel calls off the pending work.
 */
package unnamed;

/** Something pending that can be called off (DateErrorState.subscription). */
public interface Subscription {
    void cancel();
}
