/*
 * Value holder that pairs a buffer provider with an availability flag and builds equality, hashing
 * and a debug string from those two fields.
 */
package unnamed;

public final class BufferEntry2 {
   public boolean available;
   public BufferProvider bufferProvider;

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once; otherwise both the provider, compared through
      // ObjectUtils.areEqual, and the flag must match.
      if (this != other) {
         if (other instanceof BufferEntry2) {
            BufferEntry2 entry = (BufferEntry2) other;
            if (ObjectUtils.areEqual(this.bufferProvider, entry.bufferProvider) && this.available == entry.available) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null bufferProvider hashes as 0.
      int hash = (this.bufferProvider == null ? 0 : this.bufferProvider.hashCode()) * 961;
      // The provider hash is multiplied by 961 (31 squared) and the flag's hash is added; a
      // provider hash of 2 with true gives 1922 + 1231 = 3153.
      return Boolean.hashCode(this.available) + hash;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("Entry(bufferProvider=");
      sb.append(this.bufferProvider);
      sb.append(", releaseFence=");
      sb.append((Object)null);
      sb.append(", isAvailable=");
      sb.append(this.available);
      sb.append(')');
      return sb.toString();
   }
}
