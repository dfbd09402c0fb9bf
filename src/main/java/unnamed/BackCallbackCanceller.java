/*
 * Cancelling removes the callback from its dispatcher, clears the dispatcher's reference when it
 * equals this callback, unregisters this canceller from the callback, then runs any pending action
 * once and clears it.
 */
package unnamed;

// Detaches a back callback from its dispatcher when cancelled.
public final class BackCallbackCanceller implements OnBackPressedCancellable {
  public NavBackStackEntry callback;
  public androidx.activity.b dispatcher;

  public BackCallbackCanceller() {}

  @Override
  public final void cancel() {
    androidx.activity.b owner = dispatcher;
    owner.b.remove(callback);
    if (Equality.equalsNullable(owner.c, callback)) {
      owner.c = null;
    }
    callback.b.remove(this);
    Dispatchable runnable = callback.c;
    if (runnable != null) runnable.run();
    callback.c = null;
  }
}
