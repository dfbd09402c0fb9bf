/*
 * Saved view state for a horizontal scroll view that carries the scroll position along with the
 * superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class HorizontalScrollSavedState extends View.BaseSavedState {
   public static final Parcelable.Creator<HorizontalScrollSavedState> CREATOR = new ParcelCreator((byte) 17);
   public int scrollPosition;

   public HorizontalScrollSavedState(Parcel parcel) {
      super(parcel);
   }

   public HorizontalScrollSavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public final String toString() {
      // Gives text such as HorizontalScrollView.SavedState{1a2b3c scrollPosition=120}, where the
      // hex part is the identity hash.
      return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this))
            + " scrollPosition=" + this.scrollPosition + "}";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // The position is written after the superclass state, so a reader must take it after that
      // state, in the same order.
      parcel.writeInt(this.scrollPosition);
   }
}
