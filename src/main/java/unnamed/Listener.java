/*
 * Works out the page layout and the visible pages of an open score. update is the only place where
 * layout happens; start and notifyChanged just call it. Each update reads targetSize, enabled,
 * pageSize and viewPlan, asks source how many pages fit, then replaces plan, fallbackPlan and
 * pageState together and clears cache. Callers must set targetSize first; until then every call
 * does nothing.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * The score of the notation screen as laid out for the room the screen offers
 * (ExportViewModel.loadedData). source is the open engine; plan says how big the pages are and
 * how they are placed, pageState which pages are on screen, and cache holds the pages rendered
 * so far (page index, 0-based, to PageWithMetadata).
 *
 * Pages are laid out only once the room (targetSize: Integer width and height in pixels) is
 * known: start does it the first time, update after the room changed and notifyChanged after
 * enabled or pageSize changed. While enabled (annotations shown) the pages keep the written page
 * size pageSize, so strokes stay where they were drawn; otherwise the score is laid out anew to
 * fill the room.
 */
public final class Listener {
    /** The engine's scale in percent at zoom 1. */
    public static final int BASE_SCALE = 40;

    public final ScoreRenderer source;
    /** The space left free on either side of the pages, in pixels. */
    public final float horizontalMargin;
    /** The space between two pages, in pixels. */
    public final int pageGap;
    /** At most this many pages on screen at once; null for no limit. */
    public final Integer maxPages;
    /** The measure to show first and the zoom, as saved. */
    public final ViewPlan viewPlan;

    /**
     * Null until the room is measured; update leaves everything unchanged while it is null.
     */
    public ExportResult targetSize;
    public boolean enabled;
    public PageSize pageSize;
    /** The plan of the last layout; its written size stands in when the entry has none saved. */
    public NotationPlan fallbackPlan;

    public PageState pageState;
    public NotationPlan plan;
    public final LinkedHashMap cache = new LinkedHashMap();

    public Listener(ScoreRenderer source, float horizontalMargin, int pageGap, Integer maxPages, ViewPlan viewPlan) {
        this.source = source;
        this.horizontalMargin = horizontalMargin;
        this.pageGap = pageGap;
        this.maxPages = maxPages;
        this.viewPlan = viewPlan;
    }

    /** The first layout, once the room is known; it opens at the saved measure. */
    public final void start() {
        update();
    }

    /** Lays the pages out again after enabled or pageSize changed. */
    public final void notifyChanged() {
        update();
    }

    /**
     * Lays the score out for the room: side by side in a room at least as wide as high, else one
     * below the other. The page on screen first stays first (or, the first time, the page of the
     * saved measure); the rendered pages are dropped, since they no longer fit.
     */
    public final void update() {
        ExportResult room = this.targetSize;
        // Nothing is laid out until the room is known, so plan and pageState stay as they were.
        if (room == null) {
            return;
        }
        // The max(1, …) guards keep every later division and page size positive, even for a
        // zero-sized room.
        int width = Math.max(1, ((Number) room.first).intValue());
        int height = Math.max(1, ((Number) room.second).intValue());
        Arrangement arrangement = width >= height ? Arrangement.SideBySide : Arrangement.Stacked;
        // For example, width 1080 and margin 16 leave 1048 pixels for pages.
        int available = Math.max(1, width - 2 * SharedHelpers.roundFloatToInt(horizontalMargin));
        int limit = maxPages != null ? Math.max(1, maxPages.intValue()) : Integer.MAX_VALUE;
        // For example, zoom 1.5 gives 40 × 1.5 = 60 percent; the result is clamped to 1..1000.
        int scale = ExportFactory.coerceInInt(SharedHelpers.roundFloatToInt(BASE_SCALE * viewPlan.zoom), 1, 1000);
        // When annotations are hidden, a stored pageSize is ignored and the score is laid out
        // anew.
        PageSize written = enabled ? pageSize : null;

        int perScreen;
        int pageWidth;
        int pageHeight;
        if (written == null) {
            // Laid out anew: side by side two pages share the width (as an open book), stacked one
            // page takes it.
            perScreen = arrangement == Arrangement.SideBySide ? Math.min(2, limit) : 1;
            // For example, 1048 pixels, a gap of 16 and two pages per screen give (1048 - 16) / 2
            // = 516 pixels per page.
            pageWidth = Math.max(1, (available - (perScreen - 1) * pageGap) / perScreen);
            pageHeight = height;
        } else if (arrangement == Arrangement.SideBySide) {
            // Written pages fill the height; as many as fit the width are shown.
            pageHeight = height;
            // The width keeps the written aspect ratio; height 800 with a 210 × 297 written page
            // gives 565.
            pageWidth = Math.max(1, (int) (height * written.width / written.height));
            // n pages need n × width plus (n - 1) gaps, so n = (available + gap) / (width + gap).
            // For example, (1048 + 16) / (565 + 16) = 1.
            perScreen = Math.max(1, Math.min(limit, (available + pageGap) / (pageWidth + pageGap)));
        } else {
            // Written pages fill the width, one below the other.
            pageWidth = available;
            pageHeight = Math.max(1, (int) (available * written.height / written.width));
            perScreen = 1;
        }

        // The page count depends on every layout input, so it is asked for again on each update.
        int pageCount = source.countPages(pageWidth, pageHeight, scale, written);
        NotationPlan next = new NotationPlan(arrangement, perScreen, pageWidth, pageHeight, scale, viewPlan.zoom, written);

        int first;
        PageState current = this.pageState;
        if (current != null) {
            first = current.firstVisible;
        } else {
            // The page returned for the saved measure is taken as 1-based, hence the -1; the saved
            // measure is used only when no pageState exists yet.
            Integer measurePage = viewPlan.measure != null ? source.findPageOfElement(viewPlan.measure) : null;
            first = measurePage != null ? measurePage - 1 : 0;
        }
        // Clamped into the new page count. With zero pages, min gives -1 and max lifts it back to
        // 0.
        first = Math.max(0, Math.min(first, pageCount - 1));

        // Cached pages were rendered at the old size or scale, so all of them are dropped.
        cache.clear();
        this.plan = next;
        // Both plan fields hold the same new plan right after a layout.
        this.fallbackPlan = next;
        this.pageState = new PageState(first, perScreen, pageCount);
    }
}
