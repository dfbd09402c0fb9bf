/*
 * Static helpers: fitting and anchoring ink points to staves and shapes, binding an export button,
 * packing float and int colors into 64-bit longs, wrapping a context in a theme overlay, coroutine
 * thread-context and exception reporting, plus small search, compare, clamp and counting
 * utilities. Most methods stand alone and keep no state of their own. fitStroke and placeTooltip
 * each return a record (a Notation, a PreviousPlacement) that the caller hands back on its next
 * call, so consecutive strokes stay on the same staff or shape. getOrCreateState and
 * restoreThreadContext share the NO_THREAD_ELEMENTS sentinel. The instance methods at the end do
 * compare-and-set on Owner fields by locking the owner.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import de.midenor.notenkladde.MainActivity;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

import kotlin.UninitializedPropertyAccessException;

/**
 * Abstract, yet almost every member is static; the instance methods near the end act only on the
 * Owner and Waiter objects passed to them and keep no fields of their own.
 */
public abstract class Equality {
    /**
     * Fits a stroke drawn on an engraved page to the music: every point (page coordinates, moved
     * by offsetX and offsetY) is placed by mapper, preferring the staff the previous stroke ended
     * on and then the staff of the point before it. The fitted points sit at offset 0 on their
     * places and keep their pressure. Null when the stroke has no points or the page has no staff
     * to place a point on.
     */
    public static StrokeFit fitStroke(List points, CoordinateMapper mapper, Notation previous, long offsetX, long offsetY) {
        // The staff hint starts at the previous stroke's staff and is then overwritten after every
        // placed point, so each point prefers the staff the point before it landed on.
        String staff = previous != null ? previous.staffId : null;
        ArrayList fitted = new ArrayList(points.size());
        for (Object o : points) {
            InkPoint point = (InkPoint) o;
            // Offsets are added before the lookup; a point at (10, 20) with offsetX 5 and offsetY
            // -3 is looked up at (15, 17).
            ChordEntry place = mapper.placeAt(point.x + offsetX, point.y + offsetY, staff);
            // A single point that cannot be placed aborts the whole stroke, and the points fitted
            // so far are discarded.
            if (place == null) {
                return null;
            }
            staff = place.name;
            fitted.add(new InkPoint(0.0, 0.0, point.pressure, place));
        }
        // The Notation records the staff of the last point, ready to be passed back as previous.
        // With no points the loop never runs, fitted stays empty and the result is null.
        return fitted.isEmpty() ? null : new StrokeFit(new Notation(staff), fitted);
    }


    /**
     * How many elements of grouping fall under each key (Kotlin's Grouping.eachCount), as a
     * LinkedHashMap of key to Integer in the order the keys first occur.
     */
    public static final Map toMap(kotlin.collections.Grouping grouping) {
        // A LinkedHashMap keeps the keys in first-seen order; elements with keys a, b, a give
        // {a=2, b=1}.
        LinkedHashMap counts = new LinkedHashMap();
        Iterator elements = grouping.sourceIterator();
        while (elements.hasNext()) {
            Object key = grouping.keyOf(elements.next());
            Integer count = (Integer) counts.get(key);
            counts.put(key, count == null ? 1 : count + 1);
        }
        return counts;
    }
    /**
     * Not assigned anywhere in this class; callers set and read it directly.
     */
    public static ExecutorService executor;
    /**
     * A shared monitor object; nothing in this class synchronizes on it.
     */
    public static final Object lock = new Object();
    /**
     * Zero-length arrays can be shared by every caller, because there is no element anyone could
     * write to.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /** The shared empty arrays under the names the array-backed sets use. */
    public static final int[] EMPTY_HASHES = EMPTY_INT_ARRAY;
    public static final Object[] EMPTY_VALUES = EMPTY_OBJECT_ARRAY;
    public static final WhitePoint WHITE_POINT_C = new WhitePoint(0.31006f, 0.31616f);
    public static final WhitePoint WHITE_POINT_D50 = new WhitePoint(0.34567f, 0.3585f);
    public static final WhitePoint WHITE_POINT_ILLUM_3 = new WhitePoint(0.32168f, 0.33767f);
    public static final WhitePoint WHITE_POINT_D65 = new WhitePoint(0.31271f, 0.32902f);
    public static final float[] D50_XYZ = {0.964212f, 1.0f, 0.825188f};
    /**
     * Order matters: wrapWithThemeOverlay reads index 0 as the platform theme and index 1 as the
     * app theme.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, de.midenor.notenkladde.R.attr.theme};
    /**
     * wrapWithThemeOverlay reads this single attribute at index 0.
     */
    public static final int[] STYLE_ATTRS = {de.midenor.notenkladde.R.attr.materialThemeOverlay};
    /**
     * These state sets have the form ColorStateList.getColorForState takes, for example as the
     * state argument of rippleColorForState.
     */
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATES = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATES = {android.R.attr.state_selected};
    /**
     * A sentinel compared by identity: getOrCreateState returns it when the context has no thread
     * elements, and restoreThreadContext then does nothing.
     */
    public static final NormalizedName NO_THREAD_ELEMENTS = new NormalizedName("NO_THREAD_ELEMENTS", (byte) 0);
    public static final NormalizedName noThreadElements = NO_THREAD_ELEMENTS;

    /**
     * button, card and onExport must not be null; the getClass calls below fail fast with a
     * NullPointerException.
     */
    public static final void bindExportButton(MaterialButton button, FileCard card, kotlin.jvm.functions.Function2 onExport) {
        button.getClass();
        onExport.getClass();
        List entries;
        // When the opened entry has no category, nothing is exportable, even if some linked
        // entries would have one.
        if (CommonUtils.toCategory(card.opens.type) == null) {
            entries = EmptyLists.INSTANCE;
        } else {
            // Candidates are the opened entry first, then the linked entries, and only those whose
            // type maps to a category are kept.
            Iterable cardEntries = CollectionUtils.plus(SharedHelpers.singletonListOf(card.opens), card.linked);
            ArrayList exportable = new ArrayList<>();
            for (Object entry : cardEntries) {
                if (CommonUtils.toCategory(((FragmentWrapper) entry).type) != null) {
                    exportable.add(entry);
                }
            }
            entries = exportable;
        }
        // GONE rather than INVISIBLE, so a button with nothing to export takes no layout space.
        button.setVisibility(!entries.isEmpty() ? View.VISIBLE : View.GONE);
        // singleOrNull yields an entry only when exactly one is exportable; the opened entry plus
        // one categorised linked entry makes two, gives null and so leads to the menu.
        FragmentWrapper viewerEntry = (FragmentWrapper) CollectionUtils.singleOrNull(entries);
        // The description names the entry's title when there is a single one, and otherwise uses
        // the generic text.
        button.setContentDescription(viewerEntry != null
                ? button.getContext().getString(2131951857, viewerEntry.title)
                : button.getContext().getString(2131951858));
        View.OnClickListener onClickListener;
        // With nothing to export the listener is cleared, so a listener from an earlier bind does
        // not stay on the hidden button.
        if (entries.isEmpty()) {
            onClickListener = null;
        } else if (viewerEntry != null) {
            // One entry: a click goes straight to onExport with the card and that entry.
            ExportClickListener exportListener = new ExportClickListener((byte) 0);
            exportListener.owner = onExport;
            exportListener.payload = card;
            exportListener.extra = viewerEntry;
            // The fence orders the listener's field writes before the listener is published to the
            // view.
            VarHandle.storeStoreFence();
            onClickListener = exportListener;
        } else {
            // Several entries: a click opens a choice built from the button, the card and the
            // entry list, and onExport handles the pick.
            FilterMenuClickListener menuListener = new FilterMenuClickListener((byte) 0);
            menuListener.source = button;
            menuListener.item = card;
            menuListener.payload = entries;
            menuListener.extra = onExport;
            VarHandle.storeStoreFence();
            onClickListener = menuListener;
        }
        button.setOnClickListener(onClickListener);
    }

    /**
     * Computes the bounding box of the points, then either anchors them to a shape (reusing the
     * previous placement when it is recent and near) or falls back to convertItems. It returns
     * null when neither path produces a result.
     */
    public static final BuilderFactory placeTooltip(ArrayList includedPoints, ItemConverter selectionHandler, PreviousPlacement previous, long now, long heightToApply) {
        PreviousPlacement placement = previous;
        selectionHandler.getClass();
        double scale = selectionHandler.getScale();
        Iterator iterator = includedPoints.iterator();
        // An empty list fails through failNoSuchElement, so callers must pass at least one point;
        // the null return is reached only if that helper returns.
        if (!iterator.hasNext()) {
            ThrowHelper.failNoSuchElement();
            return null;
        }
        // Four passes give minX, minY, maxX and maxY; points (2, 5) and (6, 1) give the rectangle
        // x 2, y 1, width 4, height 4.
        double minX = ((InkPoint) iterator.next()).x;
        while (iterator.hasNext()) {
            minX = Math.min(minX, ((InkPoint) iterator.next()).x);
        }
        Iterator iterator2 = includedPoints.iterator();
        if (!iterator2.hasNext()) {
            ThrowHelper.failNoSuchElement();
            return null;
        }
        double minY = ((InkPoint) iterator2.next()).y;
        while (iterator2.hasNext()) {
            minY = Math.min(minY, ((InkPoint) iterator2.next()).y);
        }
        Iterator iterator3 = includedPoints.iterator();
        if (!iterator3.hasNext()) {
            ThrowHelper.failNoSuchElement();
            return null;
        }
        double maxX = ((InkPoint) iterator3.next()).x;
        while (iterator3.hasNext()) {
            maxX = Math.max(maxX, ((InkPoint) iterator3.next()).x);
        }
        double width = maxX - minX;
        Iterator iterator4 = includedPoints.iterator();
        if (!iterator4.hasNext()) {
            ThrowHelper.failNoSuchElement();
            return null;
        }
        double maxY = ((InkPoint) iterator4.next()).y;
        while (iterator4.hasNext()) {
            maxY = Math.max(maxY, ((InkPoint) iterator4.next()).y);
        }
        double height = maxY - minY;
        PageRect pageRect = new PageRect(minX, minY, width, height);
        // canConvert picks the path: anchoring to a shape here, or convertItems further down.
        if (selectionHandler.canConvert(includedPoints, pageRect)) {
            // The previous placement counts only within 1500 units of now; with previous.time
            // 1000, now 2400 keeps it (1400) and now 2600 drops it (1600).
            if (previous != null && now - previous.time <= 1500L) {
                PageRect previousBounds = previous.bounds;
                double previousX = previousBounds.x;
                double gapAfter = minX - (previousX + previousBounds.width);
                double previousY = previousBounds.y;
                // Gaps on each side: the new box right of the previous one, above it, below it;
                // the 0.0 entry stops overlapping boxes from producing a negative result.
                double[] gaps = {gapAfter, previousY - (minY + height), minY - (previousY + previousBounds.height), 0.0};
                // The left gap is the previous box's left edge minus the new box's right edge; the
                // loop keeps the largest of the five values.
                double gap = previousX - (width + minX);
                for (int index = 0; index < 4; index++) {
                    gap = Math.max(gap, gaps[index]);
                }
                // the previous placement is reused only while the new points stay close to it
                if (!(gap <= 1.5 * scale)) {
                    placement = null;
                }
            } else {
                placement = null;
            }
            ExportResult anchor;
            found: {
                // The previous shape is tried first and needs an origin from toPoint; when it has
                // none, a shape is searched from the points instead.
                if (placement != null) {
                    Shape previousShape = placement.shape;
                    InkPoint previousOrigin = selectionHandler.toPoint(previousShape);
                    if (previousOrigin != null) {
                        anchor = new ExportResult(previousShape, previousOrigin);
                    } else {
                        anchor = null;
                    }
                    if (anchor != null) {
                        break found;
                    }
                }
                // Both a shape and its origin are needed; if either is missing, the method returns
                // null.
                Shape foundShape = selectionHandler.toPoints(includedPoints, pageRect);
                if (foundShape != null) {
                    InkPoint foundOrigin = selectionHandler.toPoint(foundShape);
                    anchor = foundOrigin != null ? new ExportResult(foundShape, foundOrigin) : null;
                } else {
                    anchor = null;
                }
                if (anchor == null) {
                    return null;
                }
            }
            Shape shape = (Shape) anchor.first;
            InkPoint origin = (InkPoint) anchor.second;
            // sizeOrDefault only sets the starting capacity and does not change the contents.
            ArrayList<InkPoint> list = new ArrayList<InkPoint>(ListUtils.sizeOrDefault(includedPoints, 10));
            for (Object next : includedPoints) {
                InkPoint point = (InkPoint) next;
                // Points become relative to the origin and are divided by scale, while pressure is
                // kept: origin (100, 50), scale 2 and point (110, 60) give (5, 5).
                list.add(new InkPoint((point.x - origin.x) / scale, (point.y - origin.y) / scale, point.pressure, shape));
            }
            PageRect placedBounds;
            // On the same shape the stored bounds grow by union, so the next stroke is measured
            // against the whole group; on a new shape they start from this box.
            if (placement != null && equalsNullable(shape, placement.shape)) {
                placedBounds = placement.bounds.union(pageRect);
            } else {
                placedBounds = pageRect;
            }
            shape.getClass();
            // The placement stores shape, bounds and now; passing it back as previous on the next
            // call is what allows reuse.
            PreviousPlacement nextPlacement = new PreviousPlacement();
            nextPlacement.shape = shape;
            nextPlacement.bounds = placedBounds;
            nextPlacement.time = now;
            VarHandle.storeStoreFence();
            BuilderFactory result = new BuilderFactory((byte) 2);
            result.points = list;
            result.placement = nextPlacement;
            VarHandle.storeStoreFence();
            return result;
        }
        // Fallback path: the converted items come back with no placement, so the next call starts
        // without a previous.
        ArrayList converted = selectionHandler.convertItems(includedPoints, pageRect);
        if (converted != null) {
            BuilderFactory result = new BuilderFactory((byte) 2);
            result.points = converted;
            result.placement = null;
            VarHandle.storeStoreFence();
            return result;
        }
        return null;
    }

    /**
     * Nulls array[i] up to array[n - 1]; i is inclusive and n exclusive, so (array, 2, 5) clears
     * slots 2, 3 and 4, and i >= n changes nothing.
     */
    public static final void fillNulls(Object[] array, int i, int n) {
        array.getClass();
        for (int j = i; j < n; ++j) {
            array[j] = null;
        }
    }

    public static final void restoreThreadContext(PersistentTree coroutineContext, Object state) {
        // The sentinel means getOrCreateState installed nothing, so there is nothing to restore.
        if (state != NO_THREAD_ELEMENTS) {
            if (!(state instanceof ThreadState)) {
                coroutineContext.fold(null, Markers.RESTORE_STATE).getClass();
                ThrowHelper.failClassCast();
                return;
            }
            ContextElement[] elements = ((ThreadState) state).elements;
            int last = elements.length - 1;
            if (last >= 0) {
                ContextElement element = elements[last];
                throw null;
            }
        }
    }

    public static final void completeCall(kotlinx.coroutines.DispatchedTask task, kotlin.coroutines.Continuation continuation, boolean undispatched) {
        // Resumes the continuation with either the failure or the value of the task; undispatched,
        // with the delegate's thread context elements installed for the call.
        kotlinx.coroutines.DispatchedTaskKt.resume(task, continuation, undispatched);
    }

    /**
     * A null input becomes a single-color list of color int 0, which has alpha 0 and is therefore
     * transparent.
     */
    public static ColorStateList orTransparent(ColorStateList colors) {
        if (colors != null) {
            return colors;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * Removes every frame up to and including the last frame of className, so the trace starts at
     * that class's caller. Frames [A, X, X, B, C] with className X keep [B, C].
     */
    public static void sanitizeStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // The increment skips the last matching frame and also turns "no match" (-1) into 0, so in
        // that case the whole trace is kept.
        lastIndex++;
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
    }

    /**
     * True only when state_enabled and at least one of focused, pressed or hovered are present:
     * {enabled, pressed} gives true, {pressed} gives false, and an empty set gives false.
     */
    public static boolean isEnabledAndInteracting(int[] states) {
        int enabled = 0;
        int interacting = 0;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = 1;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interacting = 1;
            }
        }
        return enabled != 0 && interacting != 0;
    }

    /**
     * Formats array[offset] through array[offset + length - 1] as "[a, b]". An element that is the
     * owner list itself prints as "(this Collection)", which avoids endless recursion. length 0
     * gives "[]".
     */
    public static final String rangeToString(Object[] array, int offset, int length, java.util.List owner) {
        // The capacity is only a size estimate, and the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int j = 0; j < length; ++j) {
            if (j > 0) {
                sb.append(", ");
            }
            Object o = array[offset + j];
            if (o == owner) {
                sb.append("(this Collection)");
            } else {
                sb.append(o);
            }
        }
        return sb.append("]").toString();
    }

    public static void throwUninitializedProperty(String propertyName) {
        // For propertyName "adapter" the message reads "lateinit property adapter has not been
        // initialized".
        String message = Strings.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException error = new UninitializedPropertyAccessException(message);
        // This class's frames are stripped, so the trace begins where the unset property was read.
        sanitizeStackTrace(error, Equality.class.getName());
        throw error;
    }

    /**
     * Reads one attribute from the platform activity animation style and returns -1 when it has no
     * resource.
     */
    public static int getActivityAnimationResource(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = array.getResourceId(0, -1);
        // The value must be read before recycle, because the TypedArray goes back to a pool and
        // may be reused.
        array.recycle();
        return resourceId;
    }

    /**
     * Converts to sRGB and keeps the upper 32 bits, the same place packIntColor puts the ARGB int.
     */
    public static final int toArgb(long color) {
        float[] primaries = KnownColorSpaces.SRGB_PRIMARIES;
        return (int) (PackedColor.convert(color, KnownColorSpaces.SRGB) >>> 32);
    }

    public static final Object getOrCreateState(PersistentTree context, Object countOrElement) {
        Integer zero = 0;
        if (countOrElement == null) {
            // A null argument means "not counted yet": folding with COUNT_ELEMENTS from 0 counts
            // the context's thread elements.
            countOrElement = context.fold(zero, Markers.COUNT_ELEMENTS);
            countOrElement.getClass();
        }
        // This compares identity with the boxed zero; Integer.valueOf caches small values, so a
        // zero count boxed the usual way is this same object.
        if (countOrElement == zero) {
            return NO_THREAD_ELEMENTS;
        }
        // A count n creates a ThreadState with two arrays of length n, which the UPDATE_STATE fold
        // then fills. Any other object type fails through failClassCast.
        if (countOrElement instanceof Integer) {
            int count = ((Number) countOrElement).intValue();
            ThreadState state = new ThreadState();
            state.values = new Object[count];
            state.elements = new ContextElement[count];
            VarHandle.storeStoreFence();
            return context.fold(state, Markers.UPDATE_STATE);
        }
        ThrowHelper.failClassCast();
        return null;
    }

    /**
     * Wraps context only when the attributes or default style name a nonzero theme overlay, and
     * otherwise returns context unchanged.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(set, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // A context already wrapped with this same overlay is not wrapped again, so overlays do
        // not stack.
        boolean alreadyThemed = context instanceof ThemedContext && ((ThemedContext) context).themeResId == resourceId;
        if (resourceId != 0 && !alreadyThemed) {
            ThemedContext themedContext = new ThemedContext(context, resourceId);
            TypedArray themeArray = context.obtainStyledAttributes(set, THEME_ATTRS);
            int androidTheme = themeArray.getResourceId(0, 0);
            int appTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // The platform theme attribute wins, and the app theme is used only when the platform
            // one is 0.
            if (androidTheme == 0) {
                androidTheme = appTheme;
            }
            if (androidTheme != 0) {
                // force=true lets this theme's values replace ones already in the wrapped theme.
                themedContext.getTheme().applyStyle(androidTheme, true);
            }
            return themedContext;
        }
        return context;
    }

    /**
     * sRGB gives 8-bit channels as an ARGB int in the upper 32 bits. Any other known space gives
     * three half floats, a 10-bit alpha and the 6-bit space id. An id of -1 fails.
     */
    public static final long packColorComponents(float red, float green, float blue, float alpha, android.graphics.ColorSpace chromaticity) {
        chromaticity.getClass();
        boolean srgb = chromaticity.isSrgb();
        // upper is the clamp ceiling; clamped starts at 0 and is reused below, so a negative blue
        // or alpha becomes 0.
        float upper = 1.0F;
        float clamped = 0.0F;
        if (srgb) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            // Each channel is clamped to [0, 1], scaled to 255 and rounded by adding 0.5. Red 1,
            // green 0.5, blue 0 and alpha 1 give 0xFFFF8000, which is then shifted into the upper
            // 32 bits.
            int alphaBits = (int) ((alpha > 1.0F ? 1.0F : alpha) * 255.0F + 0.5F) << 24;
            if (red < 0.0F) {
                red = 0.0F;
            }
            int withRed = alphaBits | (int) ((red > 1.0F ? 1.0F : red) * 255.0F + 0.5F) << 16;
            if (green < 0.0F) {
                green = 0.0F;
            }
            int withGreen = withRed | (int) ((green > 1.0F ? 1.0F : green) * 255.0F + 0.5F) << 8;
            if (!(blue < 0.0F)) {
                clamped = blue;
            }
            // Casting the int to long sign-extends it, but the 32-bit shift pushes those bits out,
            // leaving exactly the ARGB int on top and zeros below.
            long packed = (long) (withGreen | (int) ((!(clamped > 1.0F) ? clamped : upper) * 255.0F + 0.5F)) << 32;
            int format = PackedColor.DEFAULT_FORMAT;
            return packed;
        }
        int id = chromaticity.getId();
        if (id != -1) {
            // each color component is stored as a half-precision float
            float clampedRed = chromaticity.getMinValue(0);
            float maxRed = chromaticity.getMaxValue(0);
            if (!(red < clampedRed)) {
                clampedRed = red;
            }
            int redBits = Float.floatToRawIntBits(!(clampedRed > maxRed) ? clampedRed : maxRed);
            int redSign = redBits >>> 31;
            int redExponent = redBits >>> 23 & 0xff;
            int redMantissa = redBits & 0x7fffff;
            int redHalfMantissa;
            int redHalf;
            // Exponent 255 (infinity or NaN) maps to half exponent 31; a nonzero mantissa keeps a
            // mantissa bit so NaN stays NaN.
            if (redExponent == 255) {
                redHalfMantissa = redMantissa != 0 ? 512 : 0;
                redExponent = 31;
                redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
            } else {
                // Subtracting 112 moves the exponent from the float bias 127 to the half bias 15;
                // 1.0f (exponent 127, mantissa 0) gives exponent 15 and the half 0x3C00.
                redExponent -= 112;
                if (redExponent >= 31) {
                    redHalfMantissa = 0;
                    redExponent = 49;
                    redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
                } else if (redExponent <= 0) {
                    if (redExponent >= -10) {
                        int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                        redHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                        redExponent = 0;
                    } else {
                        redHalfMantissa = 0;
                        redExponent = 0;
                    }
                    redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
                } else {
                    // Keeps the top 10 mantissa bits; when bit 12 is set, adding 1 to the joined
                    // exponent and mantissa rounds up, and a carry can raise the exponent.
                    redHalfMantissa = redMantissa >> 13;
                    if ((redBits & 0x1000) != 0) {
                        redHalf = (redExponent << 10 | redHalfMantissa) + 1 | redSign << 15;
                    } else {
                        redHalf = redHalfMantissa | (redSign << 15 | redExponent << 10);
                    }
                }
            }
            short redShort = (short) redHalf;
            // Green goes through the same clamping and half-float steps as red, using component 1.
            float clampedGreen = chromaticity.getMinValue(1);
            float maxGreen = chromaticity.getMaxValue(1);
            if (!(green < clampedGreen)) {
                clampedGreen = green;
            }
            int greenBits = Float.floatToRawIntBits(!(clampedGreen > maxGreen) ? clampedGreen : maxGreen);
            int greenSign = greenBits >>> 31;
            int greenExponent = greenBits >>> 23 & 0xff;
            int greenMantissa = greenBits & 0x7fffff;
            int greenHalfMantissa;
            int greenHalf;
            if (greenExponent == 255) {
                greenHalfMantissa = greenMantissa != 0 ? 512 : 0;
                greenExponent = 31;
                greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
            } else {
                greenExponent -= 112;
                if (greenExponent >= 31) {
                    greenHalfMantissa = 0;
                    greenExponent = 49;
                    greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
                } else if (greenExponent <= 0) {
                    if (greenExponent >= -10) {
                        int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                        greenHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                        greenExponent = 0;
                    } else {
                        greenHalfMantissa = 0;
                        greenExponent = 0;
                    }
                    greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
                } else {
                    greenHalfMantissa = greenMantissa >> 13;
                    if ((greenBits & 0x1000) != 0) {
                        greenHalf = (greenExponent << 10 | greenHalfMantissa) + 1 | greenSign << 15;
                    } else {
                        greenHalf = greenHalfMantissa | (greenSign << 15 | greenExponent << 10);
                    }
                }
            }
            short greenShort = (short) greenHalf;
            // Blue goes through the same steps, using component 2.
            float clampedBlue = chromaticity.getMinValue(2);
            float maxBlue = chromaticity.getMaxValue(2);
            if (!(blue < clampedBlue)) {
                clampedBlue = blue;
            }
            int blueBits = Float.floatToRawIntBits(!(clampedBlue > maxBlue) ? clampedBlue : maxBlue);
            int blueSign = blueBits >>> 31;
            int blueExponent = blueBits >>> 23 & 0xff;
            int blueMantissa = 0x7fffff & blueBits;
            int blueHalfMantissa;
            int blueHalf;
            if (blueExponent == 255) {
                blueHalfMantissa = blueMantissa != 0 ? 512 : 0;
                blueExponent = 31;
                blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
            } else {
                blueExponent -= 112;
                if (blueExponent >= 31) {
                    blueHalfMantissa = 0;
                    blueExponent = 49;
                    blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
                } else if (blueExponent <= 0) {
                    if (blueExponent >= -10) {
                        int shifted = (blueMantissa | 0x800000) >> 1 - blueExponent;
                        blueHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                        blueExponent = 0;
                    } else {
                        blueHalfMantissa = 0;
                        blueExponent = 0;
                    }
                    blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
                } else {
                    blueHalfMantissa = blueMantissa >> 13;
                    if ((blueBits & 0x1000) != 0) {
                        blueHalf = (blueExponent << 10 | blueHalfMantissa) + 1 | blueSign << 15;
                    } else {
                        blueHalf = blueHalfMantissa | (blueSign << 15 | blueExponent << 10);
                    }
                }
            }
            short blueShort = (short) blueHalf;
            // clamped is still 0 in this branch, so a negative alpha becomes 0.
            if (!(alpha < 0.0F)) {
                clamped = alpha;
            }
            // Layout: red in bits 48 to 63, green in 32 to 47, blue in 16 to 31, alpha (0 to 1
            // scaled to 0 to 1023) in 6 to 15, id in 0 to 5. The & 0xffff masks stop a negative
            // short from spreading sign bits.
            long packed = id & 0x3fL | ((redShort & 0xffffL) << 48 | (greenShort & 0xffffL) << 32 | (0xffffL & blueShort) << 16
                    | ((int) ((!(clamped > 1.0F) ? clamped : upper) * 1023.0F + 0.5F) & 0x3ffL) << 6);
            int format = PackedColor.DEFAULT_FORMAT;
            return packed;
        }
        // The id is -1 here, so the space cannot be encoded.
        ThrowHelper.failArgument("Unknown color space, please use a color space in ColorSpaces");
        return 0L;
    }

    /**
     * Puts the ARGB int in the upper 32 bits with zeros below: 0xFF0000FF gives
     * 0xFF0000FF00000000L.
     */
    public static final long packIntColor(int argb) {
        int format = PackedColor.DEFAULT_FORMAT;
        return (long) argb << 32;
    }

    /**
     * requireNonNull fails at once if the module has no options yet, instead of storing a null
     * holder.
     */
    public static final DefaultContext createDefaultContext() {
        DefaultModule module = DefaultModule.INSTANCE;
        DefaultContext context = new DefaultContext(module);
        context.holder = new OptionsHolder(Objects.requireNonNull(DefaultModule.OPTIONS));
        // The fence orders the holder write before the context is returned.
        VarHandle.storeStoreFence();
        return context;
    }

    public static final DefaultFactory createDefaultFactory() {
        BaseModule baseModule = BaseModule.INSTANCE;
        DefaultModule module = DefaultModule.INSTANCE;
        DefaultFactory factory = new DefaultFactory();
        Config config = BaseModule.CONFIG;
        Options options = DefaultModule.OPTIONS;
        // Both values must be non-null, and getClass throws if either is missing.
        config.getClass();
        options.getClass();
        FactorySettings settings = new FactorySettings();
        settings.config = config;
        settings.options = options;
        // Two fences: the settings fields are ordered before settings is stored in the factory,
        // and that store before the factory is returned.
        VarHandle.storeStoreFence();
        factory.settings = settings;
        VarHandle.storeStoreFence();
        return factory;
    }

    /**
     * Adds suppressed to target's suppressed list. A throwable is never added to itself, since
     * Throwable.addSuppressed rejects self-suppression.
     */
    public static void removeSuppressedException(Throwable target, Throwable suppressed) {
        try {
            target.getClass();
            suppressed.getClass();
            if (target != suppressed) {
                Integer apiLevel = PlatformInfo.apiLevel;
                // A null apiLevel (unknown) or 19 and above calls addSuppressed directly; older
                // levels go through the reflective method and do nothing when it is absent.
                if (apiLevel == null || apiLevel >= 19) {
                    target.addSuppressed(suppressed);
                    return;
                }
                Method addSuppressed = ThrowableReflection.addSuppressedMethod;
                if (addSuppressed != null) {
                    addSuppressed.invoke(target, suppressed);
                }
            }
        } catch (Throwable failure) {
            // Any failure, including a reflective InvocationTargetException, is rethrown unchanged
            // through sneakyThrow without being declared.
            throw sneakyThrow(failure);
        }
    }

    public static boolean equalsNullable(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        // When first is not null, first's own equals decides, so its rules apply even when that
        // equals is asymmetric.
        return first.equals(second);
    }

    /** The name most callers use for equalsNullable: null equals only null. */
    public static boolean areEqual(Object first, Object second) {
        return equalsNullable(first, second);
    }

    /** Another name callers use for equalsNullable. */
    public static boolean equal(Object first, Object second) {
        return equalsNullable(first, second);
    }

    /** Throws the error for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    /** Adds suppressed to target's suppressed exceptions (see removeSuppressedException). */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        removeSuppressedException(target, suppressed);
    }

    /** binarySearchInts under the name its callers use: ~insertionPoint on a miss. */
    public static int binarySearch(int size, int value, int[] array) {
        return binarySearchInts(size, value, array);
    }

    /** clampInt under the name its callers use. */
    public static int clamp(int value, int min, int max) {
        return clampInt(value, min, max);
    }

    /** compareInts under the name its callers use; chars compare by their code. */
    public static int compare(int first, int second) {
        return compareInts(first, second);
    }

    /**
     * Searches array[0] through array[size - 1], sorted ascending. A hit returns an index (any one
     * when values repeat), and a miss returns ~insertionPoint. Searching [1, 3, 5] for 4 ends with
     * low 2 and returns -3.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        array.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The + binds before >>>, and the unsigned shift halves the sum correctly even when
            // low + high overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same search and return rule as binarySearchInts, but for longs and with the parameters in a
     * different order (array, size, value).
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        array.getClass();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Returns a (width, height) pair of Floats in multiples of unit. Shapes with a fret count use
     * a fret formula, and the rest use a note span.
     */
    public static ExportResult computeDimensions(ChordShape measure, MeasureDefaults defaults, int base, float unit) {
        defaults.getClass();
        boolean isListed = measure instanceof FrettedShape;
        NoteShape scaledMeasure = null;
        List values = null;
        FrettedShape listedMeasure;
        if (isListed) {
            listedMeasure = (FrettedShape) measure;
        } else {
            listedMeasure = null;
        }
        Integer count;
        // A FrettedShape counts its frets; any other shape takes defaults.count, which may be
        // null.
        if (listedMeasure != null) {
            count = listedMeasure.frets.size();
        } else {
            count = defaults.count;
        }
        boolean isScaled = measure instanceof NoteShape;
        int largestValue = 0;
        // Count 6, largest fret 3 and unit 10 give width 14 + 25 = 39. The fret count is raised to
        // at least 4, so height is (2.6 + 1.3) x 10 = 39. With no frets list the minimum of 4
        // applies.
        if (!isScaled && count != null) {
            FrettedShape source;
            if (isListed) {
                source = (FrettedShape) measure;
            } else {
                source = null;
            }
            if (source != null) {
                values = source.frets;
            }
            Integer largest = (Integer) ListExtensions.maxOrNull(values == null ? java.util.Collections.EMPTY_LIST : values);
            int max = Math.max(4, largest != null ? largest.intValue() : largestValue);
            Float width = 2.0F * unit * 0.7F + (count.intValue() - 1) * unit * 0.5F;
            Float height = (max * 0.65F + 0.55F + 0.75F) * unit;
            return new ExportResult(width, height);
        }
        // Reached for a NoteShape or when no count is known; the largest offset (0 if none) sets
        // the span width, and the height is always 2.45 units.
        if (isScaled) {
            scaledMeasure = (NoteShape) measure;
        }
        if (scaledMeasure != null) {
            Integer largest = (Integer) ListExtensions.maxOrNull(scaledMeasure.offsets);
            if (largest != null) {
                largestValue = largest;
            }
        }
        Float width = new NoteSpan(base, largestValue).extent * unit * 0.42F;
        Float height = unit * 2.45F;
        return new ExportResult(width, height);
    }

    /**
     * The first type seen fixes the expected one: a null current returns expected, the same type
     * returns it, and a different type throws with the value's raw data.
     */
    public static ArgumentType checkArgumentType(TypedValue value, ArgumentType current, ArgumentType expected, String typeName, String foundName) throws XmlPullParserException {
        if (current != null && current != expected) {
            throw new XmlPullParserException("Type is " + typeName + " but found " + foundName + ": " + value.data);
        }
        if (current == null) {
            return expected;
        }
        return current;
    }

    /**
     * Assumes min <= max; if not, min is checked first and is returned for values below it.
     * clampInt(15, 0, 10) gives 10.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int compareInts(int first, int second) {
        // Returns -1, 0 or 1 instead of first - second, which overflows;
        // compareInts(Integer.MIN_VALUE, 1) is -1, while the subtraction would come out positive.
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }

    /**
     * Core size 0 and an unbounded queue mean tasks are queued and a single worker is started when
     * none is running. Tasks therefore run one at a time in submission order, and an idle worker
     * ends after 15 seconds.
     */
    public static ThreadPoolExecutor newNamedThreadPool(String name) {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.name = name;
        VarHandle.storeStoreFence();
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        TimeUnit seconds = TimeUnit.SECONDS;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, seconds, queue, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    // counts the items per layer (mode 1) or per integer value
    public static Map groupAndCount(MapSource mapSource) {
        // Counters are mutable IntQueue objects, so each element only increments a field; they are
        // replaced by plain Integers at the end. Items 3, 3, 7 give {3=2, 7=1}.
        LinkedHashMap counts = new LinkedHashMap<>();
        Iterator iterator;
        switch (mapSource.mode) {
            case 1:
                iterator = mapSource.items.iterator();
                break;
            default:
                iterator = mapSource.items.iterator();
                break;
        }
        while (true) {
            boolean hasNext = iterator.hasNext();
            LayerId layerId = null;
            if (!hasNext) {
                break;
            }
            Object next = iterator.next();
            Object key;
            switch (mapSource.mode) {
                case 1: {
                    // In mode 1 a stroke with no layer is counted under the null key.
                    String layer = ((InkStroke) next).layer;
                    if (layer != null) {
                        layerId = LayerId.of(layer);
                    }
                    key = layerId;
                    break;
                }
                default:
                    key = ((Number) next).intValue();
                    break;
            }
            Object value = counts.get(key);
            if (value == null && !counts.containsKey(key)) {
                value = new IntQueue();
            }
            IntQueue counter = (IntQueue) value;
            counter.value++;
            counts.put(key, counter);
        }
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            entry.getClass();
            if (entry instanceof kotlin.jvm.internal.markers.KMappedMarker && !(entry instanceof kotlin.jvm.internal.markers.KMutableMap.Entry)) {
                kotlin.jvm.internal.TypeIntrinsics.throwCce(entry, "kotlin.collections.MutableMap.MutableEntry");
                throw null;
            }
            // Each counter is swapped for its int value in place, so the returned map holds
            // Integers.
            entry.setValue(((IntQueue) entry.getValue()).value);
        }
        kotlin.jvm.internal.TypeIntrinsics.asMutableMap(counts);
        return counts;
    }

    /**
     * Picks the pretty or plain composer from format.settings.prettyPrint, both writing to sink
     * and starting at the first element, then prints the string format.encode produces for value.
     */
    public static final void startContinuation(JsonEncoder format, SetScrollListener sink, PropertyAccessor serializer, JsonMap value) {
        serializer.getClass();
        JsonKind mode = JsonKind.OBJ;
        MessageWriter[] writers = new MessageWriter[JsonKind.ENTRIES.values.length];
        TextComposer composer;
        if (format.settings.prettyPrint) {
            PrettyTextComposer prettyComposer = new PrettyTextComposer();
            composer = prettyComposer;
            composer.sink = sink;
            composer.writingFirst = true;
            prettyComposer.format = format;
            VarHandle.storeStoreFence();
        } else {
            composer = new TextComposer();
            composer.sink = sink;
            composer.writingFirst = true;
        }
        composer.print(format.encode(serializer, value));
    }

    public static final int labelResId(MemberProperty category) {
        category.getClass();
        // Labels follow the enum ordinals, so reordering MemberProperty changes the labels. Ordinals
        // above 14 fail.
        switch (category.ordinal()) {
            case 0:
                return 2131951757;
            case 1:
                return 2131951795;
            case 2:
                return 2131951796;
            case 3:
                return 2131951765;
            case 4:
                return 2131951758;
            case 5:
                return 2131951769;
            case 6:
                return 2131951798;
            case 7:
                return 2131951766;
            case 8:
                return 2131951880;
            case 9:
                return 2131951767;
            case 10:
                return 2131951793;
            case 11:
                return 2131951780;
            case 12:
                return 2131951790;
            case 13:
                return 2131951773;
            case 14:
                return 2131951783;
            default:
                ThrowHelper.failEmpty();
                return 0;
        }
    }

    public static BlendMode getBlendMode(androidx.ink.brush.n brush) {
        Object coat = ListExtensions.firstOrNull(brush.c);
        return BlendMode.MODULATE;
    }

    public static final androidx.navigation.NavController findNavController(MainActivity mainActivity) {
        // requireViewById throws if the activity has no view with this id, and a view without a
        // controller fails below with the activity named in the message.
        View view = mainActivity.requireViewById(2131296744);
        view.getClass();
        androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + mainActivity + " does not have a NavController set on 2131296744");
        }
        return navController;
    }

    /**
     * Takes the color for state, or the list's default color; a null list gives 0. Alpha is
     * doubled up to 255 and RGB is kept: alpha 64 becomes 128, and 200 becomes 255.
     */
    public static int rippleColorForState(ColorStateList colors, int[] state) {
        int colorForState;
        if (colors != null) {
            colorForState = colors.getColorForState(state, colors.getDefaultColor());
        } else {
            colorForState = 0;
        }
        return androidx.core.graphics.ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static Drawable getDrawable(Context context, int resId) {
        // AppCompatResources also loads vector drawables on older platform levels.
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    public static final NoticeMessage fromEntry(ResultValue resultValue) {
        // URI and parsed results produce no notice (null); the kinds below each map to their own
        // message.
        if (!(resultValue instanceof UriItem) && !(resultValue instanceof ParsedItem)) {
            if (resultValue instanceof MessageItem) {
                // A message with detail shows it as the single argument; without detail a fixed
                // message is used instead.
                String detail = ((MessageItem) resultValue).detail;
                if (detail != null) {
                    List args = ListUtils.listOf(detail);
                    return new NoticeMessage(2131951939, 4, args);
                }
                return new NoticeMessage(2131951940, 6, null);
            }
            if (resultValue.equals(SkipItem.INSTANCE)) {
                return new NoticeMessage(2131951946, 6, null);
            }
            if (resultValue instanceof ErrorItem) {
                int messageId;
                // Each of the six reason ordinals has its own message, and an ordinal above 5
                // fails through failEmpty.
                switch (((ErrorItem) resultValue).reason.ordinal()) {
                    case 0:
                        messageId = 2131951942;
                        break;
                    case 1:
                        messageId = 2131951947;
                        break;
                    case 2:
                        messageId = 2131951859;
                        break;
                    case 3:
                        messageId = 2131951941;
                        break;
                    case 4:
                        messageId = 2131951945;
                        break;
                    case 5:
                        messageId = 2131951932;
                        break;
                    default:
                        ThrowHelper.failEmpty();
                        return null;
                }
                return new NoticeMessage(messageId, 6, null);
            }
            // Uses the count form with a quantity of 1.
            if (resultValue instanceof Saved) {
                return new NoticeMessage(2131820560, ListUtils.listOf(Integer.valueOf(1)), Integer.valueOf(1));
            }
            // Counts the entries whose item is not an error: three entries with one error give a
            // quantity of 2. A count of 0 returns null, so there is no notice.
            if (resultValue instanceof ImportFolder) {
                ArrayList entries = ((ImportFolder) resultValue).entries();
                boolean empty = entries.isEmpty();
                int count = 0;
                if (!empty) {
                    int size = entries.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = entries.get(index);
                        index++;
                        // The count can wrap past Integer.MAX_VALUE and turn negative, which is
                        // reported as an overflow.
                        if (!(((ImportEntry) entry).item instanceof ErrorItem) && ++count < 0) {
                            CollectionUtilsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                Number number = count;
                if (count <= 0) {
                    number = null;
                }
                if (number != null) {
                    int intValue = number.intValue();
                    List args = ListUtils.listOf(Integer.valueOf(intValue));
                    Integer quantity = intValue;
                    return new NoticeMessage(2131820560, args, quantity);
                }
            } else {
                // Any other result type fails through failEmpty.
                ThrowHelper.failEmpty();
            }
        }
        return null;
    }

    public static final void handleUncaughtCoroutineException(PersistentTree coroutineContext, Throwable exception) {
        // If a handler step throws, that failure goes to the thread's uncaught-exception handler.
        // It is wrapped unless it is the same exception, with the original added as suppressed.
        for (DefaultServiceProvider handler : (List<DefaultServiceProvider>) ServiceProviders.services) {
            try {
                handler.getClass();
            } catch (Throwable handlerException) {
                Throwable reported;
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    removeSuppressedException(reported, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            // A diagnostic holding the coroutine context is attached as suppressed, and a failure
            // while attaching it is ignored so the report below still happens.
            ContextDiagnostic diagnostic = new ContextDiagnostic();
            diagnostic.context = coroutineContext;
            VarHandle.storeStoreFence();
            removeSuppressedException(exception, diagnostic);
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        // The current thread's handler receives the exception; Java falls back to the thread group
        // when no handler is set.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

    public void setON(Waiter waiter, Waiter next) {
        // A plain write with no lock.
        waiter.next = next;
    }

    public void setOT(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Compare-and-set done under owner's monitor, so it is atomic only against other updates that
     * also lock owner. A match (by identity) always installs TOMBSTONE.
     */
    public boolean casState(Owner owner, Listeners expected) {
        Listeners tombstone = Listeners.TOMBSTONE;
        synchronized (owner) {
            if (owner.listeners == expected) {
                owner.listeners = tombstone;
                return true;
            }
            return false;
        }
    }

    /**
     * Sets value only while it is still expected (by identity) and reports whether the swap
     * happened.
     */
    public boolean casE(Owner owner, Object expected, Object value) {
        synchronized (owner) {
            if (owner.value == expected) {
                owner.value = value;
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the waiter list head only while it is still expected, under the same owner lock.
     */
    public boolean casNext(Owner owner, Waiter expected, Waiter waiters) {
        synchronized (owner) {
            if (owner.waiters == expected) {
                owner.waiters = waiters;
                return true;
            }
            return false;
        }
    }

    // The emoji metadata loader callback's two calls (EmojiFontState.callback): the loaded metadata,
    // or the failure that stopped loading. Only a callback subclass takes them; the atomic helpers
    // among the subclasses are never handed to a loader.
    public void dispatch(SpanSet decoder) { throw new UnsupportedOperationException("Not a metadata loader callback: " + getClass().getName()); }

    /**
     * The failure is kept as the cause of the thrown exception.
     */
    public void handleFailure(Throwable failure) { throw new UnsupportedOperationException("Not a metadata loader callback: " + getClass().getName(), failure); }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the checked exception passes through unchanged; the
        // return type lets callers write throw sneakyThrow(x) to satisfy the compiler.
        throw (T) thrown;
    }
}
