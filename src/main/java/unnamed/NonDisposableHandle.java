/*
 * A stateless coroutine handle: dispose does nothing, child cancellations are refused and no
 * parent job is reported, so the one shared INSTANCE can be reused.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public final void dispose() {
   }

   @Override
   public final boolean childCancelled(Throwable cause) {
      // False tells the cancelling child that this handle did not take over its cancellation.
      return false;
   }

   /** It belongs to no job. */
   @Override
   public final Job getParent() {
      return null;
   }

   @Override
   public final String toString() {
      return "NonDisposableHandle";
   }
}
