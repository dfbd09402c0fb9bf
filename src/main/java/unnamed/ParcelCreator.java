/*
 * Single Parcelable.Creator shared by many parcelable classes, choosing the class by its type
 * byte. newArray allocates a typed array, and createFromParcel rebuilds one instance by reading
 * fields in a fixed order. A Parcel carries no field names, so each case must read exactly what
 * the matching writer wrote, in the same order and encoding; one misread shifts every later value.
 * Tags 0 to 20 name specific classes and any other tag falls to the staggered layout state. Both
 * switches must therefore stay aligned tag for tag.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Locale;

public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed per creator instance. It indexes both switches, so a tag must denote the same class in
     * each.
     */
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public Object[] newArray(int size) {
        return switch (type) {
            case 0 -> new IntSavedState[size];
            case 1 -> new ActivityResultData[size];
            case 2 -> new FlagSavedState[size];
            case 3 -> new BackStackRecordData[size];
            case 4 -> new BackStackData[size];
            case 5 -> new BadgeStateData[size];
            case 6 -> new CalendarBounds[size];
            case 7 -> new ForwardDateValidator[size];
            case 8 -> new LaunchedFragmentData[size];
            case 9 -> new FragmentManagerData[size];
            case 10 -> new FragmentData[size];
            case 11 -> new IntentSenderData[size];
            case 12 -> new LinearLayoutState[size];
            case 13 -> new ValueSavedState[size];
            case 14 -> new CalendarMonth[size];
            case 15 -> new BackStackEntryData[size];
            case 16 -> new NavigationBarData[size];
            case 17 -> new HorizontalScrollSavedState[size];
            case 18 -> new ParcelImpl[size];
            case 19 -> new ParcelableValue[size];
            case 20 -> new SpanItem[size];
            // Every tag outside 0 to 20 lands here, matching the default branch of
            // createFromParcel.
            default -> new StaggeredLayoutState[size];
        };
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return switch (type) {
            case 0 -> {
                final var obj = new IntSavedState();
                obj.value = in.readInt();
                yield obj;
            }
            case 1 -> {
                final var obj = new ActivityResultData();
                obj.resultCode = in.readInt();
                // A nonzero int means an Intent follows. With zero, nothing more is read and data
                // stays null.
                final var hasIntent = in.readInt() != 0;
                obj.data = hasIntent ? Intent.CREATOR.createFromParcel(in) : null;
                // Orders the field writes above ahead of any later store of the returned
                // reference.
                VarHandle.storeStoreFence();
                yield obj;
            }
            case 2 -> {
                // The parcel goes to the constructor before the flag byte is read. Anything the
                // constructor consumes must therefore come before the flag in the stream.
                final var obj = new FlagSavedState(in);
                obj.flag = in.readByte() != 0;
                yield obj;
            }
            case 3 -> {
                final var info = new BackStackRecordData();
                // Reads in the writer's order: ops and lifecycle arrays, then transition, name and
                // index, then breadcrumb titles as a resource id plus char sequence, then shared
                // element names, and finally an int-encoded reordering flag.
                info.ops = in.createIntArray();
                info.fragmentWhos = in.createStringArrayList();
                info.oldMaxLifecycleStates = in.createIntArray();
                info.currentMaxLifecycleStates = in.createIntArray();
                info.transition = in.readInt();
                info.name = in.readString();
                info.index = in.readInt();
                info.breadCrumbTitleRes = in.readInt();
                // Char sequences go through the TextUtils creator, which also restores any spans
                // written with the text.
                info.breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
                info.breadCrumbShortTitleRes = in.readInt();
                info.breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
                info.sharedElementSourceNames = in.createStringArrayList();
                info.sharedElementTargetNames = in.createStringArrayList();
                info.reorderingAllowed = in.readInt() != 0;
                VarHandle.storeStoreFence();
                yield info;
            }
            case 4 -> {
                final var addTo = new BackStackData();
                addTo.fragments = in.createStringArrayList();
                // Nested records are decoded with BackStackRecordData's own creator, so each one
                // has the layout of a case 3 record.
                addTo.transactions = in.createTypedArrayList(BackStackRecordData.CREATOR);
                VarHandle.storeStoreFence();
                yield addTo;
            }
            case 5 -> {
                var objArray = new BadgeStateData();
                // The reads below overwrite every one of these defaults (alpha, number, both
                // limits and visible). They only matter if those reads are removed.
                objArray.alpha = 255;
                objArray.number = -2;
                objArray.maxCharacterCount = -2;
                objArray.maxNumber = -2;
                objArray.visible = Boolean.TRUE;
                objArray.badgeResId = in.readInt();
                // Boxed values come through readSerializable, so each can be null. A cast throws
                // ClassCastException if another type sits at that position.
                objArray.backgroundColor = (Integer) in.readSerializable();
                objArray.badgeTextColor = (Integer) in.readSerializable();
                objArray.badgeTextAppearanceResId = (Integer) in.readSerializable();
                objArray.badgeWithTextTextAppearanceResId = (Integer) in.readSerializable();
                objArray.badgeShapeAppearanceResId = (Integer) in.readSerializable();
                objArray.badgeShapeAppearanceOverlayResId = (Integer) in.readSerializable();
                objArray.badgeWithTextShapeAppearanceResId = (Integer) in.readSerializable();
                objArray.alpha = in.readInt();
                objArray.text = in.readString();
                objArray.number = in.readInt();
                objArray.maxCharacterCount = in.readInt();
                objArray.maxNumber = in.readInt();
                objArray.contentDescriptionForText = in.readString();
                objArray.contentDescriptionNumberless = in.readString();
                objArray.contentDescriptionQuantityStrings = in.readInt();
                objArray.badgeGravity = (Integer) in.readSerializable();
                objArray.badgeHorizontalPadding = (Integer) in.readSerializable();
                objArray.badgeVerticalPadding = (Integer) in.readSerializable();
                objArray.horizontalOffsetWithoutText = (Integer) in.readSerializable();
                objArray.verticalOffsetWithoutText = (Integer) in.readSerializable();
                objArray.horizontalOffsetWithText = (Integer) in.readSerializable();
                objArray.verticalOffsetWithText = (Integer) in.readSerializable();
                objArray.largeFontVerticalOffsetAdjustment = (Integer) in.readSerializable();
                objArray.additionalHorizontalOffset = (Integer) in.readSerializable();
                objArray.additionalVerticalOffset = (Integer) in.readSerializable();
                objArray.visible = (Boolean) in.readSerializable();
                // The locale is also carried as a Serializable and may be null.
                objArray.numberLocale = (Locale) in.readSerializable();
                objArray.autoAdjustToWithinGrandparentBounds = (Boolean) in.readSerializable();
                yield objArray;
            }
            case 6 -> {
                // The stream order is start, end, open-at month, then validator. The constructor
                // takes the validator before openAt, so the locals must not be reordered to match
                // it.
                final var start = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                final var end = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                final var openAt = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                final var validator = (ForwardDateValidator) in.readParcelable(ForwardDateValidator.class.getClassLoader());
                final var firstDayOfWeek = in.readInt();
                yield new CalendarBounds(start, end, validator, openAt, firstDayOfWeek);
            }
            // Rebuilds the validator from the single long it was written with.
            case 7 -> new ForwardDateValidator(in.readLong());
            case 8 -> {
                final var obj = new LaunchedFragmentData();
                obj.who = in.readString();
                obj.requestCode = in.readInt();
                yield obj;
            }
            case 9 -> {
                final var result = new FragmentManagerData();
                // The reads below replace all of these presets. So a list the sender wrote as null
                // still comes back null.
                result.primaryNavActiveWho = null;
                result.backStackStateKeys = new ArrayList<>();
                result.backStackStates = new ArrayList<>();
                result.active = in.createStringArrayList();
                result.added = in.createStringArrayList();
                // backStack is read as a typed array, unlike the typed lists used for the saved
                // states and launched fragments.
                result.backStack = in.createTypedArray(BackStackRecordData.CREATOR);
                result.backStackIndex = in.readInt();
                result.primaryNavActiveWho = in.readString();
                result.backStackStateKeys = in.createStringArrayList();
                result.backStackStates = in.createTypedArrayList(BackStackData.CREATOR);
                result.launchedFragments = in.createTypedArrayList(LaunchedFragmentData.CREATOR);
                yield result;
            }
            case 10 -> {
                final var quote = new FragmentData();
                quote.className = in.readString();
                quote.who = in.readString();
                // Booleans in this record are int-encoded, and any nonzero value means true.
                quote.fromLayout = in.readInt() != 0;
                quote.fragmentId = in.readInt();
                quote.containerId = in.readInt();
                quote.tag = in.readString();
                quote.retainInstance = in.readInt() != 0;
                quote.removing = in.readInt() != 0;
                quote.detached = in.readInt() != 0;
                quote.hidden = in.readInt() != 0;
                quote.maxLifecycleState = in.readInt();
                quote.targetWho = in.readString();
                quote.targetRequestCode = in.readInt();
                quote.userVisibleHint = in.readInt() != 0;
                VarHandle.storeStoreFence();
                yield quote;
            }
            case 11 -> {
                // Java evaluates constructor arguments left to right. So the sender, the intent
                // and the two ints are consumed in exactly that stream order.
                var config = (Parcelable) in.readParcelable(IntentSender.class.getClassLoader());
                yield new IntentSenderData(
                    (IntentSender) config,
                    (Intent) in.readParcelable(Intent.class.getClassLoader()),
                    in.readInt(),
                    in.readInt());
            }
            case 12 -> {
                final var state = new LinearLayoutState();
                state.anchorPosition = in.readInt();
                state.anchorOffset = in.readInt();
                // Only the value 1 means true here. Any other int, 2 included, reads as false,
                // unlike the nonzero checks in other cases.
                state.anchorLayoutFromEnd = in.readInt() == 1;
                yield state;
            }
            case 13 -> {
                final var obj = new ValueSavedState(in);
                // readValue reads its own type tag. The cast assumes an Integer or null was
                // written.
                obj.value = (Integer) in.readValue(ValueSavedState.class.getClassLoader());
                yield obj;
            }
            // The arguments are read left to right, so the first int written becomes create's
            // first argument.
            case 14 -> CalendarMonth.create(in.readInt(), in.readInt());
            case 15 -> {
                final var value = new BackStackEntryData();
                value.id = in.readString();
                value.destinationId = in.readInt();
                // Both bundles get this class's loader, which is used when their contents are
                // later unparcelled.
                value.args = in.readBundle(BackStackEntryData.class.getClassLoader());
                value.savedState = in.readBundle(BackStackEntryData.class.getClassLoader());
                VarHandle.storeStoreFence();
                yield value;
            }
            case 16 -> {
                final var thisValue = new NavigationBarData();
                thisValue.selectedItemId = in.readInt();
                thisValue.badgeSavedStates = (ParcelableSparseArray) in.readParcelable(NavigationBarData.class.getClassLoader());
                yield thisValue;
            }
            case 17 -> {
                final var value = new HorizontalScrollSavedState(in);
                value.scrollPosition = in.readInt();
                yield value;
            }
            case 18 -> {
                final var r = new ParcelImpl();
                // The nested versioned parcelable is read through a ParcelSection built over this
                // same parcel.
                r.mParcel = new ParcelSection(in).readVersionedParcelable();
                VarHandle.storeStoreFence();
                yield r;
            }
            case 19 -> {
                final var result = new ParcelableValue();
                // The cast assumes a Long or null was written.
                result.value = (Long) in.readValue(Long.class.getClassLoader());
                yield result;
            }
            case 20 -> {
                final var result = new SpanItem();
                result.position = in.readInt();
                result.gapDir = in.readInt();
                result.hasUnwantedGapAfter = in.readInt() == 1;
                // readIntArray fills an array that must already have the written length, so the
                // count read just before sizes it. With a count of 0 or less, no array is read and
                // gapPerSpan is left unassigned.
                final var length = in.readInt();
                if (length > 0) {
                    in.readIntArray(result.gapPerSpan = new int[length]);
                }
                yield result;
            }
            default -> {
                final var r = new StaggeredLayoutState();
                r.anchorPosition = in.readInt();
                r.visibleAnchorPosition = in.readInt();
                final var offsetsLength = in.readInt();
                // The sizes are stored even when zero or negative. The arrays are only allocated
                // and read when the count is positive.
                r.spanOffsetsSize = offsetsLength;
                if (offsetsLength > 0) {
                    in.readIntArray(r.spanOffsets = new int[offsetsLength]);
                }
                final var lookupLength = in.readInt();
                r.spanLookupSize = lookupLength;
                if (lookupLength > 0) {
                    in.readIntArray(r.spanLookup = new int[lookupLength]);
                }
                r.reverseLayout = in.readInt() == 1;
                r.anchorLayoutFromEnd = in.readInt() == 1;
                r.lastLayoutRtl = in.readInt() == 1;
                // Each element of the list carries its own type tag. SpanItem's loader resolves
                // the span items, which case 20 decodes.
                r.fullSpanItems = in.readArrayList(SpanItem.class.getClassLoader());
                yield r;
            }
        };
    }
}
