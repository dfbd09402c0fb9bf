/*
 * Predicate over string keys that answers true when the wrapped Bundle does not contain the key.
 * Mode 0 and every other mode give the same answer; mode 0 boxes it automatically and the others
 * box it explicitly.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleKeyFilter extends kotlin.jvm.internal.Lambda implements Mapper {
   public final byte mode;
   public final Bundle bundle;

   public BundleKeyFilter(Bundle bundle, byte mode) {
      super(1);
      this.mode = mode;
      this.bundle = bundle;
   }

   @Override
   public final Object invoke(Object value) {
      BaseBundle bundle = this.bundle;
      switch(this.mode) {
      case 0: {
         String key = (String)value;
         // A null key throws NullPointerException here, before the bundle is consulted.
         key.getClass();
         return !bundle.containsKey(key);
      }
      default: {
         String key = (String)value;
         key.getClass();
         return Boolean.valueOf(!bundle.containsKey(key));
      }
      }
   }
}
