/*
 * Gives the song sheet screen shorter names for LyricsViewModel's state and operations. Each field
 * copies a superclass field once in the constructor, and each method forwards to one superclass
 * method without adding anything. The copies are taken right after super runs, so they hold what
 * the superclass constructor set; a later reassignment of a superclass field is not seen through
 * them. events is the only queue made here, and it is separate from state.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.SavedStateHandle;

/**
 * The song sheet screen's view model (LyricsFragment): the song sheet view model (LyricsViewModel)
 * under the names the screen and its callbacks use.
 */
public final class TextEditor extends LyricsViewModel {
    /** The app, for the preferences the chord diagram choices are kept in. */
    public final Context context;
    /** The song sheet shown (the "entry" argument). */
    public final String documentId;
    /** The annotation layers of the song sheet (LyricsViewModel.lyricsLoader). */
    public final ExportController export;
    /** Notices for the screen, shown once each. */
    public final ExportQueue events = new ExportQueue();
    /** What the screen shows (LyricsViewModel.chordState). */
    public final ExportQueue state;

    public TextEditor(Application application, SavedStateHandle savedState) {
        super(application, savedState);
        this.context = application;
        this.documentId = lyricsEntry;
        this.export = lyricsLoader;
        this.state = chordState;
    }

    /** Formats the song text again when the chord diagram settings changed since it was formatted. */
    public final void refresh() {
        refreshDiagrams();
    }

    /** The song text formatted for the screen (chords, and diagrams for ChordPro). */
    public final SpannableStringBuilder parse(String text, FormatType format) {
        return formatLyrics(text, format);
    }

    /** Keeps where the screen stands (the offset of the first page shown and the zoom). */
    public final void applySelection(SelectionUpdate place) {
        applyDisplaySettings(place);
    }
}
