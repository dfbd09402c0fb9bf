/*
 * Value type over a MeshSpecification and a list of uniform metadata. equals compares both fields
 * with equals, hashCode combines them, and toString lists both.
 */
package unnamed;

import android.graphics.MeshSpecification;

import java.util.ArrayList;

public final class ShaderMetadata {
      public MeshSpecification meshSpecification;
      public ArrayList uniformMetadata;

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ShaderMetadata) {
               ShaderMetadata that = (ShaderMetadata)other;
               if (!this.meshSpecification.equals(that.meshSpecification) || !this.uniformMetadata.equals(that.uniformMetadata)) {
                  return false;
               }
            } else {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         // Computes 31 times the first hash plus the second, e.g. hashes 2 and 5 give 67. Both
         // fields must be non-null, or equals and hashCode throw NullPointerException, and
         // changing a field after the object is stored in a hash-based collection breaks lookups.
         return this.meshSpecification.hashCode() * 31 + this.uniformMetadata.hashCode();
      }

      @Override
      public String toString() {
         MeshSpecification meshSpecification = this.meshSpecification;
         ArrayList uniformMetadata = this.uniformMetadata;
         return "ShaderMetadata(meshSpecification=" + meshSpecification + ", uniformMetadata=" + uniformMetadata + ")";
      }
   }
