/*
 * Base for runnables that carry a time value and a Callback; the constructor stores the value
 * unchanged in timestamp.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
   public long timestamp;
   public Callback callback;

   public DelayedRunnable(long delayMillis, Callback callback) {
      this.timestamp = delayMillis;
      this.callback = callback;
   }
}
