/*
 * A SparseArray of Parcelable values that crosses a Parcel as three items: the count, the key
 * array, then the value array. The Parcel constructor reads them back in that same order, so
 * writeToParcel and the constructor must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
   public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new KindedCreator((byte)8);

   public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
      int size = parcel.readInt();
      int[] keys = new int[size];
      // Uses the size read just before, because readIntArray needs an array as long as the one
      // written.
      parcel.readIntArray(keys);
      Parcelable[] values = parcel.readParcelableArray(loader);

      for(int index = 0; index < size; ++index) {
         this.put(keys[index], values[index]);
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      int size = this.size();
      int[] var3 = new int[size];
      Parcelable[] var4 = new Parcelable[size];

      for(int var5 = 0; var5 < size; ++var5) {
         var3[var5] = this.keyAt(var5);
         // Every stored value must be Parcelable, or this cast throws ClassCastException.
         var4[var5] = (Parcelable)this.valueAt(var5);
      }

      dest.writeInt(size);
      dest.writeIntArray(var3);
      dest.writeParcelableArray(var4, flags);
   }

   public ParcelableSparseArray() {
   }
}
