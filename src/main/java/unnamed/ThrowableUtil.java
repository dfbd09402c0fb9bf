/*
 * Holds an abstract base with view-state hooks, plus a large set of static helpers for the app's
 * tab text, ink strokes, durations, fonts, navigation and coroutines. The central path is
 * buildTabSpannable: it parses tab text into styled lines, reads chord definitions from
 * directives, matches the chord symbols against a database and the instrument, and inserts a row
 * of diagram spans after the leading headings. Stroke JSON is read by parseStrokeObject through
 * parseCoordinate, parseFretNote and parsePointValue. It is written back by toIndexValues,
 * toRawNumbers and toPointValues in the same array layouts. Durations are kept as tagged longs:
 * parseIsoDuration, scaleDurationToNanos, toTaggedDuration and toTaggedMillis all store the value
 * shifted left by one, with bit 0 clear for nanoseconds and set for milliseconds. The public
 * static fields are shared constants created once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.util.Objects;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Subclasses must supply the abstract setters and queries; the other instance members return false
 * or null, or do nothing, so a subclass overrides only the hooks it reacts to.
 */
public abstract class ThrowableUtil {

    public abstract void setProgressValue(int tab);

    public abstract void setIconDrawable(Drawable icon);

    public abstract void setTitleText(String title);

    public abstract void setSubtitleText(CharSequence text);

    public abstract void setHintText(CharSequence text);

    public abstract boolean isLoading();

    public abstract void setLoadingState(boolean activated);

    public abstract int getContentHeight();

    /**
     * Returns false unless overridden; hasPendingWork, shouldIgnoreInput and onMenuKeyEvent share
     * this default, so the base class never claims work, a back step or a consumed key.
     */
    public boolean canGoBack() {
        return false;
    }

    public boolean hasPendingWork() {
        return false;
    }

    public boolean shouldIgnoreInput() {
        return false;
    }

    public void onPrimaryChanged(boolean isPrimary) {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onDestroy() {
    }

    public void refresh() {
    }

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * The base class starts no action mode and hands back null, so a caller must treat null as
     * "nothing started".
     */
    public androidx.appcompat.view.ActionMode startActionMode(JsonObjectReader reader) {
        return null;
    }

    public abstract boolean onKeyAction(int keyCode, KeyEvent event);

    public static final NormalizedName FALSE_CONDITION = new NormalizedName("CONDITION_FALSE", (byte) 0);

    /**
     * Shared zero-length array, so code that has no continuations to hand out can reuse it instead
     * of allocating one.
     */
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];

    /**
     * The empty result of toArray(Collection): every call on an empty collection returns this same
     * instance.
     */
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static final String[] TIMING_FUNCTION_NAMES =
            new String[]{"standard", "accelerate", "decelerate", "linear"};

    /**
     * The fallback of toDescriptorArray for a null or empty list; every such call returns this one
     * instance.
     */
    public static final Descriptor[] EMPTY_DESCRIPTORS = new Descriptor[0];

    /**
     * Created once when the class loads and shared by every user of the field.
     */
    public static final SharedSingleton SHARED_INSTANCE = new SharedSingleton();
    /** Makes the transactions that show finished ink frames on their surface layer. */
    public static final SurfaceTransactionFactory transactionFactory = new SurfaceTransactionFactory();

    /**
     * Turns a list into an array, mapping both null and empty input to the shared
     * EMPTY_DESCRIPTORS. For example, a list of two descriptors gives a new array of length two,
     * while an empty list gives the shared constant.
     */
    public static final Descriptor[] toDescriptorArray(List<Descriptor> node) {
        // Folding the empty case into null lets the single fallback return below cover both
        // inputs.
        if (node == null || node.isEmpty()) {
            node = null;
        }
        if (node != null) {
            Descriptor[] array = node.toArray(new Descriptor[0]);
            if (array != null) {
                return array;
            }
        }
        return EMPTY_DESCRIPTORS;
    }

    /**
     * Shows the app's progress indicator (MainActivity's, which follows the activity's
     * SetLicensesViewModel.loading) while a screen's view model is busy (busy: a CountingLiveData,
     * true while work runs), for as long as the screen's view lives; the indicator is let go when
     * the view goes.
     */
    public static final void observeEvents(androidx.fragment.app.Fragment fragment, androidx.lifecycle.LiveData busy) {
        // The flag lives in the activity-scoped view model, so every fragment of that activity
        // writes to the same indicator.
        final ExportQueue loading = new androidx.lifecycle.ViewModelProvider(fragment.requireActivity())
                .get(SetLicensesViewModel.class).loading;
        androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // The view lifecycle owner stops the observation when the view goes; Boolean.TRUE.equals
        // maps both null and false to a false indicator.
        busy.observe(owner, value -> loading.setValue(Boolean.TRUE.equals(value)));
        // Without this reset, a view destroyed while busy was still true would leave the indicator
        // showing.
        owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner destroyed) {
                loading.setValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Returns true when the destination itself or any graph that contains it carries
     * destinationId, so a menu item that names a nested graph still counts as selected.
     */
    public static final boolean hasDestination(NavDestination destination, int destinationId) {
        // Dereferences the argument, so a null destination fails here with a NullPointerException
        // before the walk starts.
        destination.getClass();
        // walks the destination and all its parents
        Iterator iterator = NavDestination.Companion.getHierarchy(destination).iterator();
        boolean isHd = false;
        while (iterator.hasNext()) {
            NavDestination it = (NavDestination) iterator.next();
            if (it.getId() == destinationId) {
                isHd = true;
                break;
            }
        }

        return isHd;
    }

    /**
     * Renders tab text as styled text; the formatType ordinal picks the path. Ordinal 0 goes
     * through EmojiFontBuilder. Ordinal 1 styles each parsed line and, when chordDiagrams is
     * given, also builds a row of diagram spans for the distinct chords and inserts it into the
     * text. Any other ordinal ends in ThrowHelper.failEmpty.
     */
    public static final SpannableStringBuilder buildTabSpannable(Context context, final String string, final FormatType formatType, final ChordDiagrams chordDiagrams) {
        context.getClass();
        string.getClass();
        formatType.getClass();
        int ordinal = formatType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                ThrowHelper.failEmpty();
                return null;
            }
            // Pixel sizes read once before the loop; they become the width and the gap of every
            // LeadingStripeSpan below.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131099814);
            int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(2131099813);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The parsed line list is used twice: here for styling, and later to find the chord
            // lines and the slot where the diagram row goes.
            ArrayList all = TabParser.parseLines(string);
            int i = 0;
            for (Object tabLine : all) {
                int i2 = i + 1;
                // i becomes negative only after the int counter overflows, so this guard fires
                // only past Integer.MAX_VALUE lines.
                if (i < 0) {
                    CollectionUtilsKt.throwIndexOverflow();
                    throw null;
                }
                NoteElement tabLine2 = (NoteElement) tabLine;
                // A newline goes before every line except the first, so the result has no trailing
                // newline, and line k starts after the k-th newline.
                if (i > 0) {
                    spannableStringBuilder.append('\n');
                }
                if (tabLine2 instanceof HeadingLine) {
                    // StyleSpan(1) is Typeface.BOLD and StyleSpan(2) is Typeface.ITALIC: headings
                    // are 1.5 times larger and bold, subheadings 1.17 times, comments italic and
                    // bold lines bold.
                    NavUtils.appendWithSpans(spannableStringBuilder, ((HeadingLine) tabLine2).text, new RelativeSizeSpan(1.5f), new StyleSpan(1));
                } else if (tabLine2 instanceof SubheadingLine) {
                    NavUtils.appendWithSpans(spannableStringBuilder, ((SubheadingLine) tabLine2).text, new RelativeSizeSpan(1.17f));
                } else if (tabLine2 instanceof Comment) {
                    NavUtils.appendWithSpans(spannableStringBuilder, ((Comment) tabLine2).text, new StyleSpan(2));
                } else if (tabLine2 instanceof BoldLine) {
                    NavUtils.appendWithSpans(spannableStringBuilder, ((BoldLine) tabLine2).text, new StyleSpan(1));
                } else if (tabLine2 instanceof TitleLine) {
                    String str = ((TitleLine) tabLine2).text;
                    // A title line without text shows a string resource instead, so the line is
                    // never empty.
                    if (str == null) {
                        str = context.getString(2131951959);
                        str.getClass();
                    }
                    NavUtils.appendWithSpans(spannableStringBuilder, str, new StyleSpan(1));
                } else if (tabLine2 instanceof MonospaceLine) {
                    NavUtils.appendWithSpans(spannableStringBuilder, ((MonospaceLine) tabLine2).text, new TypefaceSpan("monospace"));
                } else {
                    // Only the seven known element kinds are handled; any other kind aborts the
                    // whole render through failEmpty.
                    if (!(tabLine2 instanceof ChordLine)) {
                        ThrowHelper.failEmpty();
                        return null;
                    }
                    ChordLine chordLine = (ChordLine) tabLine2;
                    List collection = chordLine.segments;
                    // Start of this line in the builder; the line-wide spans below run from here
                    // to the end of what the segments appended.
                    int length = spannableStringBuilder.length();
                    for (Object obj : collection) {
                        LyricSegment lyricSegment = (LyricSegment) obj;
                        String str2 = lyricSegment.chord;
                        String str3 = lyricSegment.text;
                        if (str2 == null) {
                            spannableStringBuilder.append(str3);
                        } else {
                            // A chord over empty lyric text would give a zero-length span, so a
                            // zero-width space gives the chord span one character to sit on.
                            if (str3.length() == 0) {
                                str3 = "\u200B";
                            }
                            TextSpan textSpan = new TextSpan();
                            textSpan.text = str2;
                            // The fence orders the field write above before the span is handed to
                            // the builder; the same pattern follows each later object built field
                            // by field.
                            VarHandle.storeStoreFence();
                            NavUtils.appendWithSpans(spannableStringBuilder, str3, new Object[]{textSpan});
                        }
                    }
                    // Skips the line spans when the chord line added no text, which would
                    // otherwise give empty spans.
                    if (spannableStringBuilder.length() != length) {
                        if (!collection.isEmpty()) {
                            // marks lines that carry at least one chord
                            Iterator it = collection.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                if (((LyricSegment) it.next()).chord != null) {
                                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A single
                                    // LineSpan covers the whole line as soon as one segment has a
                                    // chord; the break stops a second span from being added.
                                    spannableStringBuilder.setSpan(new LineSpan(), length, spannableStringBuilder.length(), 33);
                                    break;
                                }
                            }
                        }
                        // The stripe span also covers the whole line and uses the two dimensions
                        // read before the loop.
                        if (chordLine.hasStripe) {
                            LeadingStripeSpan stripeSpan = new LeadingStripeSpan();
                            stripeSpan.width = dimensionPixelSize;
                            stripeSpan.gap = dimensionPixelSize2;
                            VarHandle.storeStoreFence();
                            spannableStringBuilder.setSpan(stripeSpan, length, spannableStringBuilder.length(), 33);
                        }
                    }
                }
                i = i2;
            }
            // Without diagram settings the styled text is complete; all work below only builds and
            // inserts the diagram row.
            if (chordDiagrams == null) {
                return spannableStringBuilder;
            }
            final ChordInstrument kind = chordDiagrams.instrument;
            // Walks the source text again line by line, this time looking for chord definition
            // directives rather than display lines.
            final Iterable sequence = SequencesKt.asIterable(TextUtilsKt.normalize(string));
            final ArrayList arrayList = new ArrayList();
            for (Object element : sequence) {
                final String str4 = (String) element;
                ParsedChord parsedChord = TabParser.parseDirective(str4);
                ChordRecord obj = null;
                if (parsedChord != null) {
                    // A directive whose name is not in CHORD_DIRECTIVES counts as no directive, so
                    // only chord definitions reach the parsing below.
                    if (!ChordConstants.CHORD_DIRECTIVES.contains(parsedChord.name)) {
                        parsedChord = null;
                    }
                    if (parsedChord != null) {
                        String str5 = parsedChord.definition;
                        if (str5 != null) {
                            String str6 = parsedChord.instrument;
                            final String str7 = TextUtilsKt.trim(str5).toString();
                            // The first whitespace-separated word of the definition is the chord
                            // name; the words after it are grouped under the keywords they follow.
                            List suffix = ChordConstants.WHITESPACE.split(str7);
                            final String str8 = (String) CollectionUtils.first(suffix);
                            final LinkedHashMap linkedHashMap = new LinkedHashMap();
                            String keyword = null;
                            // collects the values following each keyword of the definition
                            for (String suffixPart : (List<String>) CollectionUtils.drop(suffix, 1)) {
                                String lower = suffixPart.toLowerCase(Locale.ROOT);
                                lower.getClass();
                                Set set2 = ChordConstants.VALUE_KEYWORDS;
                                if (!set2.contains(lower) && !ChordConstants.FLAG_KEYWORDS.contains(lower)) {
                                    // Ordinary words join the list of the last value keyword, if
                                    // one is open.
                                    if (keyword != null) {
                                        ((Collection) MapUtilsKt.getValue(linkedHashMap, keyword)).add(suffixPart);
                                    }
                                    continue;
                                }
                                if (set2.contains(lower)) {
                                    keyword = lower;
                                } else {
                                    keyword = null;
                                }
                                if (keyword != null) {
                                    linkedHashMap.put(lower, new ArrayList());
                                }
                            }
                            List list = (List) linkedHashMap.get("frets");
                            ArrayList list3 = null;
                            if (list != null) {
                                // A fret that is not a number becomes -1, so in the example above
                                // x turns into -1, giving [-1, 0, 2, 2, 1, 0]; an empty list is
                                // treated as no frets at all.
                                ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(list, 10));
                                for (Object obj2 : list) {
                                    Integer t = StringsKt.toIntOrNull((String) obj2);
                                    arrayList2.add(Integer.valueOf(t != null ? t.intValue() : -1));
                                }
                                list3 = arrayList2;
                                if (arrayList2.isEmpty()) {
                                    list3 = null;
                                }
                            }
                            ArrayList list4 = list3;
                            List list5 = (List) linkedHashMap.get("keys");
                            ArrayList list6 = null;
                            // Unlike frets, key values that are not numbers are dropped rather
                            // than marked, and an empty result means no keys.
                            if (list5 != null) {
                                ArrayList arrayList3 = new ArrayList<>();
                                for (String str12 : (List<String>) list5) {
                                    Integer t2 = StringsKt.toIntOrNull(str12);
                                    if (t2 != null) {
                                        arrayList3.add(t2);
                                    }
                                }
                                list6 = arrayList3;
                                if (arrayList3.isEmpty()) {
                                    list6 = null;
                                }
                            }
                            // A definition yields a record only when it has usable frets or keys;
                            // a name alone adds nothing.
                            if (list4 != null || list6 != null) {
                                String str13;
                                Integer t3;
                                int baseFret;
                                List baseFretValues = (List) linkedHashMap.get("base-fret");
                                // The base fret is the first number after base-fret; a missing or
                                // non-numeric value means 1.
                                if (baseFretValues != null && (str13 = (String) CollectionUtils.firstOrNull(baseFretValues)) != null
                                        && (t3 = StringsKt.toIntOrNull(str13)) != null) {
                                    baseFret = t3;
                                } else {
                                    baseFret = 1;
                                }
                                List list7 = (List) linkedHashMap.get("fingers");
                                ArrayList list8 = null;
                                if (list7 != null) {
                                    // Finger values that are not numbers become 0. An empty list
                                    // stays an empty list, not null, and is later checked against
                                    // the string count.
                                    ArrayList arrayList4 = new ArrayList(ListUtils.collectionSizeOrDefault(list7, 10));
                                    for (Object obj3 : list7) {
                                        Integer t4 = StringsKt.toIntOrNull((String) obj3);
                                        arrayList4.add(Integer.valueOf(t4 != null ? t4.intValue() : 0));
                                    }
                                    list8 = arrayList4;
                                }
                                str8.getClass();
                                ChordRecord result = new ChordRecord();
                                result.name = str8;
                                result.baseFret = baseFret;
                                result.frets = list4;
                                result.fingers = list8;
                                result.keys = list6;
                                result.instrument = str6;
                                VarHandle.storeStoreFence();
                                obj = result;
                            }
                        }
                    }
                }
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            final Map a1 = chordDiagrams.db.chords;
            ArrayList arrayList5 = new ArrayList<>();
            // Records without an instrument apply to every instrument. Others must name the
            // current one in lower case, and for Piano either "piano" or "keyboard" is accepted.
            for (Object obj4 : arrayList) {
                ChordRecord chordRecord = (ChordRecord) obj4;
                if (chordRecord.instrument != null) {
                    Set names;
                    switch (kind) {
                        case Piano:
                            names = SetUtils.setOf(new String[]{"piano", "keyboard"});
                            break;
                        default: {
                            String instrumentName = kind.name().toLowerCase(Locale.ROOT);
                            instrumentName.getClass();
                            names = SetUtils.setOf(instrumentName);
                            break;
                        }
                    }
                    if (!names.contains(chordRecord.instrument)) {
                        continue;
                    }
                }
                arrayList5.add(obj4);
            }
            ArrayList fingering = new ArrayList();
            EmptyLists emptyItems = EmptyLists.INSTANCE;
            for (Object obj5 : arrayList5) {
                ChordRecord chordRecord = (ChordRecord) obj5;
                Object exportResult;
                // The length of the instrument's diagram string is its string count; a null
                // diagram means a keyboard instrument, whose shape comes from keys instead of
                // frets.
                final Integer a = kind.diagram != null ? Integer.valueOf(kind.diagram.length()) : null;
                if (a == null) {
                    ArrayList list = chordRecord.keys;
                    if (list != null) {
                        NoteShape keyboard = new NoteShape();
                        exportResult = keyboard;
                        keyboard.offsets = list;
                        VarHandle.storeStoreFence();
                    } else {
                        exportResult = null;
                    }
                } else {
                    ArrayList list = chordRecord.frets;
                    if (list != null) {
                        // A fret list whose size differs from the string count is dropped, so a
                        // six-fret definition gives no shape on a four-string instrument.
                        if (list.size() != a.intValue()) {
                            list = null;
                        }
                        if (list != null) {
                            ArrayList fingers = chordRecord.fingers;
                            // A finger list of the wrong size is replaced by one zero per string,
                            // the same as giving no fingers.
                            if (fingers != null && fingers.size() != a.intValue()) {
                                fingers = null;
                            }
                            if (fingers == null) {
                                // no usable fingering given: one zero per string
                                fingers = new ArrayList<>(ListUtils.collectionSizeOrDefault(list, 10));
                                for (Object fret : list) {
                                    ((Number) fret).intValue();
                                    fingers.add(Integer.valueOf(0));
                                }
                            }
                            exportResult = new FrettedShape(list, fingers, chordRecord.baseFret, emptyItems);
                        } else {
                            exportResult = null;
                        }
                    } else {
                        exportResult = null;
                    }
                }
                ExportResult pair;
                if (exportResult != null) {
                    // Shapes defined in the text are keyed by their trimmed chord name, which is
                    // the key the lookup from a symbol uses further down.
                    pair = new ExportResult(TextUtilsKt.trim(chordRecord.name).toString(), exportResult);
                } else {
                    pair = null;
                }
                if (pair != null) {
                    fingering.add(pair);
                }
            }
            final Map g0 = CapacitiesKt.toMap(fingering);
            ArrayList chordLines = new ArrayList<>();
            // Chord symbols come only from chord lines, and segments marked ignored are left out,
            // so they neither get a diagram nor count toward the German-name check.
            for (Object obj6 : all) {
                if (obj6 instanceof ChordLine) {
                    chordLines.add(obj6);
                }
            }
            ArrayList chords = new ArrayList();
            for (Object chordLine2 : chordLines) {
                ListUtils.addAll(chords, ((ChordLine) chordLine2).segments);
            }
            final ArrayList chordAndSegments = new ArrayList();
            for (Object tabs : chords) {
                if (!((LyricSegment) tabs).ignored) {
                    chordAndSegments.add(tabs);
                }
            }
            ArrayList list11 = new ArrayList();
            for (Object obj7 : chordAndSegments) {
                final String token = ((LyricSegment) obj7).chord;
                if (token != null) {
                    list11.add(token);
                }
            }
            // an H that can be parsed as a chord switches to German note names
            boolean hasExplicitHHint = false;
            if (!list11.isEmpty()) {
                for (Object element$iv : list11) {
                    String symbol = (String) element$iv;
                    if (StringChecks.startsWith(TextUtilsKt.trim(symbol).toString(), "H")) {
                        final String key = TextUtilsKt.trim(symbol).toString();
                        // The probe parses with the German flag off, trying the letter pattern
                        // first and then the solfège pattern; the first H symbol that parses
                        // settles the flag for all symbols.
                        ChordKey bra = ChordSymbolParser.parseChord(ChordSymbolParser.CHORD_REGEX.matchEntire(key), false);
                        if (bra == null) {
                            bra = ChordSymbolParser.parseChord(ChordSymbolParser.SOLFEGE_CHORD_REGEX.matchEntire(key), false);
                        }
                        if (bra != null) {
                            hasExplicitHHint = true;
                            break;
                        }
                    }
                }
            }
            final boolean hasExplicitH = hasExplicitHHint;
            ArrayList arrayList6 = new ArrayList();
            // Every symbol is parsed again with the chosen flag; symbols that match neither
            // pattern get no diagram.
            for (Object element : list11) {
                final String str11 = (String) element;
                str11.getClass();
                final String key2 = TextUtilsKt.trim(str11).toString();
                ChordKey chordKey2 = ChordSymbolParser.parseChord(ChordSymbolParser.CHORD_REGEX.matchEntire(key2), hasExplicitH);
                if (chordKey2 == null) {
                    chordKey2 = ChordSymbolParser.parseChord(ChordSymbolParser.SOLFEGE_CHORD_REGEX.matchEntire(key2), hasExplicitH);
                }
                ChordMatch result2;
                if (chordKey2 != null) {
                    result2 = new ChordMatch();
                    result2.symbol = str11;
                    result2.key = chordKey2;
                    VarHandle.storeStoreFence();
                } else {
                    result2 = null;
                }
                if (result2 != null) {
                    arrayList6.add(result2);
                }
            }
            // Deduplicates by parsed key, not by spelling, so the first spelling of a chord gives
            // its label; for example "Am" followed by an equivalent symbol yields only the "Am"
            // entry.
            HashSet seen = new HashSet<>();
            ArrayList unique = new ArrayList();
            for (Object obj8 : arrayList6) {
                if (seen.add(((ChordMatch) obj8).key)) {
                    unique.add(obj8);
                }
            }

            // With no parseable chord there is no diagram row, and the styled text is returned
            // unchanged.
            if (unique.isEmpty()) {
                return spannableStringBuilder;
            }

            // The direction of the row follows the first strong character of the text; for
            // right-to-left text a leading right-to-left mark gives the row that direction too.
            boolean isRtl = TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(spannableStringBuilder, 0, spannableStringBuilder.length());
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            if (isRtl) {
                spannableStringBuilder2.append('\u200f');
            }
            int i3 = 0;
            for (Object chordMatch : unique) {
                int i4 = i3 + 1;
                if (i3 < 0) {
                    CollectionUtilsKt.throwIndexOverflow();
                    throw null;
                }
                ChordMatch chordMatch2 = (ChordMatch) chordMatch;
                // Entries are separated by single spaces, which, unlike the spaces inside labels,
                // allow line breaks between diagrams.
                if (i3 > 0) {
                    spannableStringBuilder2.append(' ');
                }
                chordMatch2.getClass();
                ChordKey chord = chordMatch2.key;
                String key = chordMatch2.symbol;
                // Voicings come from the chord database. When it has none and the chord has a bass
                // part, the lookup is retried with the key produced by ChordKey.copy(chord, null,
                // 3); a chord without a bass part just gets an empty list.
                Collection defaults = (List) a1.get(chord);
                if (defaults == null) {
                    defaults = emptyItems;
                }
                if (defaults.isEmpty()) {
                    if (chord.bass != null) {
                        defaults = (List) a1.get(ChordKey.copy(chord, null, 3));
                        if (defaults == null) {
                            defaults = emptyItems;
                        }
                    } else {
                        defaults = null;
                    }
                    if (defaults == null) {
                        defaults = emptyItems;
                    }
                }
                // Candidate voicings: a shape defined in the text for this trimmed symbol comes
                // first, then the database ones, so a definition in the text is the first
                // candidate.
                ArrayList defaultStyle = CollectionUtils.plus(CollectionUtilsKt.listOfNotNull(g0.get(TextUtilsKt.trim(key).toString())), defaults);
                // The choices object picks an index for this chord given the candidate count;
                // getOrNull gives null when the index is out of range, for example when there are
                // no candidates.
                int voicingIndex = chordDiagrams.choices.choiceFor(chord, defaultStyle.size());
                ChordShape defaultStyle2 = (ChordShape) CollectionUtils.getOrNull(defaultStyle, voicingIndex);
                String keyLabel;
                if (defaultStyle2 != null) {
                    keyLabel = key;
                } else {
                    // Without a voicing the label is a formatted resource string built around the
                    // symbol, so the entry still shows.
                    keyLabel = context.getString(2131951732, key);
                    keyLabel.getClass();
                }
                int voicingCount = defaultStyle.size();
                boolean sharpKeyboards = chordDiagrams.leftHanded;
                // The span carries everything needed to draw and cycle this chord's diagram:
                // label, key, chosen voicing, instrument, index and count, and the leftHanded
                // setting.
                final ColorSpan normalized = new ColorSpan();
                normalized.label = key;
                normalized.key = chord;
                normalized.voicing = defaultStyle2;
                normalized.instrument = kind;
                normalized.voicingIndex = voicingIndex;
                normalized.voicingCount = voicingCount;
                normalized.sharpKeyboards = sharpKeyboards;
                VarHandle.storeStoreFence();
                // Spaces become non-breaking spaces so a label is never wrapped inside itself.
                String token = keyLabel.replace(' ', '\u00a0');
                token.getClass();
                NavUtils.appendWithSpans(spannableStringBuilder2, token, new Object[]{normalized});
                i3 = i4;
            }
            // Collects the run of headings, subheadings, comments and blank lines at the top of
            // the text, stopping at the first line of any other kind.
            ArrayList leadingLines = new ArrayList();
            for (Object tabLine3 : all) {
                NoteElement line = (NoteElement) tabLine3;
                if (!(line instanceof HeadingLine) && !(line instanceof SubheadingLine) && !(line instanceof Comment) && !NavUtils.isBlankLine(line)) {
                    break;
                }
                leadingLines.add(tabLine3);
            }
            // Searches that run backwards for its last non-blank line; index is -1 when the run is
            // empty or all blank. For example, [heading, blank, chords...] gives index 0, so the
            // slot is 1.
            ListIterator listIterator = leadingLines.listIterator(leadingLines.size());
            int index;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    index = -1;
                    break;
                }
                if (!NavUtils.isBlankLine((NoteElement) listIterator.previous())) {
                    index = listIterator.nextIndex();
                    break;
                }
            }
            // the diagrams go right after the leading headings and comments
            int diagramSlotIndex = index + 1;
            NoteElement nextLine = (NoteElement) CollectionUtils.getOrNull(all, diagramSlotIndex);
            String separatorAfterDiagrams;
            // When the line at the slot is already blank, no extra newline is added after the row,
            // which avoids a double gap.
            if (nextLine != null && NavUtils.isBlankLine(nextLine)) {
                separatorAfterDiagrams = "";
            } else {
                separatorAfterDiagrams = "\n";
            }

            int insertAt;
            // Slot 0 puts the row at the very start, followed by a newline and the optional
            // separator.
            if (diagramSlotIndex == 0) {
                SpannableStringBuilder block = new SpannableStringBuilder(spannableStringBuilder2).append('\n').append(separatorAfterDiagrams);
                insertAt = 0;
                spannableStringBuilder.insert(0, block);
            } else {
                Iterator iterator = MathUtils.until(0, diagramSlotIndex).iterator();
                int position = -1;
                while (iterator.hasNext()) {
                    iterator.next();
                    position++;
                    int nl = TextUtilsKt.indexOfChar('\n', position, 4, spannableStringBuilder);
                    position = nl >= 0 ? nl : spannableStringBuilder.length();
                }
                // The row is inserted in front of that newline with a newline of its own, so it
                // starts on a fresh line; insertAt skips that added newline.
                spannableStringBuilder.insert(position, new SpannableStringBuilder("\n").append(spannableStringBuilder2).append(separatorAfterDiagrams));
                insertAt = position + 1;
            }
            int diagramsEnd = spannableStringBuilder2.length() + insertAt;
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The MarkupSpan covers the row and its
            // separator but not the newline inserted before the row.
            spannableStringBuilder.setSpan(new MarkupSpan(), insertAt, separatorAfterDiagrams.length() + diagramsEnd, 33);
            return spannableStringBuilder;
        } else {
            // Ordinal 0 skips all tab parsing and hands the raw string to EmojiFontBuilder.
            return new EmojiFontBuilder(context).render(string);
        }
    }

    public static final byte lookupCharByte(char c) {
        // Characters below '~' index the table directly; '~' and every character above it map to
        // 0.
        if (c < '~') {
            return Codec.charToTokenClass[c];
        }
        return 0;
    }

    public static final void requirePositiveParallelism(int value) {
        // Zero and negative values are reported through ParseErrors.illegalArgument with the value
        // in the message.
        if (value < 1) {
            ParseErrors.illegalArgument("Expected positive parallelism level, but got " + value);
        }
    }

    /**
     * Each point's shape must be a ChordEntry, or the cast fails. A pair spec contributes the
     * entry name and both partner names, a single spec only the entry name. The result keeps
     * first-seen order with duplicates removed, for example [C, C, G] becomes [C, G].
     */
    public static final List<String> collectNames(InkStroke node) {
        Iterable<InkPoint> iterable = node.points;
        ArrayList<String> names = new ArrayList<>();
        for (InkPoint item : iterable) {
            Shape data = item.shape;
            data.getClass();
            ChordEntry chordEntry = (ChordEntry) data;

            List<String> result;
            ChordSpec spec = chordEntry.spec;
            if (spec instanceof ChordPairSpec) {
                ChordPairSpec pairSpec = (ChordPairSpec) spec;
                String[] stringArray = {chordEntry.name, pairSpec.first, pairSpec.second};
                result = CollectionUtilsKt.listOf(stringArray);
            } else if (spec instanceof ChordSingleSpec) {
                String name = chordEntry.name;
                result = (List<String>) SharedHelpers.singletonListOf(name);
            } else {
                ThrowHelper.failEmpty();
                return null;
            }

            ListUtils.addAll(names, result);
        }

        Iterable distinct = CollectionUtils.toLinkedSet(names);
        List<String> list = CollectionUtils.toList(distinct);
        return list;
    }

    /**
     * Unlike collectNames, shapes that are not ChordDiagram are skipped rather than failing, and
     * diagrams without a name add nothing; the result is distinct and in first-seen order.
     */
    public static final List collectTextNames(InkStroke stroke) {
        Iterable<InkPoint> points = stroke.points;
        ArrayList names = new ArrayList<>();
        for (InkPoint point : points) {
            Shape shape = point.shape;
            ChordDiagram diagram;
            if (shape instanceof ChordDiagram) {
                diagram = (ChordDiagram) shape;
            } else {
                diagram = null;
            }
            String name = diagram != null ? diagram.name : null;
            if (name != null) {
                names.add(name);
            }
        }
        return CollectionUtils.toList(CollectionUtils.toLinkedSet(names));
    }

    /** Returns the shape shared by all points of the stroke, or null if they differ. */
    public static final Shape commonShape(InkStroke stroke) {
        List points = stroke.points;
        // The first point decides the candidate; a null shape there means no common shape.
        Shape shape = ((InkPoint) CollectionUtils.first(points)).shape;
        if (shape != null) {
            if (!points.isEmpty()) {
                Iterator iterator = points.iterator();
                // The loop checks every point, the first one included, with Objects.equals, and
                // returns null at the first point whose shape differs.
                do {
                    if (!iterator.hasNext()) {
                        return shape;
                    }
                } while (Objects.equals(((InkPoint) iterator.next()).shape, shape));
                return null;
            }
            return shape;
        }
        return null;
    }

    /**
     * Navigates to the item's destination with standard options and reports whether the item now
     * matches the current destination or one of its parent graphs.
     */
    public static final boolean handleMenuItemSelected(MenuItem item, NavController navController) {
        item.getClass();
        NavDestination destination = navController.getCurrentDestination();
        destination.getClass();
        NavGraph navGraph = destination.getParent();
        navGraph.getClass();

        int animationFlags;
        int popFlags;
        int graphFlags;
        int flags;
        // Activity destinations get one set of animation resources and every other destination
        // another; the four values are passed in the same order either way.
        if (navGraph.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
            animationFlags = de.midenor.notenkladde.R.anim.nav_default_enter_anim;
            popFlags = de.midenor.notenkladde.R.anim.nav_default_exit_anim;
            graphFlags = de.midenor.notenkladde.R.anim.nav_default_pop_enter_anim;
            flags = de.midenor.notenkladde.R.anim.nav_default_pop_exit_anim;
        } else {
            animationFlags = 2130837538;
            popFlags = 2130837539;
            graphFlags = 2130837540;
            flags = 2130837541;
        }
        int popUpTo;
        boolean inclusive;
        // When the order bits under the mask 196608 are all zero, the back stack is popped to the
        // graph's start destination with the last flag set; otherwise no pop target (-1) is given.
        if ((item.getOrder() & 196608) == 0) {
            popUpTo = NavGraph.Companion.findStartDestination(navController.getGraph()).getId();
            inclusive = true;
        } else {
            popUpTo = -1;
            inclusive = false;
        }
        NavOptions builder = new NavOptions(true, true, popUpTo, false, inclusive,
                animationFlags, popFlags, graphFlags, flags);

        try {
            navController.navigate(item.getItemId(), null, builder);
            NavDestination currentDestination = navController.getCurrentDestination();
            // navigate can finish without reaching the item, so success is checked against the
            // destination actually shown, including its parent graphs.
            return currentDestination != null && hasDestination(currentDestination, item.getItemId());
        } catch (IllegalArgumentException e) {
            String name = resourceIdName(navController.getContext(), item.getItemId());
            String message = "Ignoring onNavDestinationSelected for MenuItem " + name + " as it cannot be found from the current destination " + navController.getCurrentDestination();
            Log.i("NavigationUI", message, e);
            return false;
        }
    }

    public static final String nullIfBlank(String string) {
        if (string == null) return null;
        // Blank strings, such as whitespace only, are treated like null.
        if (TextUtilsKt.isBlank(string)) return null;
        return string;
    }

    /**
     * Reads a font-family resource. Complete provider attributes give a downloadable-font result.
     * Otherwise each font child becomes a FontFile entry; no fonts at all gives null.
     */
    public static androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;
        // Event 2 is START_TAG and 1 is END_DOCUMENT, so this stops at the first start tag or at
        // the end of the input.
        while ((type = parser.next()) != 2 && type != 1) {
        }
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws unless the current tag is a font-family start tag, so any other root
        // element ends in an exception here.
        parser.require(2, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);
            String authority = array.getString(0);
            String providerPackage = array.getString(5);
            String query = array.getString(6);
            String fallbackQuery = array.getString(2);
            int arrayRes = array.getResourceId(1, 0);
            int strategy = array.getInteger(3, 1);
            int timeout = array.getInteger(4, 500);
            String systemFontFamily = array.getString(7);
            array.recycle();
            // A provider font needs authority, package and query; if any one is missing the code
            // reads local font children instead.
            if (authority != null && providerPackage != null && query != null) {
                // Event 3 is END_TAG: any children of a provider family are skipped whole until
                // the family closes.
                while (parser.next() != 3) {
                    skipElement(parser);
                }
                // The certificates come from the resource named by the array attribute; 0 gives an
                // empty list.
                List base64Arrays = loadBase64Arrays(resources, arrayRes);
                // A fallback request exists only when a fallback query is set, and it shares the
                // provider and certificates of the main request.
                FontRequest fallback = fallbackQuery != null ? new FontRequest(authority, providerPackage, fallbackQuery, base64Arrays) : null;
                FontRequest entry = new FontRequest(authority, providerPackage, query, base64Arrays);
                FontFamilyResult result = new FontFamilyResult();
                result.request = entry;
                result.fallbackRequest = fallback;
                result.strategy = strategy;
                result.timeout = timeout;
                result.systemFontFamily = systemFontFamily;
                VarHandle.storeStoreFence();
                return result;
            }
            ArrayList<FontFile> arrayList = new ArrayList<>();
            while (parser.next() != 3) {
                // Only start tags are examined; text and other events between children are passed
                // over.
                if (parser.getEventType() != 2) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY_FONT);
                    int weightIndex = 8;
                    // Each attribute is read from its first index when set and from the second
                    // otherwise. Defaults: weight 400, not italic, ttc index 0, and resource id 0.
                    if (!fontArray.hasValue(8)) {
                        weightIndex = 1;
                    }
                    int weight = fontArray.getInt(weightIndex, 400);
                    // Italic is true only when the stored value is exactly 1.
                    boolean italicFlag = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
                    int orderIndex = 9;
                    if (!fontArray.hasValue(9)) {
                        orderIndex = 3;
                    }
                    String variationSettings = fontArray.getString(fontArray.hasValue(7) ? 7 : 4);
                    int ttcIndex = fontArray.getInt(orderIndex, 0);
                    int fontIndex;
                    if (fontArray.hasValue(5)) {
                        fontIndex = 5;
                    } else {
                        fontIndex = 0;
                    }
                    int resourceId = fontArray.getResourceId(fontIndex, 0);
                    fontArray.getString(fontIndex);
                    fontArray.recycle();
                    // Anything nested inside a font element is skipped so the outer loop resumes
                    // at the next child.
                    while (parser.next() != 3) {
                        skipElement(parser);
                    }
                    FontFile font = new FontFile();
                    font.weight = weight;
                    font.italic = italicFlag;
                    font.variationSettings = variationSettings;
                    font.ttcIndex = ttcIndex;
                    font.resourceId = resourceId;
                    VarHandle.storeStoreFence();
                    arrayList.add(font);
                    continue;
                }
                // Unknown child elements are skipped whole, along with everything they contain.
                skipElement(parser);
            }
            // A family with neither a provider nor any font child gives null rather than an empty
            // holder.
            if (arrayList.isEmpty()) {
                return null;
            }
            FontFile[] fonts = arrayList.toArray(new FontFile[0]);
            FontFamilyHolder holder = new FontFamilyHolder();
            holder.entries = fonts;
            VarHandle.storeStoreFence();
            return holder;
        }
        skipElement(parser);
        return null;
    }

    /**
     * Parses an ISO-8601 duration such as "-P1DT2H30M" into a tagged long. An optional sign comes
     * first, then 'P', then days, then 'T' followed by hours, minutes and seconds. Seconds alone
     * may carry a fraction. Units must appear from largest to smallest, and malformed input ends
     * in an exception.
     */
    public static final long parseIsoDuration(String string) {
        int length = string.length();
        if (length == 0) {
            ThrowHelper.failArgument("The string is empty");
            return 0L;
        }
        char charAt = string.charAt(0);
        int index;
        if (charAt != '+' && charAt != '-') {
            index = 0;
        } else {
            index = 1;
        }
        // The result is negated at the end only when the sign character read was '-'.
        boolean z2 = index > 0 && string.length() > 0 && SharedHelpers.equalsIgnoreCaseChar(string.charAt(0), '-', false);

        if (length <= index) {
            ThrowHelper.failArgument("No components");
            return 0L;
        }
        if (string.charAt(index) != 'P') {
            throw new IllegalArgumentException();
        }
        index++;
        // "P" with nothing after it has no components and is rejected.
        if (index == length) {
            throw new IllegalArgumentException();
        }
        DurationUnit lastUnit = null;
        long taggedMillis = 0L;
        boolean inTimePart = false;
        while (index < length) {
            if (string.charAt(index) == 'T') {
                // A second 'T', or a 'T' at the end of the string, is rejected.
                if (inTimePart || ++index == length) {
                    throw new IllegalArgumentException();
                }
                inTimePart = true;
                continue;
            }
            int i;
            // A value is the run of digits, '+', '-' and '.' characters; the character that stops
            // the run must be the unit letter.
            for (i = index; i < string.length(); i++) {
                char ch = string.charAt(i);
                if (('0' > ch || ch >= ':') && TextUtilsKt.indexOfChar(ch, 0, 2, "+-.") < 0) {
                    break;
                }
            }
            String substring = string.substring(index, i);
            if (substring.length() == 0) {
                throw new IllegalArgumentException();
            }
            index = substring.length() + index;
            // A value that runs to the end of the string has no unit letter.
            if (index < 0 || index >= string.length()) {
                ThrowHelper.failArgument("Missing unit for value ".concat(substring));
                return 0L;
            }
            char ch = string.charAt(index);
            index++;

            DurationUnit unit;
            if (!inTimePart) {
                // Before 'T' only days are accepted, so "P1M" fails here.
                if (ch != 'D') {
                    throw new IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + ch);
                }
                unit = DurationUnit.DAYS;
            } else if (ch != 'H') {
                if (ch != 'M') {
                    if (ch != 'S') {
                        throw new IllegalArgumentException("Invalid duration ISO time unit: " + ch);
                    }
                    unit = DurationUnit.SECONDS;
                } else {
                    unit = DurationUnit.MINUTES;
                }
            } else {
                unit = DurationUnit.HOURS;
            }

            // Each unit must come before the previous one in DurationUnit's order; a repeated unit
            // or a wrong order such as "PT1S1M" is rejected.
            if (lastUnit != null && lastUnit.compareTo(unit) <= 0) {
                ThrowHelper.failArgument("Unexpected order of duration components");
                return 0L;
            }
            int i3 = TextUtilsKt.indexOfChar('.', 0, 6, substring);
            // Only seconds may have a fraction. For "PT1.5S" the whole part gives 1e9 ns, tagged
            // 2e9; ".5" gives 5e8 ns, tagged 1e9; both are combined with addDurations.
            if (unit == DurationUnit.SECONDS && i3 > 0) {
                long whole = TaggedDuration.addDurations(taggedMillis, scaleDurationToNanos(parseLongSafe(substring.substring(0, i3)), unit));
                double d = Double.parseDouble(substring.substring(i3));
                double number = SharedHelpers.convertTimeUnits(d, unit, DurationUnit.NANOSECONDS);
                long taggedMilli;
                if (!Double.isNaN(number)) {
                    long nanoLong = SharedHelpers.roundDoubleToLong(number);
                    // A fraction within the nanosecond range is tagged as nanoseconds by shifting
                    // left with bit 0 clear; a larger one is converted to milliseconds and tagged
                    // that way.
                    if (-4611686018426999999L <= nanoLong && nanoLong < 4611686018427000000L) {
                        taggedMilli = nanoLong << 1;
                    } else {
                        taggedMilli = toTaggedDuration(SharedHelpers.roundDoubleToLong(SharedHelpers.convertTimeUnits(d, unit, DurationUnit.MILLISECONDS)));
                    }
                } else {
                    ThrowHelper.failArgument("Duration value cannot be NaN.");
                    taggedMilli = 0L;
                }
                taggedMillis = TaggedDuration.addDurations(whole, taggedMilli);
            } else {
                taggedMillis = TaggedDuration.addDurations(taggedMillis, scaleDurationToNanos(parseLongSafe(substring), unit));
            }
            lastUnit = unit;
        }

        if (z2) {
            // Negates the magnitude while keeping the unit bit, so a tagged 3e9 (1.5 s in
            // nanoseconds) becomes -3e9 and still reads as nanoseconds.
            return (-(taggedMillis >> 1) << 1) + ((int) taggedMillis & 1);
        }
        return taggedMillis;
    }

    /**
     * Parses a signed decimal to long, but saturates values with more than 16 significant digits
     * instead of letting Long.parseLong fail on overflow.
     */
    public static final long parseLongSafe(String numberAsString) {
        int length = numberAsString.length();
        int start;
        if ((length > 0) && (TextUtilsKt.indexOfChar(numberAsString.charAt(0), 0, 2, "+-") >= 0)) {
            start = 1;
        } else {
            start = 0;
        }
        // more than 16 significant digits: saturate instead of overflowing
        digits:
        {
            if (length - start > 16) {
                // skipScore moves past leading zeros only, so "000000000000000000123" has three
                // significant digits and is parsed normally.
                int skipScore = start;
                while (start < length) {
                    char ch = numberAsString.charAt(start);
                    if (ch == '0') {
                        if (skipScore == start) {
                            skipScore = skipScore + 1;
                        }
                    } else if ('1' > ch || ch >= ':') {
                        break digits;
                    }
                    start = start + 1;
                }
                // Seventeen or more significant digits give Long.MIN_VALUE with a leading '-' and
                // Long.MAX_VALUE otherwise, even when the number would fit in a long.
                if (length - skipScore > 16) {
                    char ch = numberAsString.charAt(0);
                    return ch == '-' ? Long.MIN_VALUE : Long.MAX_VALUE;
                }
            }
        }
        char ch;
        // A '+' followed by a digit is dropped before parsing.
        if (numberAsString.startsWith("+") && (length > 1)) {
            ch = numberAsString.charAt(1);
            if ('0' <= ch) {
                if (ch < ':') {
                    long number = Long.parseLong(TextUtilsKt.substring(numberAsString, 1));
                    return number;
                }
            }
        }
        return Long.parseLong(numberAsString);
    }

    /**
     * Reads the array that toRawNumbers writes: three name indexes, then an amount and a duration.
     * For example, with names [a, b, c], the array [2, 0, 1, 0.25, 1.0] gives entry c with a pair
     * spec (a, b, 0.25) and duration 1.0.
     */
    public static final ChordEntry parseFretNote(JsonList node, List names) {
        Iterable array = CollectionUtils.take(node, 3);
        ArrayList tupleValues = new ArrayList<>(ListUtils.collectionSizeOrDefault(array, 10));
        for (JsonElement element : (Iterable<JsonElement>) array) {
            tupleValues.add(Integer.valueOf(JsonElements.intValue(JsonElements.primitive(element))));
        }

        int indexA = ((Number) tupleValues.get(0)).intValue();
        int indexB = ((Number) tupleValues.get(1)).intValue();
        int indexC = ((Number) tupleValues.get(2)).intValue();
        double numericA = Double.parseDouble(JsonElements.primitive((JsonElement) node.get(3)).getContent());
        ChordSpec spec;
        // -1 in both partner slots marks a single spec; any other combination is looked up as a
        // pair, so an index out of range fails at names.get.
        if (indexB == -1 && indexC == -1) {
            spec = new ChordSingleSpec(numericA);
        } else {
            spec = new ChordPairSpec((String) names.get(indexB), (String) names.get(indexC), numericA);
        }

        return new ChordEntry((String) names.get(indexA), spec, Double.parseDouble(JsonElements.primitive((JsonElement) node.get(4)).getContent()));
    }

    public static PersistentTree combineContext(PersistentEntry base, PersistentTree ctx) {
        ctx.getClass();
        // The empty context leaves base unchanged; any other context is folded onto base element
        // by element.
        if (ctx == Trees.INSTANCE) {
            return base;
        }
        return (PersistentTree) ctx.fold(base, new ByteFunction((byte) 3));
    }

    public abstract void setSelectedState(boolean isSelected);

    /**
     * Builds the certificate lists for a font request from resources; every string is
     * Base64-decoded with flags 0.
     */
    public static List loadBase64Arrays(Resources resources, int typedArrayId) {
        // Id 0 means no array was given.
        if (typedArrayId == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray typedArray = resources.obtainTypedArray(typedArrayId);
        ArrayList outerList;
        // The try ensures the typed array is recycled on every path, the early empty return
        // included.
        try {
            if (typedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            outerList = new ArrayList<>();
            // Type 1 is TypedValue.TYPE_REFERENCE: each entry then names its own string array,
            // which becomes one inner list, and zero ids are skipped. Otherwise the whole resource
            // is read as one string array and gives a single inner list.
            if (typedArray.getType(0) == 1) {
                // an array of string-array references
                for (int i = 0; i < typedArray.length(); i++) {
                    int resourceId = typedArray.getResourceId(i, 0);
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        ArrayList decoded = new ArrayList<>();
                        for (String s : stringArray) {
                            decoded.add(Base64.decode(s, 0));
                        }
                        outerList.add(decoded);
                    }
                }
            } else {
                String[] stringArray = resources.getStringArray(typedArrayId);
                ArrayList decoded = new ArrayList<>();
                for (String s : stringArray) {
                    decoded.add(Base64.decode(s, 0));
                }
                outerList.add(decoded);
            }
        } finally {
            typedArray.recycle();
        }
        return outerList;
    }

    public abstract Context getHostContext();

    /**
     * Builds a debug description of a continuation; a dispatched continuation describes itself.
     */
    public static final String describeObject(Continuation continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        Object typeName;
        try {
            // toString may throw; in that case the class name replaces it, so the description is
            // always "name@identity-hash".
            typeName = continuation + "@" + identityHexString(continuation);
        } catch (Throwable t) {
            typeName = CoroutineErrors.failure(t);
        }
        return (String) (typeName instanceof kotlin.Result.Failure
                ? new StringBuilder(continuation.getClass().getName()).append('@').append(identityHexString(continuation)).toString()
                : typeName);
    }

    /** A fragment's view model lazy (createViewModelLazy): from the store primaryAction gives, with the extras of secondaryAction and the factory of tertiaryAction. */
    public static final LazyViewModel createAnimationState(androidx.fragment.app.Fragment taskCoroutine, kotlin.reflect.KClass source, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, kotlin.jvm.functions.Function0 tertiaryAction) {
        taskCoroutine.getClass();
        return createViewModelLazy(taskCoroutine, source, primaryAction, secondaryAction, tertiaryAction);
    }

    /**
     * Converts a value in the given unit to a tagged duration. Values that fit in nanoseconds are
     * stored as nanoseconds shifted left with bit 0 clear; larger ones are converted to clamped
     * milliseconds and tagged with bit 0 set. For example, 2 hours gives 7.2e12 ns, stored as
     * 1.44e13.
     */
    public static final long scaleDurationToNanos(long numericDelta, DurationUnit units) {
        TimeUnit timeUnit = units.timeUnit;
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        // The nanosecond limit expressed in the caller's unit, so the range test below needs no
        // multiplication that could overflow.
        long bound = timeUnit.convert(4611686018426999999L, nanos);
        if (-bound <= numericDelta && numericDelta <= bound) {
            return nanos.convert(numericDelta, timeUnit) << 1;
        }
        return toTaggedMillis(MathUtils.clampMillis(TimeUnit.MILLISECONDS.convert(numericDelta, timeUnit)));
    }

    /**
     * Deletes children depth-first before their directory. Returns false when a directory cannot
     * be listed or any child reports failure. The boolean result of each delete() call is not
     * checked, so a plain file always yields true.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An unlistable directory is left untouched, children and all.
            if (files == null) return false;
            boolean success = true;
            for (File child : files) {
                if (!deleteRecursively(child)) success = false;
            }
            file.delete();
            return success;
        } else {
            file.delete();

            return true;
        }
    }

    /**
     * Writes a point as [x, y] or [x, y, pressure]: coordinates are rounded to 5 decimals and
     * pressure to 3, and a null pressure drops the third element. parsePointValue reads this form
     * back.
     */
    public static final JsonList toPointValues(InkPoint point) {
        JsonPrimitive x = JsonElements.numberOf(roundToDecimals(point.x, 5));
        JsonPrimitive y = JsonElements.numberOf(roundToDecimals(point.y, 5));
        Number value = point.pressure;
        List list = ArrayCopies.listOfNotNull(new JsonPrimitive[]{x, y,
                value != null ? JsonElements.numberOf(Double.valueOf(roundToDecimals(value.floatValue(), 3))) : null});

        JsonList result = new JsonList();
        result.content = list;

        return result;
    }

    /**
     * Writes the five-number array that parseFretNote reads: name index, two partner indexes,
     * amount and duration, the last two rounded to 5 decimals. indexOf gives -1 for names not in
     * the list.
     */
    public static final List toRawNumbers(ChordEntry node, List names) {
        Integer invalidIndex = -1;
        ChordSpec spec = node.spec;
        ValueTriple tuple;

        if (spec instanceof ChordPairSpec) {
            ChordPairSpec pair = (ChordPairSpec) spec;
            tuple = new ValueTriple(names.indexOf(pair.first), names.indexOf(pair.second), pair.amount);
        } else if (spec instanceof ChordSingleSpec) {
            // A single spec writes -1 in both partner slots, which parseFretNote reads back as a
            // single spec.
            tuple = new ValueTriple(invalidIndex, invalidIndex, ((ChordSingleSpec) spec).amount);
        } else {
            ThrowHelper.failEmpty();
            return null;
        }

        JsonPrimitive[] elements = new JsonPrimitive[5];
        int indexA = ((Number) tuple.first).intValue();
        int indexB = ((Number) tuple.second).intValue();
        double amount = ((Number) tuple.third).doubleValue();
        elements[0] = JsonElements.numberOf(names.indexOf(node.name));
        elements[1] = JsonElements.numberOf(indexA);
        elements[2] = JsonElements.numberOf(indexB);
        elements[3] = JsonElements.numberOf(roundToDecimals(amount, 5));
        elements[4] = JsonElements.numberOf(roundToDecimals(node.duration, 5));
        return CollectionUtilsKt.listOf(elements);
    }

    /** Encodes milliseconds as a duration value: shifted left by one with the low bit set. */
    public static final long toTaggedMillis(long millis) {
        // For example, 5 ms gives 11; the set low bit tells milliseconds apart from the nanosecond
        // values of scaleDurationToNanos, whose low bit is clear.
        return (millis << 1) + 1L;
    }

    /**
     * Writes a stroke anchor as two numbers: [start, end] for a fret pair, or [-1, name index] for
     * a chord diagram; parseCoordinate uses the leading -1 to tell them apart.
     */
    public static final List toIndexValues(DiagramModel model, List names) {
        if (model instanceof FretPair) {
            FretPair fret = (FretPair) model;
            JsonPrimitive[] more = {JsonElements.numberOf(fret.start), JsonElements.numberOf(fret.end)};
            return CollectionUtilsKt.listOf(more);
        } else if (model instanceof ChordDiagram) {
            String name = ((ChordDiagram) model).name;
            JsonPrimitive[] array = {JsonElements.numberOf(-1), JsonElements.numberOf(names.indexOf(name))};
            return CollectionUtilsKt.listOf(array);
        } else {
            ThrowHelper.failEmpty();
            return null;
        }
    }

    /**
     * Takes plain milliseconds. Values within about ±4.6e12 ms stay in range after multiplying by
     * 1e6, so they are stored as nanoseconds; for example, 3 ms becomes 3e6 ns, stored as 6e6.
     * Larger values are clamped and tagged as milliseconds.
     */
    public static final long toTaggedDuration(long taggedMillis) {
        long result;
        if (-4611686018426L <= taggedMillis && taggedMillis < 4611686018427L) {
            result = (taggedMillis * 1000000L) << 1;
        } else {
            result = toTaggedMillis(MathUtils.clampMillis(taggedMillis));
        }
        return result;
    }

    /**
     * Every element must be a number, or parsing fails; exactly two or three numbers are accepted,
     * and the third, when present, becomes the pressure as a float.
     */
    public static final InkPoint parsePointValue(JsonElement element) {
        JsonList array = JsonElements.array(element);
        ArrayList<Double> coordinates = new ArrayList<>(ListUtils.collectionSizeOrDefault(array, 10));
        for (JsonElement entry : (List<JsonElement>) array.content) {
            coordinates.add(Double.valueOf(Double.parseDouble(JsonElements.primitive(entry).getContent())));
        }
        if (coordinates.size() != 2 && coordinates.size() != 3) {
            ParseErrors.unexpectedElement("A point is [x, y] or [x, y, pressure]: ", element);
            return null;
        }
        Double component = (Double) CollectionUtils.getOrNull(coordinates, 2);
        Float pressure = component != null ? Float.valueOf((float) component.doubleValue()) : null;
        return new InkPoint(coordinates.get(0).doubleValue(), coordinates.get(1).doubleValue(), pressure, 8);
    }

    public static final EnumList createEnumHolder(Enum[] tabs) {
        EnumList immutable = new EnumList();
        immutable.values = tabs;
        VarHandle.storeStoreFence();
        return immutable;
    }

    /**
     * Reads a stroke object. The anchor comes from one of three forms, chosen in order: a "text"
     * name list with an optional "at" coordinate; a "music" name list with an optional "at" fret
     * note; or "page", then "element", then "line" with "offset". Then "points", "brush", "color",
     * "width" and an optional "layer" are read. Each consumed key is removed from the remaining
     * entries, and any keys left over are kept on the stroke as extra attributes.
     */
    public static final InkStroke parseStrokeObject(JsonMap payload) {
        JsonObjectReader reader = new JsonObjectReader(payload);
        JsonMap index = (JsonMap) reader.source;
        Map entries = (LinkedHashMap) reader.remaining;

        List times = (List) reader.readOptional("text", new JsonValueMapper((byte) 6));
        String noLayer = null;

        ExportResult tabType;
        if (times != null) {
            JsonElement masked = (JsonElement) index.get("at");
            DiagramModel globalIndex;
            if (masked != null) {
                // A ModelSerializer value counts as absent, the same as a missing key; this holds
                // for every optional field below.
                if (masked instanceof ModelSerializer) {
                    masked = null;
                }
                if (masked != null) {
                    // A present but malformed "at" is not removed, so it stays among the leftover
                    // attributes instead of failing the stroke.
                    try {
                        globalIndex = parseCoordinate(JsonElements.array(masked), times);
                        entries.remove("at");
                    } catch (Exception e) {
                        globalIndex = null;
                    }
                } else {
                    entries.remove("at");
                    globalIndex = null;
                }
            } else {
                entries.remove("at");
                globalIndex = null;
            }

            // The point reader gets the anchor and the name list, so points can be read relative
            // to them.
            CallbackDispatcher alpha = new CallbackDispatcher((byte) 4);
            alpha.target = globalIndex;
            alpha.extra = times;
            VarHandle.storeStoreFence();

            List list3 = (List) reader.readRequired("points", alpha);
            RenderOptions source = RenderOptions.INSTANCE;
            tabType = new ExportResult(source, list3);
        } else {
            List list3 = (List) reader.readOptional("music", new JsonValueMapper((byte) 7));
            if (list3 == null) {
                JsonElement value = (JsonElement) index.get("page");
                Number pageIndex;
                if (value != null) {
                    if (value instanceof ModelSerializer) {
                        value = null;
                    }
                    if (value != null) {
                        try {
                            pageIndex = JsonElements.intValue(JsonElements.primitive(value));
                            entries.remove("page");
                        } catch (Exception e) {
                            pageIndex = null;
                        }
                    } else {
                        entries.remove("page");
                        pageIndex = null;
                    }
                } else {
                    entries.remove("page");
                    pageIndex = null;
                }

                Object pg;
                // A page number wins; an element id is tried only without one, and line and offset
                // only when neither is present.
                if (pageIndex != null) {
                    pg = new PageNumber(pageIndex.intValue());
                } else {
                    JsonElement element = (JsonElement) index.get("element");
                    if (element != null) {
                        if (element instanceof ModelSerializer) {
                            element = null;
                        }
                        if (element != null) {
                            try {
                                ElementId elementId = new ElementId(asStringValue(element));
                                entries.remove("element");
                                pg = elementId;
                            } catch (Exception e) {
                                pg = null;
                            }
                        } else {
                            entries.remove("element");
                            pg = null;
                        }
                    } else {
                        entries.remove("element");
                        pg = null;
                    }
                    if (pg == null) {
                        JsonElement lineElement = (JsonElement) index.get("line");
                        // Line and offset are required in this last form, and a missing or
                        // absent-valued one ends the parse.
                        if (lineElement == null) {
                            ThrowHelper.failArgument("Missing required field '" + "line" + "'");
                            return null;
                        }
                        if (lineElement instanceof ModelSerializer) {
                            lineElement = null;
                        }
                        if (lineElement == null) {
                            ThrowHelper.failArgument("Missing required field '" + "line" + "'");
                            return null;
                        }
                        int elementPosition = JsonElements.intValue(JsonElements.primitive(lineElement));
                        entries.remove("line");

                        JsonElement identifier = (JsonElement) index.get("offset");
                        if (identifier == null) {
                            ThrowHelper.failArgument("Missing required field '" + "offset" + "'");
                            return null;
                        }
                        if (identifier instanceof ModelSerializer) {
                            identifier = null;
                        }
                        if (identifier == null) {
                            ThrowHelper.failArgument("Missing required field '" + "offset" + "'");
                            return null;
                        }
                        int elementOffset = JsonElements.intValue(JsonElements.primitive(identifier));
                        entries.remove("offset");
                        pg = new LineOffset(elementPosition, elementOffset);
                    }
                }
                Object list4 = reader.readRequired("points", new JsonValueMapper((byte) 8));
                tabType = new ExportResult(pg, list4);
            } else {
                JsonElement value = (JsonElement) index.get("at");
                ChordEntry chordEntry;
                if (value != null) {
                    if (value instanceof ModelSerializer) {
                        value = null;
                    }
                    if (value != null) {
                        try {
                            chordEntry = parseFretNote(JsonElements.array(value), list3);
                            entries.remove("at");
                        } catch (Exception e) {
                            chordEntry = null;
                        }
                    } else {
                        entries.remove("at");
                        chordEntry = null;
                    }
                } else {
                    entries.remove("at");
                    chordEntry = null;
                }
                CallbackDispatcher beta = new CallbackDispatcher((byte) 3);
                beta.target = chordEntry;
                beta.extra = list3;
                VarHandle.storeStoreFence();

                List list5 = (List) reader.readRequired("points", beta);
                MusicOptions source2 = MusicOptions.INSTANCE;
                tabType = new ExportResult(source2, list5);
            }
        }

        // All three forms produce the anchor first and the point list second.
        Anchor targetType = (Anchor) tabType.first;
        List coordinateNames = (List) tabType.second;
        Brush selector = (Brush) reader.readRequired("brush", new JsonValueMapper((byte) 4));

        JsonElement color = (JsonElement) index.get("color");
        // Color is required. Width and layer are read only after it, so a missing color fails
        // before them.
        if (color != null) {
            if (color instanceof ModelSerializer) {
                color = null;
            }
            if (color != null) {
                int hex = NavUtils.parseColor(asStringValue(color));
                entries.remove("color");

                double width = ((Number) reader.readRequired("width", new JsonValueMapper((byte) 5))).doubleValue();

                JsonElement layerNode = (JsonElement) index.get("layer");
                LayerId resolved;
                if (layerNode != null) {
                    if (layerNode instanceof ModelSerializer) {
                        layerNode = null;
                    }
                    if (layerNode != null) {
                        // A layer name that fails validation or parsing is ignored, giving no
                        // layer, and the key stays among the leftover attributes.
                        try {
                            String nn = asStringValue(layerNode);
                            LayerId.validate(nn);
                            resolved = LayerId.of(nn);
                            entries.remove("layer");
                        } catch (Exception e) {
                            resolved = null;
                        }
                    } else {
                        entries.remove("layer");
                        resolved = null;
                    }
                } else {
                    entries.remove("layer");
                    resolved = null;
                }

                String idValue = resolved != null ? resolved.value : noLayer;
                // Called last, so it holds only the keys that no step above consumed.
                LinkedHashMap attributes = reader.remainingAttributes();
                return new InkStroke(targetType, selector, hex, width, coordinateNames, idValue, attributes);
            }
        }
        ThrowHelper.failArgument("Missing required field '" + "color" + "'");
        return null;
    }

    /**
     * Walks up from the view to the first ancestor that is a direct child of a CoordinatorLayout
     * and returns its behavior if it is a BottomSheetBehavior. The search stops at that first
     * coordinator child, so a bottom sheet higher up is never found; no such child gives null.
     */
    public static final BottomSheetBehavior findBottomSheetBehavior(View view) {
        view.getClass();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
            androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams behaviorProvider = (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) params;
            androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior behavior = behaviorProvider.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                return (BottomSheetBehavior) behavior;
            } else {
                return null;
            }
        } else if (view.getParent() instanceof View) {
            ViewParent parent = view.getParent();
            View parentView = (View) parent;
            return findBottomSheetBehavior(parentView);
        } else {
            return null;
        }
    }

    /**
     * Describes a token code for parse error messages; any code not listed here, 0 and 3 among
     * them, reads as "valid token".
     */
    public static final String describeJsonToken(byte token) {
        return token == 1 ? "quotation mark '\"'" :
                token == 2 ? "string escape sequence '\\'" :
                        token == 4 ? "comma ','" :
                                token == 5 ? "colon ':'" :
                                        token == 6 ? "start of the object '{'" :
                                                token == 7 ? "end of the object '}'" :
                                                        token == 8 ? "start of the array '['" :
                                                                token == 9 ? "end of the array ']'" :
                                                                        token == 10 ? "end of the input" :
                                                                                token == 127 ? "invalid token" :
                                                                                        "valid token";
    }

    public static String resourceIdName(Context context, int resourceId) {
        context.getClass();
        // Ids at or below 0xFFFFFF carry no package byte, so no resource name is looked up for
        // them.
        if (resourceId <= 0xFFFFFF) {
            return String.valueOf(resourceId);
        }

        String resourceName;
        try {
            resourceName = context.getResources().getResourceName(resourceId);
        } catch (Resources.NotFoundException ex) {
            String code = String.valueOf(resourceId);
            resourceName = code;
        }
        resourceName.getClass();
        return resourceName;
    }

    /**
     * Adds the decoded entries to a copy of map. Each value in decodedMap is a JSON string parsed
     * with JsonParser.DEFAULT, and keys already in map are skipped, so existing entries are never
     * replaced. For example, map {a:1} and decoded {a:"2", b:"[3]"} give {a:1, b:[3]}.
     */
    public static final JsonMap mergeDecodedMaps(Map map, Map decodedMap) {
        decodedMap.getClass();
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Object entry : decodedMap.entrySet()) {
            Map.Entry entry_ = (Map.Entry) entry;
            if (!map.containsKey((String) entry_.getKey())) {
                filtered.put(entry_.getKey(), entry_.getValue());
            }
        }

        Map decodedMapResult = new LinkedHashMap<>(MapUtilsKt.mapCapacity(filtered.size()));
        for (Object entry : filtered.entrySet()) {
            Map.Entry entry_ = (Map.Entry) entry;
            decodedMapResult.put(entry_.getKey(), JsonParser.DEFAULT.parse((String) entry_.getValue()));
        }

        // The entries of map come first and keep their order; decoded ones follow in their own
        // order.
        LinkedHashMap merged = new LinkedHashMap(map);
        merged.putAll(decodedMapResult);

        JsonMap result = new JsonMap();
        result.content = merged;

        return result;
    }

    public static final String identityHexString(Object value) {
        int identityHash = System.identityHashCode(value);
        return Integer.toHexString(identityHash);
    }

    /**
     * Hooks a dialog's back press and window callbacks to one request object that holds the dialog
     * and the two actions, and returns that request.
     */
    public static final FileResolverRequest setupDialog(androidx.appcompat.app.AlertDialog dialog,
                                                        androidx.lifecycle.LifecycleOwner lifecycleOwner,
                                                        kotlin.jvm.functions.Function0 model,
                                                        kotlin.jvm.functions.Function0 editor) {
        FileResolverRequest request = new FileResolverRequest((byte) 5);
        request.dialog = dialog;
        request.primaryAction = model;
        request.secondaryAction = editor;
        VarHandle.storeStoreFence();

        // Touching outside no longer closes the dialog, so it can only be left through the hooked
        // paths.
        dialog.setCanceledOnTouchOutside(false);
        androidx.activity.OnBackPressedDispatcher dispatcher = dialog.getOnBackPressedDispatcher();
        ItemFactory lifecycleWrapper = new ItemFactory((byte) 4);
        lifecycleWrapper.target = request;
        VarHandle.storeStoreFence();
        dispatcher.getClass();
        // The back callback is tied to lifecycleOwner, so it is removed when that owner is
        // destroyed.
        dispatcher.addCallback(lifecycleOwner, new LambdaBackCallback(lifecycleWrapper));

        Window window = dialog.getWindow();
        if (window != null) {
            // The window's existing callback is kept as the delegate of the wrapper, with a
            // listener tied to the request.
            Window.Callback existing = window.getCallback();
            existing.getClass();
            StringBuilderHelper tracker = new StringBuilderHelper((byte) 1);
            tracker.target = request;
            VarHandle.storeStoreFence();
            WindowCallbackWrapper wrapper = new WindowCallbackWrapper();
            wrapper.delegate = existing;
            wrapper.window = window;
            wrapper.listener = tracker;
            VarHandle.storeStoreFence();

            window.setCallback(wrapper);
        }

        return request;
    }

    /**
     * Returns the intercepted form of a continuation and caches it in the node, so repeated calls
     * give the same object. Continuations that are not ContinuationBase come back unchanged.
     */
    public static Continuation resolveLazyChain(Continuation element) {
        element.getClass();
        ContinuationBase node;
        if (element instanceof ContinuationBase) {
            node = (ContinuationBase) element;
        } else {
            node = null;
        }
        if (node != null) {
            PersistentTree context = node.context;
            Continuation intercepted = node.intercepted;
            if (intercepted == null) {
                context.getClass();
                // Only a context holding an IoDispatcher element gets a dispatched wrapper;
                // without one the node itself is used and cached.
                IoDispatcher folder = (IoDispatcher) context.get(IoDispatcher.INSTANCE);
                Continuation result;
                if (folder != null) {
                    DispatchedContinuation dispatched = new DispatchedContinuation(-1);
                    result = dispatched;
                    dispatched.dispatcher = folder;
                    dispatched.continuation = node;
                    dispatched.value = DispatchSupport.UNDEFINED;
                    context.getClass();
                    // The count of context elements is computed once here and stored in the
                    // wrapper.
                    Object count = context.fold(0, Markers.COUNT_ELEMENTS);
                    count.getClass();
                    dispatched.countOrElement = count;
                    VarHandle.storeStoreFence();
                } else {
                    result = node;
                }
                node.intercepted = result;
                return result;
            }
            return intercepted;
        }
        return element;
    }

    /**
     * A path as DocumentFolder collects it ("/scores/a.pdf") in the form the folder is looked up
     * by: no leading slash, no empty or "." segments, names in Unicode composed form.
     */
    public static String normalizeFilename(String filename) {
        String path = MathsKt.normalize(MathsKt.normalizePath(filename));
        // For example, "/scores/a.pdf" becomes "scores/a.pdf"; a path without a leading slash is
        // returned as normalized.
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Normalizes a path and accepts it only when it is relative, contains no ".." segment, and has
     * at least two segments. So "scores/a.pdf" passes, while "a.pdf", "/scores/a.pdf" and
     * "../a.pdf" are rejected; a blank path fails first.
     */
    public static String validateNotePath(String path) {
        path.getClass();
        String target2 = MathsKt.normalizePath(path);
        if (!TextUtilsKt.isBlank(target2)) {
            if (target2.startsWith("/")) {
                ParseErrors.illegalArgument("File path must be relative to the notenkladde folder: ".concat(target2));
                return null;
            }
            List parts = TextUtilsKt.split(target2, new char[]{'/'}, 6);
            if (parts.contains("..")) {
                ParseErrors.illegalArgument("File path must not leave the notenkladde folder: ".concat(target2));
                return null;
            } else if (parts.size() < 2) {
                ParseErrors.illegalArgument("File path must name a file inside a subfolder: ".concat(target2));
                return null;
            } else {
                return target2;
            }
        } else {
            ThrowHelper.failArgument("File path must not be blank");
            return null;
        }
    }

    /**
     * Rounds half through roundDoubleToLong at the given precision. For example, 1.234567 at 5
     * decimals gives 123456.7, then 123457, then 1.23457.
     */
    public static double roundToDecimals(double value, int decimalCount) {
        double base = 10.0;
        double factor = Math.pow(base, (double) decimalCount);
        double raw = value * factor;
        double whole = (double) SharedHelpers.roundDoubleToLong(raw);
        double results = whole / factor;
        return results;
    }

    /**
     * Only a MaterialShapeDrawable background is changed, and the value is applied as its
     * elevation; any other background is left alone.
     */
    public static void setBackgroundRadius(ViewGroup iceSheet, float radius) {
        Drawable background = iceSheet.getBackground();

        if ((background instanceof MaterialShapeDrawable)) {
            ((MaterialShapeDrawable) background).setElevation(radius);
        }
    }

    /**
     * Stores the total elevation of all ancestors as the drawable's parent elevation, and only
     * when the theme's elevation overlay is on.
     */
    public static void updateElevationOffset(View anchor, MaterialShapeDrawable background) {
        com.google.android.material.elevation.ElevationOverlayProvider provider = background.drawableState.elevationOverlayProvider;

        if (provider != null && provider.isThemeElevationOverlayEnabled()) {
            ViewParent view2 = anchor.getParent();
            float baseZ = 0.0F;

            // sums up the elevation of all ancestors
            while (view2 instanceof View) {
                View parentView = (View) view2;
                baseZ += androidx.core.view.ViewCompat.getElevation(parentView);
                view2 = view2.getParent();
            }

            MaterialShapeState drawableState = background.drawableState;
            // updateZ runs only when the sum changed, which avoids needless redraws on repeated
            // calls.
            if (drawableState.parentAbsoluteElevation != baseZ) {
                drawableState.parentAbsoluteElevation = baseZ;
                background.updateZ();
            }
        }
    }

    /**
     * Backgrounds that are not MaterialShapeDrawable are skipped.
     */
    public static void refreshBackgroundOffset(ViewGroup iceSheet) {
        Drawable background = iceSheet.getBackground();

        if ((background instanceof MaterialShapeDrawable)) {
            MaterialShapeDrawable materialBackground = (MaterialShapeDrawable) background;

            updateElevationOffset(iceSheet, materialBackground);
        }
    }

    /** closeFinally for an AutoCloseable that is not a Closeable (a PdfRenderer). */
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        // Without a pending cause, close errors propagate. With a cause, they are attached to it
        // as suppressed, so the original failure stays the one thrown.
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    cause.addSuppressed(closeException);
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow passes checked exceptions on unchanged without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeException) {
                    cause.addSuppressed(closeException);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Expects the parser on a start tag and consumes events up to and including the matching end
     * tag. For example, on <a> in <a><b/></a>, depth goes 1, 2, 1, 0.
     */
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next != 2) {
                if (next != 3) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }

    /**
     * If starting the coroutine throws, the completion is resumed with that failure before the
     * exception is rethrown, so the caller sees it too.
     */
    public static void startCoroutineCancellable(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        try {
            kotlinx.coroutines.intrinsics.CancellableKt.startCoroutineCancellable(block, receiver, completion);
            return;
        } catch (Throwable e) {
            completion.resumeWith(CoroutineErrors.failure(e));
            throw e;
        }
    }

    public static final String asStringValue(JsonElement element) {
        element.getClass();
        JsonPrimitive primitive = JsonElements.primitive(element);
        // Only JSON strings are accepted; a number or boolean primitive is reported as unexpected.
        if (primitive.isString()) {
            return primitive.getContent();
        }
        ParseErrors.unexpectedElement("Expected a string but was ", element);
        return null;
    }

    /**
     * Null sorts before every non-null value; identical references, two nulls included, compare
     * equal without calling compareTo.
     */
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * A leading -1 marks a chord diagram, whose second number indexes names; any other pair
     * becomes a FretPair with both numbers as given.
     */
    public static final DiagramModel parseCoordinate(JsonList node, List names) {
        Iterable iterable = CollectionUtils.take(node, 2);
        ArrayList values = new ArrayList<>(ListUtils.collectionSizeOrDefault(iterable, 10));
        for (JsonElement element : (Iterable<JsonElement>) iterable) {
            values.add(Integer.valueOf(JsonElements.intValue(JsonElements.primitive(element))));
        }
        int first = ((Number) values.get(0)).intValue();
        int second = ((Number) values.get(1)).intValue();
        if (first == -1) {
            return new ChordDiagram((String) names.get(second));
        }
        return new FretPair(first, second);
    }

    /**
     * Finds an emoji font provider for the config and returns null when there is none, or when its
     * package cannot be read.
     */
    public static FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Objects.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int i = 0;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        FontRequestEmojiCompatConfig config;
        ProviderInfo info;
        // looks for a provider that belongs to a system app
        while (true) {
            boolean hasNext = iterator.hasNext();
            config = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // Flag 1 is ApplicationInfo.FLAG_SYSTEM, so providers outside system apps are passed
            // over, and only the first system provider is used.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        FontRequest request;
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                // Flag 64 is PackageManager.GET_SIGNATURES. All signatures of the package form one
                // certificate set for the font request.
                Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                ArrayList certificates = new ArrayList<>();
                int length = signatures.length;
                for (; i < length; i++) {
                    certificates.add(signatures[i].toByteArray());
                }
                List certificateSets = Collections.singletonList(certificates);
                request = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        if (request != null) {
            // The config's metadata loader (the library's own) fetches the font through the
            // default fonts contract, on the application context.
            config = new FontRequestEmojiCompatConfig(context.getApplicationContext(), request);
        }
        return config;
    }

    /**
     * Copies a collection into an Object array without trusting size(). The array grows when the
     * iterator yields more elements and is trimmed when it yields fewer. An empty collection gives
     * the shared EMPTY_OBJECT_ARRAY.
     */
    public static final Object[] toArray(Collection collection) {
        int size = collection.size();
        if (size != 0) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result = new Object[size];
                int i = 0;
                while (true) {
                    int next = i + 1;
                    result[i] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // grows by half when the collection yields more than its size
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        return Arrays.copyOf(result, next);
                    }
                    i = next;
                }
            }
        }
        return EMPTY_OBJECT_ARRAY;
    }

    public static DispatchSupport createVariant(int mode) {
        // Mode 1 gives the secondary variant, and every other mode, 0 included, gives the primary
        // one.
        if (mode != 0) {
            if (mode != 1) {
                return new PrimaryVariant();
            }
            return new SecondaryVariant();
        }
        return new PrimaryVariant();
    }

    /**
     * Copies into target when it fits and null-marks the slot after the last element when there is
     * room. Otherwise a new array of target's component type is made and trimmed or grown as in
     * toArray(Collection).
     */
    public static final Object[] toArray(Collection collection, Object[] target) {
        int size = collection.size();
        int i = 0;
        if (size == 0) {
            // For an empty collection the first slot is set to null so a reader can tell where the
            // elements end.
            if (target.length > 0) {
                target[0] = null;
                return target;
            }
        } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= target.length) {
                    result = target;
                } else {
                    Object created = Array.newInstance(target.getClass().getComponentType(), size);
                    created.getClass();
                    result = (Object[]) created;
                }
                while (true) {
                    int next = i + 1;
                    result[i] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        if (result == target) {
                            target[next] = null;
                            return target;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    i = next;
                }
            }
            if (target.length > 0) {
                target[0] = null;
            }
        }
        return target;
    }

    public static kotlin.coroutines.Continuation createCoroutine(Object receiver, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        block.getClass();
        // The coroutine is created but not started and not intercepted; the caller must resume it.
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable is thrown as it is; the RuntimeException
     * return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A fragment's view model, fetched on first use (AndroidX's fragment viewModels): from the
     * store storeProducer gives, made by the factory factoryProducer gives, with the extras
     * extrasProducer gives.
     */
    public static final LazyViewModel createViewModelLazy(androidx.fragment.app.Fragment fragment, kotlin.reflect.KClass viewModelClass,
            kotlin.jvm.functions.Function0 storeProducer, kotlin.jvm.functions.Function0 extrasProducer, kotlin.jvm.functions.Function0 factoryProducer) {
        fragment.getClass();
        // LazyViewModel takes the factory before the extras, so the producers are passed in a
        // different order from this method's parameters.
        return new LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
