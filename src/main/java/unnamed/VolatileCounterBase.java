package unnamed;

/**
 * Exposes a volatile int's field offset for Unsafe access.
 */
public abstract class VolatileCounterBase {
   public static final long FIELD_OFFSET;
   // Accessed through FIELD_OFFSET, which looks this field up by name
   private volatile int a;

   static {
      try {
         // Any failure escapes as an initialization error, so the class fails to load.
         FIELD_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(VolatileCounterBase.class.getDeclaredField("a"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes this cast unchecked, so checked exceptions escape undeclared.
      throw (T) thrown;
   }
}
