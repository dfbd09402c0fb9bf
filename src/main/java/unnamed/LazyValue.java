/*
 * Holds a value computed on first read. getValue runs the initializer while value still holds the
 * UNINITIALIZED sentinel, stores the result and drops the initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class LazyValue implements LazyHolder, Serializable {
   public Function0 initializer;
   public Object value;

   /**
    * This constructor leaves value null rather than set to the sentinel, so getValue returns null
    * and never runs an initializer.
    */
   public LazyValue() {
   }

   /** A lazy value that runs initializer on its first read. */
   public LazyValue(Function0 initializer) {
      this.initializer = initializer;
      this.value = Sentinels.UNINITIALIZED;
   }

   @Override
   public Object getValue() {
      Object value = this.value;
      if (value == Sentinels.UNINITIALIZED) {
         Function0 initializer = this.initializer;
         value = initializer.invoke();
         this.value = value;
         // Clearing the initializer releases whatever it references once the value is stored.
         this.initializer = null;
      }

      return value;
   }

   @Override
   public String toString() {
      // The sentinel is checked first, so toString never triggers initialization.
      if (this.value != Sentinels.UNINITIALIZED) {
         return String.valueOf(this.getValue());
      }
      return "Lazy value not initialized yet.";
   }
}
