/*
 * Static initializer that fixes DEFAULT_DELAY at 0 and reads the kotlinx.coroutines.main.delay
 * system property. It then touches the fallback executor or the dispatcher holders, depending on
 * whether that property parses as true.
 */
package unnamed;

public abstract class DefaultDelayConfig {
   public static final int DEFAULT_DELAY;

   static {
      DEFAULT_DELAY = 0;
      int cpuCount = SystemProps.cpuCount;
      String optIn = null;
      try {
         // A SecurityException leaves optIn null, which takes the same branch as a missing or
         // non-true value.
         optIn = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException ignored) {
      }
      if (optIn != null ? !Boolean.parseBoolean(optIn) : true) {
         FallbackExecutor executor = FallbackExecutor.INSTANCE;
      } else {
         TaskDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
         MainDispatcher main = MainDispatcherHolder.dispatcher;
         MainDispatcher immediate = main.immediate;
         if (main == null) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
         }
      }
   }
}
