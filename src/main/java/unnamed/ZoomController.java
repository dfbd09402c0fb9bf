/*
 * Keeps the song sheet's place as a character offset plus a scale in current, and replaces that
 * value on every accepted move instead of changing it. Zooming runs zoomBy into setZoom, which
 * clamps the scale, draws the text again at the same offset and reports. Page turns run applyZoom
 * into updateLayout, and both need pageInfo from the song view first. Each path ends in
 * notifyChanged, so onMoved sees every accepted move; a clamped-away zoom or a blocked turn
 * returns early and reports nothing.
 */
package unnamed;

import de.midenor.notenkladde.ui.lyrics.LyricsView;

/**
 * The page and zoom control of the song sheet screen (LyricsFragment). It knows the screen's
 * views (binding: first the song view, second the title; the page navigation; the annotation
 * layer), the text and strokes shown, the place the view model asked for (selection) and where
 * the screen stands (current: the character offset at the top of the first page on screen and the
 * zoom); pageInfo is the paging the song view reported last. Each move is reported through
 * onMoved, so the view model keeps the place.
 */
public final class ZoomController {
    /** The zoom stays within these bounds. */
    public static final float MIN_ZOOM = 0.5F;
    public static final float MAX_ZOOM = 4.0F;

    public ItemThumbnailBinding binding;
    public Mapper host;
    public Mapper onPinAnew;
    public Mapper onMoved;
    public PageNavBinding pageNav;
    public AnnotationLayer annotations;
    public SelectionUpdate selection;
    /**
     * Starts at offset 0 and scale 1.0; this class never changes a SelectionUpdate it has handed
     * to onMoved, it only builds a new one.
     */
    public SelectionUpdate current = new SelectionUpdate(0, 1.0F);
    public CharSequence text;
    public java.util.List items;
    /**
     * Null until the song view has reported its paging; while null, applyZoom and updateLayout
     * return at once.
     */
    public PageState pageInfo;

    /**
     * binding.first must hold a LyricsView, or the cast throws ClassCastException on the first
     * zoom or page turn.
     */
    private LyricsView view() {
        return (LyricsView) binding.first;
    }

    /** Zooms by factor from the current zoom (a pinch, or the zoom buttons). */
    public final void zoomBy(float factor) {
        // The product is not clamped here: scale 3.0 with factor 2 asks for 6.0, which setZoom
        // bounds to 4.0.
        setZoom(current.scale * factor);
    }

    /** Shows the text at zoom, kept within MIN_ZOOM and MAX_ZOOM, from the same place. */
    public final void setZoom(float zoom) {
        // For example, 0.3 becomes 0.5 and 5.0 becomes 4.0; values already in range pass
        // unchanged.
        float bounded = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // A pinch that goes on past a limit lands on the current scale again, so nothing is drawn
        // and onMoved is not called.
        if (bounded == current.scale) return;
        // The offset is kept, so a zoom changes the scale and never the place.
        current = new SelectionUpdate(current.offset, bounded);
        LyricsView view = view();
        // Null text is drawn as an empty string; the page-fit mode and shown page are read back
        // from the view and passed on unchanged.
        view.setText(text != null ? text : "", bounded, view.fitToPage, view.shownPage);
        notifyChanged();
    }

    /**
     * Turns a screen of pages: ZoomIn back to the previous pages (the first navigation button),
     * ZoomOut on to the next ones. Nothing happens before the song view reported its pages or at
     * either end.
     */
    public final void applyZoom(Object step) {
        PageState pages = pageInfo;
        if (pages == null) return;
        // Any step that is not a ZoomIn, ZoomOut included, goes forward. With firstVisible 4 and
        // visibleCount 2, ZoomIn gives 2 and forward gives 6; with firstVisible 1, ZoomIn gives
        // max(0, -1) = 0.
        int first = step instanceof ZoomIn
                ? Math.max(0, pages.firstVisible - pages.visibleCount)
                : pages.firstVisible + pages.visibleCount;
        // The first test stops ZoomIn on page 0, which yields 0 again. The second stops a forward
        // turn past the end: with pageCount 6 and firstVisible 4, the target 6 is not below 6.
        if (first == pages.firstVisible || first >= pages.pageCount) return;
        java.util.List starts = view().getPageStarts();
        // The new place is the start offset of the target page; if the view reports fewer starts
        // than that, the old offset stays.
        int offset = first < starts.size() ? ((Number) starts.get(first)).intValue() : current.offset;
        current = new SelectionUpdate(offset, current.scale);
        // Page count and pages per screen carry over; only the first visible page changes.
        pageInfo = new PageState(first, pages.visibleCount, pages.pageCount);
        // The view is moved to the new pages before the view model hears of the move.
        updateLayout();
        notifyChanged();
    }

    /** Shows the pages pageInfo names on the song view and sets the navigation buttons to match. */
    public final void updateLayout() {
        PageState pages = pageInfo;
        if (pages == null) return;
        view().setPageRange(pages.firstVisible, pages.visibleCount);
        // The navigation buttons are optional; without pageNav only the song view is moved.
        if (pageNav != null) pageNav.updateButtons(pages, false);
    }

    /** Tells the view model where the screen now stands. */
    public final void notifyChanged() {
        // With no listener set, moves are kept only in current.
        if (onMoved != null) onMoved.invoke(current);
    }
}
