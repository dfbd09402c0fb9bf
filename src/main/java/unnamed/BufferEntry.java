/*
 * Holds a HardwareBuffer, a FenceWaiter and an int layer in final fields; the constructor throws
 * NullPointerException for a null buffer, while info may be null.
 */
package unnamed;

import android.hardware.HardwareBuffer;

public final class BufferEntry {
   public final HardwareBuffer buffer;
   public final FenceWaiter info;
   public final int layer;

   public BufferEntry(HardwareBuffer buffer, FenceWaiter info, int layer) {
      if (buffer != null) {
         this.buffer = buffer;
         this.info = info;
         this.layer = layer;
      } else {
         throw new NullPointerException();
      }
   }
}
