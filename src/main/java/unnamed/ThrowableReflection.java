/*
 * Finds Throwable's public addSuppressed method that takes a single Throwable, once at class
 * initialization, and stores it, or null if no such method exists.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      methods.getClass();
      int methodCount = methods.length;
      int i = 0;

      Method foundMethod;
      while (true) {
         if (i >= methodCount) {
            foundMethod = null;
            break;
         }

         Method element = methods[i];
         if (Equality.equalsNullable(element.getName(), "addSuppressed")) {
            Class[] sig = element.getParameterTypes();
            sig.getClass();
            // Matching the name alone is not enough; the single parameter must be exactly
            // Throwable.
            if (sig.length == 1 && Equality.equalsNullable(sig[0], Throwable.class)) {
               foundMethod = element;
               break;
            }
         }

         i++;
      }

      // Stays null when the scan ends without a match.
      addSuppressedMethod = foundMethod;
      methodCount = methods.length;

      // Looks up getSuppressed; the result is not kept
      for (i = 0; i < methodCount && !Equality.equalsNullable(methods[i].getName(), "getSuppressed"); i++) {
      }
   }
}
