/*
 * Lays lyrics text out as equal pages and shows them as columns that sit side by side or stack
 * vertically, with pan and zoom, text labels placed over spans, and an optional ink annotation
 * layer. relayout is the hub. It sizes the columns from the view size and text scale, or from a
 * fitted page size, and builds one StaticLayout for the whole text. It then gathers span geometry,
 * places labels per line, splits the lines into pages and reports each page's start character
 * through onPaginated. setText and setPageLimit trigger relayout, while setPageRange picks which
 * pages are visible. buildLineRects turns that choice into column rectangles, which onDraw and
 * buildRenderRequest both use, and the shared offset holds the pan and zoom they apply.
 */
package de.midenor.notenkladde.ui.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FittedPages;
import unnamed.CommonUtils;
import unnamed.InkStroke;
import unnamed.PathProvider;
import unnamed.RenderOptions;
import unnamed.AnnotationLayer;
import unnamed.SharedHelpers;
import unnamed.TextLayoutModel;
import unnamed.Equality;
import unnamed.InvalidateRef;
import unnamed.LineInfo;
import unnamed.ByteStreams;
import unnamed.ProgressCounters;
import unnamed.GridMetrics;
import unnamed.Arrangement;
import unnamed.ScaleListener;
import unnamed.TextSpan;
import unnamed.GestureListener;
import unnamed.RenderMode;
import unnamed.CommonUtils2;
import unnamed.EmptyLists;
import unnamed.HolderRef;
import unnamed.EmptyItems;
import unnamed.ExportResult;
import unnamed.CollectionUtils;
import unnamed.PageSize;
import unnamed.FileResolver;
import unnamed.SpanSet;
import unnamed.CollectionUtilsKt;
import unnamed.ListUtils;
import unnamed.TextUtilsKt;
import unnamed.RenderRequest;
import unnamed.Offset;
import unnamed.ColorSpan;
import unnamed.StrokeParams;
import unnamed.MarkupSpan;
import unnamed.SpanComparator;
import unnamed.ExportFactory;
import unnamed.PixelSize;
import unnamed.Mapper;
import unnamed.IntIterator;
import unnamed.IntRange;
import unnamed.SpanInfo;
import unnamed.ThrowHelper;
import unnamed.IntRange2;
import unnamed.LayoutInfo;
import unnamed.CapacitiesKt;

import kotlin.Unit;
import unnamed.RangeUtils;
import kotlin.jvm.functions.Function2;

public final class LyricsView extends View {
    public LyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageStarts = SharedHelpers.singletonListOf(DEFAULT_INDEX);
        this.text = "";
        this.textScale = 1.0f;
        // The constructor, onSizeChanged, setText on a mode change and setPageRange on a new start
        // page all replace the pan and zoom with this same new Offset(0.0, 7).
        this.offset = new Offset(0.0, 7);
        this.lineStarts = SharedHelpers.singletonListOf(DEFAULT_INDEX);
        this.visibleCount = 1;
        this.baseTextSize = getResources().getDimension(2131099817);
        this.columnGap = getResources().getDimensionPixelSize(2131099816);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the text color is read from the theme's
        // textColorPrimary and falls back to the paint's current color.
        TextPaint paint = new TextPaint(1);
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            paint.setColor(array.getColor(0, paint.getColor()));
        } catch (Throwable e) {
            // The styled-attributes array is closed on both paths; on failure the exception is
            // passed along to closeQuietly and then rethrown.
            ByteStreams.closeQuietly(array, e);
            throw e;
        }
        ByteStreams.closeQuietly(array, null);
        this.textPaint = paint;
        FileResolver renderer = new FileResolver((byte) 10);
        // The label paint is bold and takes the theme's colorPrimary. setText also copies this
        // color into every ColorSpan of new text.
        Paint labelPaint = new TextPaint(1);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        TypedArray labelArray = context.obtainStyledAttributes(new int[]{de.midenor.notenkladde.R.attr.colorPrimary});
        try {
            labelPaint.setColor(labelArray.getColor(0, labelPaint.getColor()));
        } catch (Throwable e) {
            ByteStreams.closeQuietly(labelArray, e);
            throw e;
        }
        ByteStreams.closeQuietly(labelArray, null);
        renderer.paint = labelPaint;
        renderer.labels = EmptyItems.INSTANCE;
        this.spanRenderer = renderer;
        this.spanSet = new SpanSet("", EmptyLists.INSTANCE);
        this.strokes = EmptyLists.INSTANCE;
        this.strokeCache = new IdentityHashMap();
        this.annotationHelper = new FileResolver((byte) 26);
        // The holder keeps a back-reference to this view and is handed to the annotation layer for
        // drawing and touch handling.
        HolderRef holder = new HolderRef((byte) 11);
        holder.view = this;
        this.surface = holder;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, (byte) 0));
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, (byte) 0));
    }

    /**
     * Unscaled text size in pixels; computeGrid multiplies it by textScale.
     */
    public final float baseTextSize;

    /**
     * Pixel gap between neighbouring columns, used both for column sizing and for column
     * placement.
     */
    public final int columnGap;

    public final TextPaint textPaint;

    public final FileResolver spanRenderer;
    public final HolderRef surface;
    public final ScaleGestureDetector scaleDetector;
    public Arrangement arrangement = Arrangement.SideBySide;
    public StaticLayout staticLayout;
    /**
     * Pixel size of one column (one page), set by relayout and used for clipping, placement and
     * the derived page size.
     */
    public int columnWidth;
    public int columnHeight;
    /**
     * Horizontal offset that centres the block of columns inside the padded width.
     */
    public int leftInset;
    /**
     * Index of the first visible page; visibleCount pages are shown from here.
     */
    public int pageIndex;
    public int visibleCount;
    public boolean fitToPage;
    public Integer pageLimit;
    public PageSize shownPage;
    public TextLayoutModel textLayout;
    /**
     * Keyed by stroke identity, not equality. It is cleared whenever layout or the visible pages
     * change and pruned to the current strokes in setStrokes.
     */
    public final IdentityHashMap strokeCache;
    public final GestureDetector gestureDetector;
    public AnnotationLayer annotations;
    /**
     * Character offset where each page starts, one entry per entry of lineStarts.
     */
    public List pageStarts;
    public CharSequence text;
    public Mapper onPinch;
    public Mapper onDiagramTapped;
    public SpanSet spanSet;
    public Function2 onPaginated;
    public float textScale;
    public Offset offset;
    public final FileResolver annotationHelper;
    /**
     * Index of the first layout line of each page; page i runs up to the start of page i+1 or to
     * the end of the layout.
     */
    public List lineStarts;
    public List strokes;

    public final void setOnPaginated(Function2 callback) {
        this.onPaginated = callback;
    }

    public final Function2 getOnPaginated() {
        return this.onPaginated;
    }

    /**
     * Only a changed limit triggers relayout, because it caps how many columns fit on screen.
     */
    public final void setPageLimit(Integer pageLimit) {
        if (Equality.areEqual(pageLimit, this.pageLimit)) {
            return;
        }
        this.pageLimit = pageLimit;
        relayout();
    }

    public final Integer getPageLimit() {
        return this.pageLimit;
    }

    /**
     * Column count is the number of 20-em-wide columns that fit, clamped between 1 and the smaller
     * of the arrangement's own cap and pageLimit. For example, width 2000 with text size 40 gives
     * 2000/800 = 2.5, which truncates to 2. In Stacked arrangement the count stays 1.
     */
    public final GridMetrics computeGrid(int availableWidth, int availableHeight) {
        float textSize = this.baseTextSize * this.textScale;
        Arrangement arrangement = this.arrangement;
        Integer pageLimit = this.pageLimit;
        int count = 1;
        if (arrangement != Arrangement.Stacked) {
            count = RangeUtils.coerceIn((int) (availableWidth / (20.0f * textSize)), 1,
                    Math.min(CommonUtils.mapEnumToInt(arrangement), pageLimit != null ? pageLimit.intValue() : Integer.MAX_VALUE));
        }
        // With 2 columns, a gap of 16 and a width of 2000, each column gets (2000 - 16) / 2 = 992
        // pixels.
        int totalGap = (count - 1) * this.columnGap;
        Arrangement current = this.arrangement;
        int columnWidth = current == Arrangement.SideBySide ? (availableWidth - totalGap) / count : availableWidth;
        int columnHeight = current == Arrangement.Stacked ? (availableHeight - totalGap) / count : availableHeight;
        return new GridMetrics(count, columnWidth, columnHeight, textSize);
    }

    /**
     * Returns one rectangle for each visible page that exists and has at least one line, so the
     * list can be shorter than visibleCount or empty.
     */
    public final List buildLineRects() {
        StaticLayout layout = this.staticLayout;
        if (layout == null) {
            return EmptyLists.INSTANCE;
        }
        boolean isRtl = getLayoutDirection() == 1;
        Iterable columns = ExportFactory.until(0, this.visibleCount);
        ArrayList result = new ArrayList();
        Iterator iterator = columns.iterator();
        while (iterator.hasNext()) {
            int columnIndex = ((IntIterator) iterator).nextInt();
            // Column c shows page pageIndex + c; pages past the end are skipped.
            int startIndex = this.pageIndex + columnIndex;
            ProgressCounters rect = null;
            if (startIndex < this.lineStarts.size()) {
                int lineIndex = ((Number) this.lineStarts.get(startIndex)).intValue();
                List lineStarts = this.lineStarts;
                int nextIndex = startIndex + 1;
                // A page ends where the next page starts, and the last page ends at the layout's
                // line count.
                int endLine = ((Number) (nextIndex >= 0 && nextIndex < lineStarts.size()
                        ? lineStarts.get(nextIndex)
                        : Integer.valueOf(layout.getLineCount()))).intValue();
                if (lineIndex < endLine) {
                    int topPx = layout.getLineTop(lineIndex);
                    int columnGap = this.columnGap;
                    ExportResult origin;
                    // Ordinal 0 places columns left to right, mirrored when the layout direction
                    // is RTL so that page order follows reading order. Ordinal 1 places them top
                    // to bottom.
                    switch (this.arrangement.ordinal()) {
                        case 0:
                            if (isRtl) {
                                columnIndex = (this.visibleCount - 1) - columnIndex;
                            }
                            origin = new ExportResult(
                                    Integer.valueOf((this.columnWidth + columnGap) * columnIndex + getPaddingLeft() + this.leftInset),
                                    Integer.valueOf(getPaddingTop()));
                            break;
                        case 1:
                            origin = new ExportResult(
                                    Integer.valueOf(getPaddingLeft() + this.leftInset),
                                    Integer.valueOf((this.columnHeight + columnGap) * columnIndex + getPaddingTop()));
                            break;
                        default:
                            ThrowHelper.noWhenBranchMatched();
                            return null;
                    }
                    int left = ((Number) origin.first).intValue();
                    int top = ((Number) origin.second).intValue();
                    rect = new ProgressCounters();
                    rect.startLine = lineIndex;
                    rect.endLine = endLine;
                    rect.left = left;
                    rect.top = top;
                    // bottom is top plus the pixel height of the page's lines, measured inside the
                    // shared layout.
                    rect.bottom = layout.getLineTop(endLine) + top - topPx;
                    // textTop shifts the whole layout up so that the page's first line lands at
                    // the column top. For example, a first line at layout y 500 in a column at top
                    // 20 gives -480.
                    rect.textTop = top - topPx;
                }
            }
            if (rect != null) {
                result.add(rect);
            }
        }
        return result;
    }

    /**
     * Does nothing until the view has positive padded width and height, so calls made before
     * measurement have no effect; onSizeChanged calls it again later.
     */
    public final void relayout() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        // Landscape-or-square space gives side-by-side columns and portrait space gives stacked
        // ones.
        this.arrangement = availableWidth >= availableHeight ? Arrangement.SideBySide : Arrangement.Stacked;
        GridMetrics grid;
        // In fit-to-page mode the page size is kept in text-size units. findBestScale returns the
        // pixels per unit, which becomes the text size, and the pages per screen.
        if (this.fitToPage) {
            PageSize page = this.shownPage;
            if (page == null) {
                GridMetrics initial = computeGrid(availableWidth, availableHeight);
                double scale = initial.scale;
                // With no page size yet, the computed column is divided by its text size. For
                // example, 800 × 1200 pixels at text size 40 becomes a page of 20 × 30 units.
                page = this.shownPage = new PageSize(initial.width / scale, initial.height / scale);
            }
            FittedPages findBestScale = CommonUtils2.findBestScale(availableWidth, availableHeight, this.columnGap, page, this.arrangement, this.pageLimit);
            double unit = findBestScale.unit;
            int fittedWidth = SharedHelpers.roundDoubleToInt(page.width * unit);
            int fittedHeight = SharedHelpers.roundDoubleToInt(page.height * unit);
            // Fitted sizes are capped at the available space, so rounding can never make a column
            // overflow the view.
            grid = new GridMetrics(findBestScale.perScreen, Math.min(fittedWidth, availableWidth), Math.min(fittedHeight, availableHeight), (float) unit);
        } else {
            grid = computeGrid(availableWidth, availableHeight);
        }
        TextPaint paint = this.textPaint;
        paint.setTextSize(grid.scale);
        int count = grid.count;
        int width = grid.width;
        this.columnWidth = width;
        this.columnHeight = grid.height;
        // Example: width 1000, 2 columns of 480 and a gap of 20 give content 980 and a left inset
        // of 10. In stacked mode only one column width is centred.
        this.leftInset = (availableWidth - (this.arrangement == Arrangement.SideBySide ? width * count + (count - 1) * this.columnGap : width)) / 2;
        CharSequence charSequence = this.text;
        // The whole text is laid out once at column width. Break strategy 1 is the high-quality
        // line breaking, and pages are later cut from this single layout by line index.
        StaticLayout layout = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), paint, this.columnWidth).setBreakStrategy(1).build();
        this.staticLayout = layout;

        CharSequence currentText = this.text;
        LayoutInfo layoutInfo = new LayoutInfo();
        layoutInfo.layout = layout;
        layoutInfo.textSize = paint.getTextSize();
        Spanned spanned = currentText instanceof Spanned ? (Spanned) currentText : null;
        List spanInfos;
        if (spanned != null) {
            Object[] spans = spanned.getSpans(0, spanned.length(), ColorSpan.class);
            ArrayList infos = new ArrayList(spans.length);
            for (int i = 0; i < spans.length; i++) {
                ColorSpan span = (ColorSpan) spans[i];
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                int line = layout.getLineForOffset(spanStart);
                double startX = layout.getPrimaryHorizontal(spanStart);
                double endX;
                if (layout.getLineForOffset(spanEnd) == line) {
                    endX = layout.getPrimaryHorizontal(spanEnd);
                } else {
                    // a span running onto the next line is cut at the end of its first line
                    endX = layout.getLineRight(line);
                }
                SpanInfo info = new SpanInfo();
                info.label = span.label;
                info.line = line;
                // min and max keep left ≤ right even when the primary horizontal positions run
                // right to left.
                info.left = Math.min(startX, endX);
                info.right = Math.max(startX, endX);
                infos.add(info);
            }
            spanInfos = infos;
        } else {
            spanInfos = null;
        }
        layoutInfo.spans = spanInfos == null ? EmptyLists.INSTANCE : spanInfos;
        TextLayoutModel model = new TextLayoutModel();
        model.layoutInfo = layoutInfo;
        model.spanSet = this.spanSet;
        this.textLayout = model;
        // Cached stroke data depends on the old layout, so it is dropped.
        this.strokeCache.clear();

        float textSize = paint.getTextSize();
        FileResolver renderer = this.spanRenderer;
        Paint labelPaint = (TextPaint) renderer.paint;
        // Labels are drawn at 85% of the text size, and one space of that paint separates
        // neighbouring labels.
        labelPaint.setTextSize(textSize * 0.85f);
        CharSequence layoutText = layout.getText();
        Spanned layoutSpanned = layoutText instanceof Spanned ? (Spanned) layoutText : null;
        if (layoutSpanned == null) {
            renderer.labels = EmptyItems.INSTANCE;
        } else {
            float spaceWidth = labelPaint.measureText(" ");
            Object[] labelSpans = layoutSpanned.getSpans(0, layoutSpanned.length(), TextSpan.class);
            SpanComparator comparator = new SpanComparator((byte) 0);
            comparator.target = layoutSpanned;
            if (labelSpans.length != 0) {
                // The span array is copied before sorting with a comparator bound to the text, and
                // is then grouped by the line of each span's start. LinkedHashMap keeps that
                // sorted order within and across lines.
                labelSpans = Arrays.copyOf(labelSpans, labelSpans.length);
                if (labelSpans.length > 1) {
                    Arrays.sort(labelSpans, comparator);
                }
            }
            Iterable sortedSpans = Arrays.asList(labelSpans);
            LinkedHashMap byLine = new LinkedHashMap();
            for (Object span : sortedSpans) {
                Integer line = layout.getLineForOffset(layoutSpanned.getSpanStart((TextSpan) span));
                Object group = byLine.get(line);
                if (group == null) {
                    group = new ArrayList();
                    byLine.put(line, group);
                }
                ((List) group).add(span);
            }
            Map labels = new LinkedHashMap(CapacitiesKt.mapCapacity(byLine.size()));
            for (Map.Entry entry : (Set<Map.Entry>) byLine.entrySet()) {
                Object key = entry.getKey();
                int line = ((Number) entry.getKey()).intValue();
                List group = (List) entry.getValue();
                ArrayList widths = new ArrayList(ListUtils.collectionSizeOrDefault(group, 10));
                Iterator widthIterator = group.iterator();
                while (widthIterator.hasNext()) {
                    widths.add(Float.valueOf(labelPaint.measureText(((TextSpan) widthIterator.next()).text)));
                }
                ArrayList anchors = new ArrayList(ListUtils.collectionSizeOrDefault(group, 10));
                Iterator anchorIterator = group.iterator();
                while (anchorIterator.hasNext()) {
                    // Each label is anchored at the x position of its span's start character.
                    anchors.add(Float.valueOf(layout.getPrimaryHorizontal(layoutSpanned.getSpanStart((TextSpan) anchorIterator.next()))));
                }
                boolean rtl = layout.getParagraphDirection(line) == -1;
                // labels on one line are pushed apart so that they never overlap
                ArrayList positions = new ArrayList();
                ArrayList pairs = CollectionUtils.zip(anchors, widths);
                for (int index = 0; index < pairs.size(); index++) {
                    ExportResult pair = (ExportResult) pairs.get(index);
                    float anchor = ((Number) pair.first).floatValue();
                    float labelWidth = ((Number) pair.second).floatValue();
                    int previousIndex = index - 1;
                    Float previous = (Float) CollectionUtils.getOrNull(positions, previousIndex);
                    float position;
                    if (rtl) {
                        // In an RTL paragraph each label ends at its anchor or one space left of
                        // the previous label's left edge, whichever is further left.
                        position = Math.min(anchor, previous != null ? previous.floatValue() - spaceWidth : anchor) - labelWidth;
                    } else {
                        float minimum;
                        if (previous != null) {
                            minimum = ((Number) widths.get(previousIndex)).floatValue() + spaceWidth + previous.floatValue();
                        } else {
                            minimum = anchor;
                        }
                        // In LTR each label starts at its anchor or one space after the previous
                        // label ends. For example, anchors 0 and 30 with widths 50 and a space of
                        // 10 give positions 0 and max(30, 60) = 60.
                        position = Math.max(anchor, minimum);
                    }
                    positions.add(Float.valueOf(position));
                }
                ArrayList placed = new ArrayList(ListUtils.collectionSizeOrDefault(positions, 10));
                for (int index = 0; index < positions.size(); index++) {
                    // Positions are clamped to keep the label inside the layout width; the inner
                    // max(0, …) keeps the range valid when a label is wider than the column.
                    Float clamped = RangeUtils.coerceIn(((Number) positions.get(index)).floatValue(), 0.0f,
                            Math.max(0.0f, layout.getWidth() - ((Number) widths.get(index)).floatValue()));
                    String label = ((TextSpan) group.get(index)).text;
                    placed.add(new ExportResult(clamped, label));
                }
                labels.put(key, placed);
            }
            renderer.labels = labels;
        }

        IntRange lineRange = ExportFactory.until(0, layout.getLineCount());
        ArrayList lines = new ArrayList(ListUtils.collectionSizeOrDefault(lineRange, 10));
        Iterator iterator = lineRange.iterator();
        // Starting as true makes the first non-blank line of the text a paragraph start.
        boolean previousBlank = true;
        while (iterator.hasNext()) {
            int lineIndex = ((IntIterator) iterator).nextInt();
            // A line counts as blank when its text is only whitespace; a paragraph start is a
            // non-blank line that follows a blank one.
            boolean blank = TextUtilsKt.isBlank(this.text.subSequence(layout.getLineStart(lineIndex), layout.getLineEnd(lineIndex)));
            LineInfo info = new LineInfo();
            info.top = layout.getLineTop(lineIndex);
            info.bottom = layout.getLineBottom(lineIndex);
            info.blank = blank;
            info.paragraphStart = !blank && previousBlank;
            lines.add(info);
            previousBlank = blank;
        }

        int heightPx = this.columnHeight;
        ArrayList starts = CollectionUtilsKt.mutableListOf(new Integer[]{DEFAULT_INDEX});
        int last = DEFAULT_INDEX;
        while (true) {
            LineInfo firstLineInfo = (LineInfo) CollectionUtils.getOrNull(lines, last);
            if (firstLineInfo == null) {
                break;
            }
            int firstTop = firstLineInfo.top;
            int end;
            // first line that no longer fits on the page
            for (end = last; end < lines.size() && ((LineInfo) lines.get(end)).bottom - firstTop <= heightPx; end++) {
            }
            // If all remaining lines fit, the current page is the last one.
            if (end == lines.size()) {
                break;
            }
            // A line taller than the page still gets its own page, so the loop always moves
            // forward.
            if (end == last) {
                end = last + 1;
            }
            // prefer breaking before the last paragraph that starts on this page
            Integer paragraphBreak = null;
            // Only lines after the page's first line are candidates, so a moved break still leaves
            // at least one line on the page.
            for (int candidate = end - 1; candidate >= last + 1; candidate--) {
                if (((LineInfo) lines.get(candidate)).paragraphStart) {
                    paragraphBreak = candidate;
                    break;
                }
            }
            if (paragraphBreak != null) {
                int paragraphLine = paragraphBreak;
                // If the overflowing line already starts a paragraph, the plain break is already
                // at a paragraph boundary and nothing is moved.
                if (((LineInfo) lines.get(end)).paragraphStart) {
                    paragraphBreak = null;
                } else {
                    Integer paragraphEnd = null;
                    Iterator rest = ExportFactory.until(end, lines.size()).iterator();
                    while (rest.hasNext()) {
                        Object index = rest.next();
                        LineInfo info = (LineInfo) lines.get(((Number) index).intValue());
                        // The paragraph that would be moved ends before the first blank line or
                        // new paragraph at or after the overflow point.
                        if (info.blank || info.paragraphStart) {
                            paragraphEnd = (Integer) index;
                            break;
                        }
                    }
                    int lastLine = (paragraphEnd != null ? paragraphEnd.intValue() : lines.size()) - 1;
                    // the paragraph is only moved if it then fits on one page
                    if (((LineInfo) lines.get(lastLine)).bottom - ((LineInfo) lines.get(paragraphLine)).top > heightPx) {
                        paragraphBreak = null;
                    }
                }
            }
            if (paragraphBreak != null) {
                end = paragraphBreak;
            }
            // The next page starts at the first non-blank line from the break onward, so leading
            // blank lines are dropped; if only blank lines remain, pagination stops.
            Integer nextStart = null;
            Iterator remaining = ExportFactory.until(end, lines.size()).iterator();
            while (remaining.hasNext()) {
                Object index = remaining.next();
                if (!((LineInfo) lines.get(((Number) index).intValue())).blank) {
                    nextStart = (Integer) index;
                    break;
                }
            }
            if (nextStart == null) {
                break;
            }
            last = nextStart;
            starts.add(nextStart);
        }
        this.lineStarts = starts;
        ArrayList pageStarts = new ArrayList(ListUtils.collectionSizeOrDefault(starts, 10));
        for (int i = 0; i < starts.size(); i++) {
            int lineIndex = ((Number) starts.get(i)).intValue();
            // Each page start line is turned into a character offset. An empty layout maps to 0.
            pageStarts.add(Integer.valueOf(layout.getLineCount() == 0 ? DEFAULT_INDEX : layout.getLineStart(lineIndex)));
        }
        this.pageStarts = pageStarts;
        Function2 function2 = this.onPaginated;
        if (function2 != null) {
            // Listeners receive the page character offsets and the number of columns per screen.
            function2.invoke(pageStarts, Integer.valueOf(count));
        }
        invalidate();
    }

    public final void setText(CharSequence text, float scale, boolean fitToPage, PageSize customPage) {
        // In fit mode the metrics match when the view is already fitting and the page is unchanged
        // or not given. Otherwise the view must not be fitting and the scale must match.
        boolean sameMetrics = fitToPage ? this.fitToPage && (customPage == null || customPage.equals(this.shownPage)) : !this.fitToPage && scale == this.textScale;
        // Skips work only if the text, the metrics and an existing layout all match; otherwise it
        // always ends in relayout.
        if (text.equals(this.text) && sameMetrics && this.staticLayout != null) {
            return;
        }
        if (fitToPage != this.fitToPage) {
            this.offset = new Offset(0.0, 7);
        }
        this.fitToPage = fitToPage;
        // In fit mode a null customPage keeps the current page size. Outside fit mode the page is
        // cleared, and if fitting is turned on again without a page, relayout derives it anew.
        PageSize pageSize = fitToPage ? customPage == null ? this.shownPage : customPage : null;
        this.shownPage = pageSize;
        // Span-derived state is rebuilt only for new text: markup ranges go into a new SpanSet,
        // and every ColorSpan takes the label paint's color.
        if (!text.equals(this.text)) {
            Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
            List ranges;
            if (spanned == null) {
                ranges = EmptyLists.INSTANCE;
            } else {
                Object[] spans = spanned.getSpans(0, spanned.length(), MarkupSpan.class);
                ArrayList sets = new ArrayList(spans.length);
                for (int i = 0; i < spans.length; i++) {
                    MarkupSpan span = (MarkupSpan) spans[i];
                    sets.add(new IntRange2(spanned.getSpanStart(span), spanned.getSpanEnd(span), 1));
                }
                ranges = sets;
            }
            this.spanSet = new SpanSet(text, ranges);
            Spanned spanned2 = text instanceof Spanned ? (Spanned) text : null;
            if (spanned2 != null) {
                ColorSpan[] colorSpanArr = spanned2.getSpans(0, text.length(), ColorSpan.class);
                if (colorSpanArr != null) {
                    for (int i2 = 0; i2 < colorSpanArr.length; i2++) {
                        colorSpanArr[i2].color = ((TextPaint) this.spanRenderer.paint).getColor();
                    }
                }
            }
        }
        this.text = text;
        this.textScale = scale;
        relayout();
    }

    /**
     * Selects which pages are visible and updates the accessibility text; no relayout is needed
     * because pages are cut from the existing layout.
     */
    public final void setPageRange(int start, int count) {
        if (start != this.pageIndex) {
            this.offset = new Offset(0.0, 7);
        }
        this.pageIndex = start;
        this.visibleCount = count;
        this.strokeCache.clear();
        List pageStarts = this.pageStarts;
        // The described text runs from the first visible page's start to the start of the page
        // after the last visible one, or to the end of the text. For example, with starts [0, 120,
        // 260], start 1 and count 1 give characters 120–260.
        int startChar = ((Number) (start >= 0 && start < pageStarts.size()
                ? pageStarts.get(start)
                : Integer.valueOf(this.text.length()))).intValue();
        List pageStarts2 = this.pageStarts;
        int endIndex = start + count;
        int endChar = ((Number) (endIndex >= 0 && endIndex < pageStarts2.size()
                ? pageStarts2.get(endIndex)
                : Integer.valueOf(this.text.length()))).intValue();
        setContentDescription(this.text.subSequence(startChar, endChar).toString());
        invalidate();
    }

    /**
     * The annotation layer and the cache keep only strokes present in the new list. Membership is
     * by identity, so an equal but distinct stroke object loses its cache entry.
     */
    public final void setStrokes(List strokes) {
        this.strokes = strokes;
        AnnotationLayer annotationLayer = this.annotations;
        if (annotationLayer != null) {
            annotationLayer.retainStrokes(strokes);
        }
        IdentityHashMap alive = new IdentityHashMap();
        Iterator iterator = strokes.iterator();
        while (iterator.hasNext()) {
            alive.put((InkStroke) iterator.next(), Unit.INSTANCE);
        }
        this.strokeCache.keySet().retainAll(alive.keySet());
        invalidate();
    }

    public final Arrangement getArrangement() {
        return this.arrangement;
    }

    public final List<Integer> getPageStarts() {
        return this.pageStarts;
    }

    public final AnnotationLayer getAnnotations() {
        return this.annotations;
    }

    public final void setAnnotations(AnnotationLayer annotationLayer) {
        this.annotations = annotationLayer;
        if (annotationLayer != null) {
            // The layer receives a callback bound to this view's invalidate(), which lets it
            // request redraws.
            annotationLayer.invalidateCallback = new InvalidateRef(0, this, LyricsView.class, "invalidate", "invalidate()V", 0, (byte) 7);
        }
        invalidate();
    }

    public final TextLayoutModel getTextLayout$app() {
        return this.textLayout;
    }

    public final Mapper getOnPinch() {
        return this.onPinch;
    }

    public final void setOnPinch(Mapper onPinch) {
        this.onPinch = onPinch;
    }

    /**
     * Returns the explicit page when set. Otherwise it gives the column size in text-size units,
     * for example 800 px / 40 = 20, or null before the first layout.
     */
    public final PageSize getShownPage() {
        PageSize explicitPage = this.shownPage;
        if (explicitPage != null) {
            return explicitPage;
        }
        if (this.staticLayout == null) {
            return null;
        }
        Paint textPaint = this.textPaint;
        return new PageSize((double) this.columnWidth / textPaint.getTextSize(), (double) this.columnHeight / textPaint.getTextSize());
    }

    public final PathProvider getSurface$app() {
        return this.surface;
    }

    public final PixelSize getViewSize() {
        int width = getWidth();
        int height = getHeight();
        // Each dimension is raised to at least 1 pixel, so the result is never zero before layout.
        return new PixelSize(width < 1 ? 1 : width, height >= 1 ? height : 1);
    }

    public final Mapper getOnDiagramTapped() {
        return this.onDiagramTapped;
    }

    public final void setOnDiagramTapped(Mapper onDiagramTapped) {
        this.onDiagramTapped = onDiagramTapped;
    }

    /**
     * Returns null before the first layout or when no visible page has lines; otherwise it
     * describes the visible columns for stroke rendering.
     */
    public final RenderRequest buildRenderRequest(long timeProvider) {
        TextLayoutModel layout = this.textLayout;
        if (layout != null) {
            Iterable rects = buildLineRects();
            ArrayList lineRects = new ArrayList(ListUtils.collectionSizeOrDefault(rects, 10));
            for (ProgressCounters rect : (Iterable<ProgressCounters>) rects) {
                StrokeParams params = new StrokeParams();
                params.startLine = rect.startLine;
                params.endLine = rect.endLine;
                params.left = rect.left;
                params.textTop = rect.textTop;
                params.top = rect.top;
                params.width = this.columnWidth;
                params.height = this.columnHeight;
                lineRects.add(params);
            }
            if (!lineRects.isEmpty()) {
                float textSize = this.textPaint.getTextSize();
                RenderMode mode = RenderMode.DEFAULT;
                Offset offset = this.offset;
                IdentityHashMap identityHashMap = this.strokeCache;
                FileResolver fileResolver = this.annotationHelper;
                // strokes are stored at a text size of 100
                Matrix matrix = new Matrix();
                // Scale then zoom then pan: a stroke point at x 100 with text size 40, zoom 2 and
                // pan x 10 maps to 100 × 0.4 × 2 + 10 = 90.
                float baseScale = (float) (textSize / 100.0);
                matrix.setScale(baseScale, baseScale);
                float zoom = (float) offset.scale;
                matrix.postScale(zoom, zoom);
                matrix.postTranslate((float) offset.x, (float) offset.y);
                RenderRequest renderRequest = new RenderRequest(0, RenderOptions.INSTANCE, matrix, 100.0, 1.0, 0.12);
                renderRequest.textLayout = layout;
                renderRequest.columns = lineRects;
                renderRequest.textSize = textSize;
                renderRequest.strokeCache = identityHashMap;
                renderRequest.annotationHelper = fileResolver;
                renderRequest.timestamp = timeProvider;
                renderRequest.mode = mode;
                renderRequest.offset = offset;
                return renderRequest;
            }
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Layout layout = this.staticLayout;
        if (layout == null) {
            return;
        }
        Offset offset = this.offset;
        float panXPx = (float) offset.x;
        float panYPx = (float) offset.y;
        // The pan is applied before the zoom, so offset.x and offset.y stay in screen pixels
        // rather than zoomed units.
        int saveTranslate = canvas.save();
        canvas.translate(panXPx, panYPx);
        try {
            float zoomFactor = (float) this.offset.scale;
            canvas.scale(zoomFactor, zoomFactor);
            Iterator it = buildLineRects().iterator();
            while (it.hasNext()) {
                ProgressCounters progressCounters = (ProgressCounters) it.next();
                int left = progressCounters.left;
                int saveColumn = canvas.save();
                // The full layout is drawn for every column, but the clip to the column rectangle
                // shows only that page's lines.
                canvas.clipRect(left, progressCounters.top, this.columnWidth + left, progressCounters.bottom);
                try {
                    int saveLine = canvas.save();
                    canvas.translate(progressCounters.left, progressCounters.textTop);
                    try {
                        layout.draw(canvas);
                        // Labels are drawn with the same translation and clip, limited to the
                        // page's line range.
                        this.spanRenderer.drawRange(canvas, layout, progressCounters.startLine, progressCounters.endLine);
                    } finally {
                        canvas.restoreToCount(saveLine);
                    }
                } finally {
                    canvas.restoreToCount(saveColumn);
                }
            }
        } finally {
            canvas.restoreToCount(saveTranslate);
        }
        AnnotationLayer annotations = this.annotations;
        if (annotations != null) {
            // Annotations are drawn after the pan and zoom are undone, using the surface holder.
            annotations.drawStrokes(canvas, this.surface);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Column sizes depend on the view size, so a size change discards pan and zoom and lays
        // everything out again.
        this.offset = new Offset(0.0, 7);
        relayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        AnnotationLayer annotationLayer = this.annotations;
        // The annotation layer sees each event first, and pinch and tap detection run only for
        // events it does not consume.
        if (annotationLayer == null || !annotationLayer.handleTouchEvent(event, this.surface)) {
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.onTouchEvent(event);
            // Action 1 is ACTION_UP, so each completed gesture not consumed by the annotation
            // layer is reported as a click.
            if (event.getActionMasked() == 1) {
                super.performClick();
            }
        }
        // Always returns true so the view keeps receiving the rest of every gesture.
        return true;
    }

    public LyricsView(Context context) {
        this(context, null);
    }

    /**
     * Index 0 is the first line and first character of the first page.
     */
    public static final int DEFAULT_INDEX = 0;

}
