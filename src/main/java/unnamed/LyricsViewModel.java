/*
 * Holds the screen state for one lyrics entry, taken from saved state, and exposes it through
 * chordState, which starts as ViewerLoading and later holds a Showing sheet. The constructor
 * restores offset and scale, names publish() as the loader's change callback, and starts
 * StartCoroutine in viewModelScope. applyDisplaySettings and publish change the sheet only while
 * chordState holds a Showing. formatLyrics records the chord-diagram preferences it used, so
 * refreshDiagrams launches a LoadUriJob only when the preferences read now differ.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

import androidx.lifecycle.SavedStateHandle;

public class LyricsViewModel extends ViewModelBase {
    public final ExportQueue chordState;
    public final ExportQueue chordStateView;
    public String songKey;
    public SelectionUpdate displaySettings;
    public ChordDiagramSettings lastDiagramSettings;
    public FormatType format;
    public final CountingLiveData diagramUpdates = new CountingLiveData();

    public final SavedStateHandle savedState;
    public final String lyricsEntry;
    public final ExportController lyricsLoader;

    public LyricsViewModel(Application application, SavedStateHandle savedState) {
        super();

        // getClass throws NullPointerException on a null argument, so neither reference is stored
        // if either argument is null.
        application.getClass();
        savedState.getClass();
        this.application = application;
        this.savedState = savedState;

        String lyricsEntry = (String) savedState.get("entry");
        // A missing entry ends construction in the else branch, so every built instance has a
        // non-null lyricsEntry.
        if (lyricsEntry != null) {
            EntryId.requireNotBlank(lyricsEntry);
            this.lyricsEntry = lyricsEntry;

            chordState = new ExportQueue(ViewerLoading.INSTANCE);
            // chordStateView is the same object as chordState, not a copy.
            this.chordStateView = chordState;

            // Missing keys fall back to defaults, so a first visit with no saved state gets offset
            // 0 at scale 1.0f.
            Integer initialOffset = (Integer) savedState.get("offset");
            Float initialScale = (Float) savedState.get("scale");
            displaySettings = new SelectionUpdate(
                    initialOffset != null ? initialOffset.intValue() : 0,
                    initialScale != null ? initialScale.floatValue() : 1.0f);

            ExportController loader = new ExportController(application, MathsKt.viewModelScope(this));
            loader.onChanged = new InvalidateRef(0, this, LyricsViewModel.class, "publish", "publish()V", 0, (byte) 8);
            this.lyricsLoader = loader;

            // The coroutine runs in viewModelScope, so it is cancelled when this view model is
            // cleared.
            SharedHelpers.launchCoroutine(MathsKt.viewModelScope(this), null,
                    new StartCoroutine(this, null, (byte) 1), 3);

        } else {
            ErrorLogUtilsKt.fail("No lyrics to display");
            throw null;
        }
    }

    /** The counter of running loads (StartCoroutine's first load runs under it). */
    public final CountingLiveData getDispatcher() {
        return diagramUpdates;
    }

    /** chordState under the name StartCoroutine publishes the loaded sheet to. */
    public final ExportQueue getState() {
        return chordState;
    }

    /**
     * Reads the preferences anew on each call, with defaults of shown true and left-handed false
     * when a key is absent.
     */
    public final ChordDiagramSettings loadDiagramSettings() {
        Application appContext = application;
        AppPreferences appPrefs = new AppPreferences(appContext, (byte) 2);
        SharedPreferences prefs = appPrefs.preferences;
        boolean showDiagram = prefs.getBoolean("chord_diagrams_shown", true);
        ChordInstrument instrument = appPrefs.getChordInstrument();
        boolean leftHand = prefs.getBoolean("chord_diagrams_left_handed", false);
        ChordDiagramChoices choices = appPrefs.loadChordDiagramChoices(appPrefs.getChordInstrument());
        ChordDiagramSettings settings = new ChordDiagramSettings();
        settings.shown = showDiagram;
        settings.instrument = instrument;
        settings.leftHanded = leftHand;
        settings.choices = choices;
        // Orders the field writes before the reference is returned, so another thread that
        // receives it sees filled fields.
        VarHandle.storeStoreFence();
        return settings;
    }

    public final void applyDisplaySettings(SelectionUpdate settings) {
        displaySettings = settings;
        // Saving both values lets them be restored by the constructor's defaults logic after the
        // process is recreated.
        savedState.set("offset", settings.offset);
        savedState.set("scale", settings.scale);
        ExportQueue state = chordState;
        Object v = state.d();
        Showing showing = v instanceof Showing ? (Showing) v : null;
        // While loading, only displaySettings changes; publish uses it later when it copies the
        // sheet.
        if (showing != null) {
            state.g(Showing.copy(showing, null, settings, null, null, null, null, 123));
        }
    }

    public final SpannableStringBuilder formatLyrics(String text, FormatType format) {
        ChordDiagrams chordDiagrams = null;
        // Only ChordPro text gets diagrams; every other format passes null diagrams to the
        // builder.
        if (format == FormatType.CHORDPRO) {
            ChordDiagramSettings diagramSettings = loadDiagramSettings();
            ChordInstrument inst = diagramSettings.instrument;

            // Recorded even when diagrams are hidden, so refreshDiagrams compares against what
            // this text was built with.
            lastDiagramSettings = diagramSettings;

            if (diagramSettings.shown) {
                chordDiagrams = new ChordDiagrams(new ChordDiagramRenderer(application).diagramsFor(inst),
                        inst, diagramSettings.choices, diagramSettings.leftHanded);
            }
        }
        return StringExtensions.buildTabSpannable(application, text, format, chordDiagrams);
    }

    public final void refreshDiagrams() {
        Object curVal = chordState.d();
        Showing currentState = curVal instanceof Showing ? (Showing) curVal : null;
        String key = songKey;
        // With lastDiagramSettings still null, equals returns false, so the first eligible call
        // always launches a reload.
        if (currentState != null && key != null && format == FormatType.CHORDPRO) {
            ChordDiagramSettings newSettings = loadDiagramSettings();
            if (!newSettings.equals(lastDiagramSettings)) {
                SharedHelpers.launchCoroutine(MathsKt.viewModelScope(this), null,
                        new LoadUriJob(this, currentState, key, null, (byte) 8), 3);
            }
        }
    }

    /** The loader's strokes changed: the sheet shown takes this entry's strokes anew, at the place it stands. */
    public final void publish() {
        Object shown = chordState.getValue();
        if (shown instanceof Showing) {
            // Keeps the current displaySettings and swaps in freshly filtered stroke items,
            // leaving the other copied fields as they were.
            chordState.set(Showing.copy((Showing) shown, null, displaySettings, chordDiagramItems(), null, null, null, 0x71));
        }
    }

    /**
     * Returns the loader's items for this entry whose anchor is a place in the song text
     * (LineOffset), in source order.
     */
    public final ArrayList chordDiagramItems() {
        String entry = lyricsEntry;
        entry.getClass();
        Iterable inkSet = ((TaggedHolder) this.lyricsLoader.store).findEntry(entry).strokes;
        ArrayList result = new ArrayList();
        for (Object element : inkSet) {
            // Strokes with any other anchor type are dropped; if none match, the list is empty.
            if (((InkStroke) element).anchor instanceof LineOffset) {
                result.add(element);
            }
        }
        return result;
    }
}
