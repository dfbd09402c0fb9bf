/*
 * Saved view state that adds an iconified flag to ParcelableState. The flag is written after the
 * superclass data and read back in that same order, and CREATOR is a KindedCreator of kind 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewState extends ParcelableState {
  public static final Parcelable.Creator<SearchViewState> CREATOR = new KindedCreator((byte) 10);
  public boolean iconified;

  public SearchViewState(Parcel parcel, ClassLoader loader) {
    super(parcel, loader);
    // Unboxing throws NullPointerException if the parcel holds null at this position.
    this.iconified = (Boolean)parcel.readValue((ClassLoader)null);
  }

  @Override
  public String toString() {
    String hash = Integer.toHexString(System.identityHashCode(this));
    boolean iconified = this.iconified;
    return "SearchView.SavedState{" + hash + " isIconified=" + iconified + "}";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeValue(this.iconified);
  }

  /**
   * iconified starts false on this path.
   */
  public SearchViewState(Parcelable superState) {
    super(superState);
  }
}
