/*
 * Saves a checked flag on top of the parent saved state; the parcel constructor reads it back
 * after the parent's fields, in the same order writeToParcel writes it, as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableSavedState extends ParcelableState {
  public static final Parcelable.Creator<CheckableSavedState> CREATOR = new KindedCreator((byte) 2);
  public boolean checked;

  public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    this.checked = parcel.readInt() == 1;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(this.checked ? 1 : 0);
  }

  public CheckableSavedState(Parcelable superState) {
    super(superState);
  }
}
