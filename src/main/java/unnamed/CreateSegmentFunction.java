/*
 * Function object that builds a new PermitSegment from a numeric id and the previous segment; the
 * shared INSTANCE carries the arity, owner, name and signature that FunctionReference records.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReference implements Function2 {
   public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id can be any Number and is narrowed to a long; the new segment links back to previous
      // and gets 0 as its third argument.
      long longValue = ((Number) id).longValue();
      PermitSegment segment = (PermitSegment) previous;
      int segmentSize = SemaphoreSupport.segmentSize;
      return new PermitSegment(longValue, segment, 0);
   }

   public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
