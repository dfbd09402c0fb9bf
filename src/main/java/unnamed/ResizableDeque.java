/*
 * Ring buffer state whose element array resizeBuffer replaces with a new one, copying the live
 * elements so that each keeps its logical index.
 */
package unnamed;

public final class ResizableDeque extends CommonUtils2 {
   public long tail;
   public int size;
   public Object[] elements;
   public long head;

   /**
    * The smaller of tail and head is taken as the logical index of the first element.
    */
   public final long startIndex() {
      return Math.min(this.tail, this.head);
   }

   public final Object[] resizeBuffer(Object[] oldArray, int oldSize, int newSize) {
      // A size of zero or less is reported as a buffer size overflow through
      // ThrowHelper.failState.
      if (newSize > 0) {
         Object[] newArray = new Object[newSize];
         // The new array is installed before any copying, and it is returned empty when there is
         // no old array.
         this.elements = newArray;
         if (oldArray != null) {
            long start = this.startIndex();

            for(int i = 0; i < oldSize; ++i) {
               int index = (int)(start + i);
               // Masking with length minus one maps a logical index into an array, so both lengths
               // must be powers of two; for start 6, four elements, old length 8 and new length
               // 16, old slots 6, 7, 0, 1 land in new slots 6, 7, 8, 9.
               newArray[index & newSize - 1] = oldArray[index & oldArray.length - 1];
            }

            return newArray;
         }

         return newArray;
      } else {
         ThrowHelper.failState("Buffer size overflow");
         return null;
      }
   }
}
