/*
 * Parcels the saved settings of a badge for kind 5 of ParcelCreator. Most settings are boxed so
 * that unset ones can stay null, and each of these is written with writeSerializable, which
 * carries null. The plain ints and strings are always written. The reader must follow this exact
 * order, so a field added or moved here must change in the reader too.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Locale;

/**
 * The saved settings of a badge; boxed fields stay null when unset.
 */
public final class BadgeStateData implements Parcelable {
    public static final Parcelable.Creator<BadgeStateData> CREATOR = new ParcelCreator((byte) 5);
    /**
     * A plain int, so it always has a value, even when never set.
     */
    public int badgeResId;
    public Integer backgroundColor;
    public Integer badgeTextColor;
    public Integer badgeTextAppearanceResId;
    public Integer badgeWithTextTextAppearanceResId;
    public Integer badgeShapeAppearanceResId;
    public Integer badgeShapeAppearanceOverlayResId;
    public Integer badgeWithTextShapeAppearanceResId;
    public int alpha;
    public String text;
    public int number;
    public int maxCharacterCount;
    public int maxNumber;
    public String contentDescriptionForText;
    public String contentDescriptionNumberless;
    public int contentDescriptionQuantityStrings;
    public Integer badgeGravity;
    public Integer badgeHorizontalPadding;
    public Integer badgeVerticalPadding;
    public Integer horizontalOffsetWithoutText;
    public Integer verticalOffsetWithoutText;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer largeFontVerticalOffsetAdjustment;
    public Integer additionalHorizontalOffset;
    public Integer additionalVerticalOffset;
    public Boolean visible;
    public Locale numberLocale;
    public Boolean autoAdjustToWithinGrandparentBounds;

    @Override
    public int describeContents() {
        return 0;
    }

    // Written in the order ParcelCreator kind 5 reads it back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(badgeResId);
        // writeSerializable keeps a null Integer as null, which writeInt cannot do. An unset color
        // therefore comes back unset and not as 0.
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(badgeTextColor);
        dest.writeSerializable(badgeTextAppearanceResId);
        dest.writeSerializable(badgeWithTextTextAppearanceResId);
        dest.writeSerializable(badgeShapeAppearanceResId);
        dest.writeSerializable(badgeShapeAppearanceOverlayResId);
        dest.writeSerializable(badgeWithTextShapeAppearanceResId);
        dest.writeInt(alpha);
        // writeString accepts null, so a badge without text parcels as it is.
        dest.writeString(text);
        dest.writeInt(number);
        dest.writeInt(maxCharacterCount);
        dest.writeInt(maxNumber);
        dest.writeString(contentDescriptionForText);
        dest.writeString(contentDescriptionNumberless);
        // Written as a plain int like the other counts and limits, so an unset value comes back as
        // 0.
        dest.writeInt(contentDescriptionQuantityStrings);
        dest.writeSerializable(badgeGravity);
        dest.writeSerializable(badgeHorizontalPadding);
        dest.writeSerializable(badgeVerticalPadding);
        dest.writeSerializable(horizontalOffsetWithoutText);
        dest.writeSerializable(verticalOffsetWithoutText);
        dest.writeSerializable(horizontalOffsetWithText);
        dest.writeSerializable(verticalOffsetWithText);
        dest.writeSerializable(largeFontVerticalOffsetAdjustment);
        dest.writeSerializable(additionalHorizontalOffset);
        dest.writeSerializable(additionalVerticalOffset);
        dest.writeSerializable(visible);
        // Locale is Serializable, so it goes through the same call as the boxed values and keeps
        // null when no locale is set.
        dest.writeSerializable(numberLocale);
        // The last field written, so the reader's final read must take a Boolean that may be null.
        dest.writeSerializable(autoAdjustToWithinGrandparentBounds);
    }
}
