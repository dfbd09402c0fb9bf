/*
 * Turns each published state into view updates for one of two page screens. Whoever builds it sets
 * controller, fragment and binder, and controller is cast to the screen's own class according to
 * kind. invoke checks for the failure state first, for both kinds. It then hands kind 3 to
 * showLyrics and handles kind 4 itself.
 */
package unnamed;

import android.widget.TextView;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.notation.NotationFragment;
import de.midenor.notenkladde.ui.notation.NotationView;

/**
 * Shows a page screen's state as its view model publishes it; kind says which screen:
 * <ul>
 * <li>3, the song sheet: while the song is showing (Showing) its page controller takes the text,
 * the place and the strokes, and the song view shows the text at the place's zoom (fitted to the
 * written page when there is one) with the strokes;</li>
 * <li>4, the notation screen: while a page is showing (ShowingScore) the notation view gets the pages
 * on screen (cursor), the layout plan and the laid-out pages, the navigation buttons follow the
 * cursor and the annotation layer keeps the strokes still shown.</li>
 * </ul>
 * On both, a sheet or score that could not be opened (ViewerFailed) is told on the title line.
 * Other states leave the screen as it is; other kinds have no state handling defined here yet and
 * throw IllegalStateException.
 */
public final class ProgressBinder implements Mapper {
    /**
     * Decides both the controller's class (3 a ZoomController, 4 a NotationBinder) and which
     * states are handled.
     */
    public final byte kind;
    public Object controller;
    public Object fragment;
    public FlowBinder binder;

    public ProgressBinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        // Checked first, so a failure is shown on either screen before any screen-specific cast of
        // the state.
        if (state instanceof ViewerFailed) return showProblem(((ViewerFailed) state).problem);
        if (kind == 3) return showLyrics(state);
        if (kind != 4) throw new IllegalStateException("No state handling for kind " + kind);
        NotationBinder screen = (NotationBinder) controller;
        // Any other state returns here before the view is touched.
        if (!(state instanceof ShowingScore)) return kotlin.Unit.INSTANCE;
        ShowingScore showing = (ShowingScore) state;
        NotationView view = (NotationView) screen.binding.second;
        view.score = showing.cursor;
        view.layout = showing.plan;
        view.symbols = showing.pages;
        // All three fields are set before invalidate, so the next draw sees cursor, plan and pages
        // together.
        view.invalidate();
        screen.pageNav.updateButtons(showing.cursor, false);
        // Strokes are kept only when the state carries some and the screen has an annotation
        // layer; otherwise the layer is left as it was.
        if (showing.strokes != null && screen.annotations != null) {
            screen.annotations.retainStrokes(showing.strokes);
        }
        TextView title = (TextView) screen.binding.first;
        // The title's text is not changed here; only its spoken description is set, to the page
        // range of the cursor.
        title.setContentDescription(AppUtils.formatPageRange(((NotationFragment) fragment).requireContext(), showing.cursor));
        return kotlin.Unit.INSTANCE;
    }

    /** What each problem (OpenProblem, by ordinal) is told as, here and on the score screen (ObserverCallback). */
    static final int[] PROBLEMS = {R.string.folder_unavailable, R.string.library_metadata_unreadable, R.string.piece_not_found, R.string.piece_read_failed};

    /** The sheet or score could not be opened: the screen's title line says why, no page buttons show. */
    private Object showProblem(OpenProblem problem) {
        // The title sits in a different binding slot on each screen: second on the song sheet,
        // first on the notation screen.
        TextView title = (TextView) (kind == 3 ? ((ZoomController) controller).binding.second : ((NotationBinder) controller).binding.first);
        // Indexing by ordinal ties PROBLEMS to the declaration order of OpenProblem; for example,
        // ordinal 2 picks piece_not_found. A fifth constant would throw
        // ArrayIndexOutOfBoundsException on this four-entry table.
        title.setText(PROBLEMS[problem.ordinal()]);
        // Forced visible so the message shows whatever visibility the title had before.
        title.setVisibility(android.view.View.VISIBLE);
        (kind == 3 ? ((ZoomController) controller).pageNav : ((NotationBinder) controller).pageNav).updateButtons(null, false);
        return kotlin.Unit.INSTANCE;
    }

    private Object showLyrics(Object state) {
        if (!(state instanceof Showing)) return kotlin.Unit.INSTANCE;
        Showing showing = (Showing) state;
        ZoomController screen = (ZoomController) controller;
        // selection and current both start at the place being shown.
        screen.text = showing.text;
        screen.selection = showing.place;
        screen.current = showing.place;
        screen.items = showing.strokes;
        de.midenor.notenkladde.ui.lyrics.LyricsView view = (de.midenor.notenkladde.ui.lyrics.LyricsView) screen.binding.first;
        // Passes the place's scale as the zoom, together with whether a written page exists and
        // the page itself.
        view.setText(showing.text, showing.place.scale, showing.writtenPage != null, showing.writtenPage);
        // Without strokes, setStrokes is skipped, so the view keeps any strokes it was given
        // earlier.
        if (showing.strokes != null) view.setStrokes(showing.strokes);
        return kotlin.Unit.INSTANCE;
    }
}
