package unnamed;

public final class Waiter {
   /**
    * Shared instance with no thread recorded.
    */
   public static final Waiter SENTINEL = new Waiter(0);
   public volatile Thread thread;
   public volatile Waiter next;

   public Waiter() {
      // Records the creating thread through the future's shared atomic helper.
      Owner.atomicHelper.setOT(this, Thread.currentThread());
   }

   // Creates a waiter without recording a thread
   public Waiter(int unused) {
   }
}
