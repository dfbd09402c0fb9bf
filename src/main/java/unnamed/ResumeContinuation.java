/*
 * Continuation frame that stores the resumed result and re-enters its owner's awaitValue.
 */
package unnamed;

public final class ResumeContinuation extends SuspendFrame {
   public Object result;
   public int label;
   public final CountingLiveData owner;

   public ResumeContinuation(CountingLiveData owner, SuspendCallback completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object resumeWith(Object result) {
      this.result = result;
      // Sets the top bit of label before passing this frame back to awaitValue.
      this.label |= Integer.MIN_VALUE;
      return this.owner.awaitValue(null, this);
   }
}
