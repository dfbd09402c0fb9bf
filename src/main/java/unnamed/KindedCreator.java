/*
 * Serves as one Parcelable creator for fourteen saved-state types, chosen by the kind byte fixed
 * at construction. newArray and createFromParcel must map each kind to the same type, so a new
 * kind has to be added to both switches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class KindedCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public KindedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new ParcelableState[size];
            case 1: return new ItemState[size];
            case 2: return new TextState[size];
            case 3: return new InputState[size];
            case 4: return new PointState[size];
            case 5: return new TimerState[size];
            case 6: return new HistoryState[size];
            case 7: return new AttributeState[size];
            case 8: return new ParcelableSparseArray[size];
            case 9: return new ColorState[size];
            case 10: return new SearchViewState[size];
            case 11: return new SavedState4[size];
            case 12: return new DrawState[size];
            // Any kind above 12 or negative gets JsonState arrays, matching the default in
            // createFromParcel.
            default: return new JsonState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Delegates with a null class loader.
        return createFromParcel(source, null);
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 0: {
                AbstractSavedState state;
                // Kind 0 reads a nested parcelable that must be null and returns the shared
                // EMPTY_STATE; a non-null value goes to ThrowHelper.failState, and null is
                // returned if that call comes back.
                if (source.readParcelable(loader) == null) {
                    state = ParcelableState.EMPTY_STATE;
                } else {
                    ThrowHelper.failState("superState must be null");
                    state = null;
                }
                return state;
            }

            case 1: return new ItemState(source, loader);
            case 2: return new TextState(source, loader);
            case 3: return new InputState(source, loader);
            case 4: return new PointState(source, loader);
            case 5: return new TimerState(source, loader);
            case 6: return new HistoryState(source, loader);
            case 7: return new AttributeState(source, loader);
            case 8: return new ParcelableSparseArray(source, loader);
            case 9: return new ColorState(source, loader);
            case 10: return new SearchViewState(source, loader);
            case 11: return new SavedState4(source, loader);
            case 12: return new DrawState(source, loader);
            default: return new JsonState(source, loader);
        }
    }
}
