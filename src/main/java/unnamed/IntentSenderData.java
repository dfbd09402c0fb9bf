/*
 * Carries the four arguments of an IntentSender start request across a parcel. The fields are
 * final, so a request is fixed once it is built.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to start an IntentSender: the sender, its fill-in intent and flag mask and values.
 */
public final class IntentSenderData implements Parcelable {
    public static final Parcelable.Creator<IntentSenderData> CREATOR = new ParcelCreator((byte) 11);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    /**
     * flagsMask picks which intent flags to change, and flagsValues gives the new values for the
     * bits set in the mask.
     */
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderData(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 11 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the contents, so the reading side can
        // rebuild each object. A null fill-in intent is written as a null marker.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
