/*
 * Exports a list of works to a PDF. export creates a PdfDocument and gives a PdfPageWriter the
 * text pages for an optional cover, contents and credits. It calls renderSong for each work in
 * between. renderSong picks one of three paths by the work's viewer category: page images or PDF
 * pages with their ink strokes, notation score pages, or paginated lyrics. Each path hands every
 * page to the writer as a drawer object that keeps a reference to this exporter. The SheetRenderer
 * callbacks read the same untyped fields under other types, and those that draw or finish first
 * check for the UI thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.ink.geometry.MutableBox;

import de.midenor.notenkladde.ui.lyrics.LyricsView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All eight fields are typed Object and cast at each use. A field must hold the type the reading
 * method expects, and the export path and the SheetRenderer callbacks read some fields as
 * different types.
 */
public final class PdfExporter implements SheetRenderer {
    /**
     * DocumentSource whose storage turns file names into Uris and opens their streams.
     */
    public Object documentSource;
    /**
     * Page sources handed to resolvePageSource; collectState reads this field as a HolderRef
     * instead.
     */
    public Object sources;
    /**
     * Mapper from an entry id to that entry's ink strokes; drawStroke reads this field as a
     * DrawCallback.
     */
    public Object annotations;
    /**
     * ViewportSize giving the page area in PageRect units, from which fitPage and renderSong
     * subtract their margins.
     */
    public Object viewport;
    /**
     * Light-mode themed context for strings, resources, decoders and views; drawStroke reads it as
     * a Canvas and reports a state failure when it is null.
     */
    public Object context;
    /**
     * Ink pipeline from InkEnum.createPipeline. drawStrokes draws through it as a StrokeRenderer,
     * and the callbacks invalidate it as a RenderView.
     */
    public Object renderer;
    /**
     * PdfThumbnails that lists a PDF's page sizes and renders single pages to bitmaps.
     */
    public Object thumbnails;
    public Object paint;

    public PdfExporter(Context context, DocumentSource documentSource, List list, Mapper
            strokeCanvasRenderer, ViewportSize viewportSize) {
        // Fails fast with a NullPointerException when the source list is null.
        list.getClass();
        this.documentSource = documentSource;
        this.sources = list;
        this.annotations = strokeCanvasRenderer;
        this.viewport = viewportSize;
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration is copied so that the context's own configuration stays unchanged.
        Configuration configuration2 = new Configuration(configuration);
        // Render with the light (non-night) UI mode.
        configuration2.uiMode = configuration2.uiMode & -49 | 16;
        // Strings and views built from this context follow the light configuration and the fixed
        // theme, whatever mode the device is in.
        this.context = new ContextThemeWrapper(context.createConfigurationContext(configuration2), 2132017779);
        this.renderer = InkEnum.createPipeline(true, new ThrowHelper((byte) 3));
        Object defaultThumbnails = PdfThumbnails.FULL_RECT;
        PdfThumbnails pdfThumbnails = new PdfThumbnails();
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.getClass();
        pdfThumbnails.resolver = contentResolver;
        this.thumbnails = pdfThumbnails;
        // Flags 3 are ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG.
        this.paint = new Paint(3);
    }

    /**
     * Returns when the current thread's looper is the main looper. Otherwise it passes the message
     * and the current thread to ThrowHelper.failStateWithDot.
     */
    public static void assertUiThread() {
        if (Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return;
        }
        ThrowHelper.failStateWithDot("Expected to be running on UI thread, but instead running on ", Thread.currentThread());
    }

    /**
     * Returns the page-size list for one PDF document id, memoised in the caller's map. A missing
     * Uri or a failure in listPages stores the empty list, so that document is not tried again
     * with the same map. renderSong makes a fresh map for each song.
     */
    public static final List loadSizes(LinkedHashMap linkedHashMap, PdfExporter pdfExporter, String str) {
        CacheKey cacheKey = CacheKey.of(str);
        Object objF1 = linkedHashMap.get(cacheKey);
        if (objF1 == null) {
            DocumentSource source = (DocumentSource) pdfExporter.documentSource;
            str.getClass();
            Uri documentUri = source.storage.getDocumentUri(str);
            objF1 = EmptyLists.EMPTY;
            if (documentUri != null) {
                Object objListPages;
                try {
                    objListPages = ((PdfThumbnails) pdfExporter.thumbnails).listPages(documentUri);
                } catch (Throwable e) {
                    // Any throwable becomes a FailureResult value instead of escaping, and the
                    // empty default is then kept.
                    objListPages = ViewDragCallback.failure(e);
                }
                if (!(objListPages instanceof FailureResult)) {
                    objF1 = objListPages;
                }
            }
            linkedHashMap.put(cacheKey, objF1);
        }
        return (List) objF1;
    }

    /**
     * Converts a PageRect at 72 units per inch into pixels at 200 per inch, clamped to 1..4096 on
     * each side. An A4 rect of 595 by 842 gives 595*200/72 = 1652.8, rounded to 1653, and 2338.9,
     * rounded to 2339.
     */
    public static PixelSize toRenderSize(PageRect pageRect) {
        return new PixelSize(ExportFactory.coerceInInt(SharedHelpers.roundDoubleToInt(pageRect.width * 200.0 / 72.0), 1, 4096),
                ExportFactory.coerceInInt(SharedHelpers.roundDoubleToInt(pageRect.height * 200.0 / 72.0), 1, 4096));
    }

    /**
     * The spans cover only the text just appended, starting at the old length. 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not inherit them. The size is rounded
     * to whole pixels, and StyleSpan(1) is bold.
     */
    public static void appendStyledText(SpannableStringBuilder spannableStringBuilder, String str, float f, boolean z) {
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) str);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(SharedHelpers.roundFloatToInt(f)), length, spannableStringBuilder.length(), 33);
        if (z) {
            spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
        }
    }

    /**
     * These hooks report never ready and never dirty; computeBounds only null-checks its box, and
     * clear and prepare do nothing.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isDirty() {
        return false;
    }

    @Override
    public final void computeBounds(MutableBox mutableBox) {
        mutableBox.getClass();
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void prepare() {
    }

    /**
     * Passes the map to the HolderRef, invalidates the renderer, then commits, in that order.
     */
    @Override
    public final void collectState(LinkedHashMap linkedHashMap) {
        HolderRef holderRef = (HolderRef) this.sources;
        holderRef.update(linkedHashMap);
        ((RenderView) this.renderer).invalidate();
        holderRef.commit();
    }

    @Override
    public final void appendPath(Path path) {
        this.viewport = path;
    }

    @Override
    public final void start() {
        assertUiThread();
    }

    /**
     * Needs the UI thread and a Canvas in context. The matrix is concatenated for the callback,
     * and restoreToCount in finally puts the canvas back even when the callback throws. Without a
     * canvas the method reports a state failure instead.
     */
    @Override
    public final void drawStroke(StrokeStyle strokeStyle, Matrix matrix) {
        matrix.getClass();
        assertUiThread();
        Canvas canvas = (Canvas) this.context;
        if (canvas != null) {
            int iSave = canvas.save();
            canvas.concat(matrix);
            try {
                ((DrawCallback) this.annotations).draw(canvas, strokeStyle, matrix);
                return;
            } finally {
                canvas.restoreToCount(iSave);
            }
        }
        ThrowHelper.failState("Can only render during Callback.onDraw.");
    }

    @Override
    public final void finish() {
        assertUiThread();
        ((RenderView) this.renderer).invalidate();
    }

    /**
     * Contents page: a bold heading at size 18, then for each work a blank line and its title at
     * bold 12. When author or instrument is set, a further line joins the non-null ones with a
     * separator string. With author "A" and no instrument that line is just "A"; with neither, no
     * line is added.
     */
    public SpannableStringBuilder buildSongSpans(ArrayList arrayList) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Context context = (ContextThemeWrapper) this.context;
        String string = context.getString(2131951829);
        string.getClass();
        appendStyledText(spannableStringBuilder, string, 18.0f, true);
        String string2 = context.getString(2131951846);
        string2.getClass();
        int size = arrayList.size();
        int i = 0;
        Object objConcat;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ExportWork exportWork = (ExportWork) obj;
            spannableStringBuilder.append("\n\n");
            appendStyledText(spannableStringBuilder, exportWork.item.title, 12.0f, true);
            objConcat = ArrayCopies.listOfNotNull(new String[]{exportWork.author, exportWork.instrument});
            if (((ArrayList) objConcat).isEmpty()) {
                objConcat = null;
            }
            List list = (List) objConcat;
            if (list != null) {
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append((CharSequence) CollectionUtils.joinToString(list, string2, null, null, null, 62));
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Cover page: the name at bold 28, then the played-with line and the date at 16, each after a
     * blank line and only when non-null. The date uses the long localized style of the themed
     * context's first locale.
     */
    public SpannableStringBuilder buildHeader(ExportMetadata exportMetadata) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        appendStyledText(spannableStringBuilder, exportMetadata.name, 28.0f, true);
        String str = exportMetadata.playedWith;
        if (str != null) {
            spannableStringBuilder.append("\n\n");
            appendStyledText(spannableStringBuilder, str, 16.0f, false);
        }
        LocalDate localDate = exportMetadata.date;
        if (localDate != null) {
            spannableStringBuilder.append("\n\n");
            DateTimeFormatter dateTimeFormatterWithLocale = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(((ContextThemeWrapper) this.context).getResources().getConfiguration().getLocales().get(0));
            String str2 = dateTimeFormatterWithLocale.format(localDate);
            str2.getClass();
            appendStyledText(spannableStringBuilder, str2, 16.0f, false);
        }
        return spannableStringBuilder;
    }

    /**
     * For each group, the method concatenates the target's transform, asks the target for the
     * strokes of its source and draws each with that same matrix. The save and restoreToCount pair
     * in finally keeps one group's transform from carrying into the next.
     */
    public void drawStrokes(Canvas canvas, List strokes) {
        Iterator it = strokes.iterator();
        while (it.hasNext()) {
            ResolvedInput strokeGroup = (ResolvedInput) it.next();
            StrokeGroup target = strokeGroup.target;
            Matrix matrix = target.transform;
            int iSave = canvas.save();
            canvas.concat(matrix);
            try {
                InkStroke inkStroke = strokeGroup.source;
                TaggedFunction taggedFunction = new TaggedFunction((byte) 16);
                taggedFunction.target = target;
                // Orders the field writes above before the object is handed on; the same fence
                // follows every such setup below.
                VarHandle.storeStoreFence();
                Iterator it2 = ((List) target.queryStrokes(inkStroke, taggedFunction)).iterator();
                while (it2.hasNext()) {
                    ((StrokeRenderer) this.renderer).drawStroke(canvas, (androidx.ink.strokes.d) it2.next(), matrix, 0.0f);
                }
            } finally {
                canvas.restoreToCount(iSave);
            }
        }
    }

    /**
     * Builds a labelled line from a two-argument format string, the label resource and the value.
     * A null value is replaced by a fallback string, so a missing value still produces a line.
     */
    public String formatField(String str, int i) {
        Context context = (ContextThemeWrapper) this.context;
        String string = context.getString(i);
        if (str == null) {
            str = context.getString(2131952123);
            str.getClass();
        }
        String string2 = context.getString(2131952122, string, str);
        string2.getClass();
        return string2;
    }

    /**
     * Scales a w by h page uniformly into the viewport minus a 56-unit margin (28 per side) and
     * centres it. For a 595 by 842 viewport and a 1000 by 500 page, scale = min(539/1000, 786/500)
     * = 0.539. That gives 539 by 269.5 at left 28, top 286.25. w and h must be positive.
     */
    public PageRect fitPage(double w, double h) {
        ViewportSize viewportSize = (ViewportSize) this.viewport;
        int width = viewportSize.width;
        int height = viewportSize.height;
        double dMin = Math.min((width - 56) / w, (height - 56) / h);
        double d = w * dMin;
        double d2 = h * dMin;
        return new PageRect((width - d) / 2.0d, (height - d2) / 2.0d, d, d2);
    }

    /**
     * Credits page: per entry its title, author, licence and instrument (its part in the set). If any warnings exist a
     * warnings section follows, each with its name, entries and an optional note chosen by warning
     * kind.
     */
    public SpannableStringBuilder buildFooter(PdfExportData pdfExportData) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Context context = (ContextThemeWrapper) this.context;
        String string = context.getString(2131951830);
        string.getClass();
        appendStyledText(spannableStringBuilder, string, 18.0f, true);
        Iterable iterable = pdfExportData.licenses;
        List list = pdfExportData.warnings;
        // Each credit entry gives a bold title, then credit, licence and instrument lines through
        // formatField, each with its fallback when null.
        for (PersonEntry personEntry : (Iterable<PersonEntry>) iterable) {
            spannableStringBuilder.append("\n\n");
            appendStyledText(spannableStringBuilder, personEntry.fragment.opens.title, 12.0f, true);
            spannableStringBuilder.append("\n").append((CharSequence) formatField(personEntry.credit, 2131951757));
            spannableStringBuilder.append("\n").append((CharSequence) formatField(personEntry.license, 2131951769));
            // The part is the instrument the set gives the piece; label holds its author for the warnings.
            String instrument = null;
            // Works are matched to the entry by reference identity, not equals. With several
            // matches the last one's instrument wins; with none, the fallback text is printed.
            for (ExportWork exportWork : (Iterable<ExportWork>) pdfExportData.works) {
                if (exportWork.item == personEntry.fragment.opens) {
                    instrument = exportWork.instrument;
                }
            }
            spannableStringBuilder.append("\n").append((CharSequence) formatField(instrument, 2131951798));
        }
        // The warnings section appears only when there are warnings: a heading, an explanatory
        // line, then one block per item.
        if (!list.isEmpty()) {
            spannableStringBuilder.append("\n\n\n");
            String string2 = context.getString(2131951832);
            string2.getClass();
            appendStyledText(spannableStringBuilder, string2, 18.0f, true);
            spannableStringBuilder.append("\n").append((CharSequence) context.getString(2131951833));
            String string3 = context.getString(2131952163);
            string3.getClass();
            for (FooterItem footerItem : (List<FooterItem>) list) {
                spannableStringBuilder.append("\n\n");
                String str = footerItem.license;
                // A null licence gets a fallback heading.
                if (str == null) {
                    str = context.getString(2131951831);
                    str.getClass();
                }
                appendStyledText(spannableStringBuilder, str, 12.0f, true);
                // Contributors are joined into one line with the separator string.
                spannableStringBuilder.append("\n").append((CharSequence) CollectionUtils.joinToString(footerItem.contributors, string3, null, null, null, 62));
                Affinity kind = footerItem.affinity;
                Integer valueOf;
                // LowAffinity and HighAffinity are compared with equals and each get a fixed note.
                // EnumSymbol kinds pick a note by ordinal: ordinals 0 to 2 get none, and 3 to 9
                // each get their own.
                if (kind.equals(LowAffinity.INSTANCE)) {
                    valueOf = 2131951828;
                } else if (kind.equals(HighAffinity.INSTANCE)) {
                    valueOf = 2131951826;
                } else {
                    if (!(kind instanceof EnumSymbol)) {
                        // Any other affinity type, or an ordinal above 9, goes to
                        // noWhenBranchMatched. If that call returns, the whole method returns null
                        // instead of the built text.
                        ThrowHelper.noWhenBranchMatched();
                        return null;
                    }
                    switch (((EnumSymbol) kind).kind.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                            valueOf = null;
                            break;
                        case 3:
                            valueOf = 2131951824;
                            break;
                        case 4:
                            valueOf = 2131951823;
                            break;
                        case 5:
                            valueOf = 2131951820;
                            break;
                        case 6:
                            valueOf = 2131951822;
                            break;
                        case 7:
                            valueOf = 2131951821;
                            break;
                        case 8:
                            valueOf = 2131951825;
                            break;
                        case 9:
                            valueOf = 2131951827;
                            break;
                        default:
                            ThrowHelper.noWhenBranchMatched();
                            return null;
                    }
                }
                if (valueOf != null) {
                    int iIntValue = valueOf.intValue();
                    spannableStringBuilder.append("\n").append((CharSequence) context.getString(iIntValue));
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Prints the pages of one work through the writer, using one of three paths chosen by the
     * work's viewer category.
     */
    public void renderSong(PdfPageWriter pdfPageWriter, FragmentWrapper fragmentWrapper) {
        // The whole body sits in one try so that rethrow can pass on checked exceptions from the
        // streams.
        try {
            ViewportSize viewportSize = (ViewportSize) this.viewport;
            int height = viewportSize.height;
            int width = viewportSize.width;
            Mapper strokeCanvasRenderer = (Mapper) this.annotations;
            DocumentFolder store = ((DocumentSource) this.documentSource).storage;
            Context context = (ContextThemeWrapper) this.context;
            KeyProvider songFile = fragmentWrapper.type;
            String path = fragmentWrapper.fileName;
            String id = fragmentWrapper.id;
            ViewerKind kind = CommonUtils.toCategory(songFile);
            // Pages is 1, Notation 2 and Lyrics 3 below.
            int iOrdinal = kind == null ? -1 : kind.ordinal() + 1;
            // A work with no category prints nothing.
            if (iOrdinal == -1) {
                return;
            }
            // Pages path: resolvePageSource turns the source list into page references plus a
            // parallel slot list. One cache map is given to the loader and to the loadSizes calls
            // below.
            if (iOrdinal == 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                List pageSources = (List) this.sources;
                PageSizeLoader pageSizeLoader = new PageSizeLoader();
                pageSizeLoader.cache = linkedHashMap;
                pageSizeLoader.exporter = this;
                VarHandle.storeStoreFence();
                PageSourceResult resolvePageSource = CommonUtils2.resolvePageSource(pageSources, id, pageSizeLoader);
                // A null result prints no pages.
                if (resolvePageSource != null) {
                    ArrayList arrayList = resolvePageSource.pages;
                    int size = arrayList.size();
                    int i = 0;
                    int i2 = 0;
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        // i walks the list, i2 is the current page index and i3 the next one; a
                        // negative i2 means the int index overflowed.
                        int i3 = i2 + 1;
                        if (i2 < 0) {
                            CollectionUtilsKt.throwIndexOverflow();
                            throw null;
                        }
                        Named named = (Named) obj;
                        String name = named.getName();
                        name.getClass();
                        // A page whose file has no Uri is skipped.
                        Uri documentUri = store.getDocumentUri(name);
                        // break page leaves only this block, so i2 still advances and later pages
                        // keep their matching slots.
                        page:
                        if (documentUri != null) {
                            PageSlot slot = (PageSlot) resolvePageSource.slots.get(i2);
                            ExportResult exportResult;
                            // Image pages decode through the listener, which must leave the page
                            // rect in sizeHolder. A decode error, or a missing rect (getClass
                            // throws inside the try), skips the page.
                            if (named instanceof ImagePageRef) {
                                Object objF1;
                                try {
                                    ValueHolder sizeHolder = new ValueHolder();
                                    ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), documentUri);
                                    DecodeListener decodeListener = new DecodeListener();
                                    decodeListener.exporter = this;
                                    decodeListener.size = sizeHolder;
                                    VarHandle.storeStoreFence();
                                    Bitmap bitmap = ImageDecoder.decodeBitmap(source, decodeListener);
                                    bitmap.getClass();
                                    Object rect = sizeHolder.value;
                                    rect.getClass();
                                    objF1 = new ExportResult(bitmap, rect);
                                } catch (Throwable e) {
                                    objF1 = ViewDragCallback.failure(e);
                                }
                                if (objF1 instanceof FailureResult) {
                                    objF1 = null;
                                }
                                exportResult = (ExportResult) objF1;
                                if (exportResult == null) {
                                    break page;
                                }
                            } else {
                                // PDF pages take their size from the cached list. A document with
                                // no listed sizes, or an index past its pages, skips the page.
                                if (!(named instanceof PdfPageRef)) {
                                    ThrowHelper.noWhenBranchMatched();
                                    return;
                                }
                                PdfPageRef pdfPageRef = (PdfPageRef) named;
                                AspectRatio aspectRatio = pdfPageRef.crop;
                                List listLoadSizes = loadSizes(linkedHashMap, this, pdfPageRef.documentId);
                                PixelSize pageSize2 = (PixelSize) CollectionUtils.getOrNull(listLoadSizes, pdfPageRef.pageIndex);
                                if (pageSize2 == null) {
                                    break page;
                                }
                                // A crop scales the page size before fitting, and without one the
                                // full size is used. For example, a 612 by 792 page with crop 0.5
                                // by 1.0 is fitted as 306 by 792.
                                double dB = pageSize2.width * (aspectRatio != null ? aspectRatio.getWidth() : 1.0d);
                                double dA = pageSize2.height * (aspectRatio != null ? aspectRatio.getHeight() : 1.0d);
                                PageRect pageRect = fitPage(dB, dA);
                                Object objF12;
                                try {
                                    PdfThumbnails pdfThumbnails = (PdfThumbnails) this.thumbnails;
                                    int pageIndex = pdfPageRef.pageIndex;
                                    AspectRatio crop = pdfPageRef.crop;
                                    // The bitmap is rendered at the fitted rect's size at 200
                                    // pixels per inch, for print, clipped to the crop.
                                    PixelSize renderSize = toRenderSize(pageRect);
                                    pdfThumbnails.getClass();
                                    RenderOptions2 request = new RenderOptions2();
                                    request.pageIndex = pageIndex;
                                    request.clipRect = crop;
                                    request.bitmapSize = renderSize;
                                    request.forPrint = true;
                                    VarHandle.storeStoreFence();
                                    objF12 = (Bitmap) pdfThumbnails.openAndRender(documentUri, request);
                                } catch (Throwable e) {
                                    objF12 = ViewDragCallback.failure(e);
                                }
                                if (objF12 instanceof FailureResult) {
                                    objF12 = null;
                                }
                                Bitmap bitmap = (Bitmap) objF12;
                                if (bitmap == null) {
                                    break page;
                                }
                                exportResult = new ExportResult(bitmap, pageRect);
                            }
                            Bitmap bitmap = (Bitmap) exportResult.first;
                            PageRect pageRect = (PageRect) exportResult.second;
                            PdfPageRef pdfPageRef = named instanceof PdfPageRef ? (PdfPageRef) named : null;
                            // Only PDF pages pass a crop to the drawer; image pages pass null.
                            AspectRatio aspectRatio = pdfPageRef != null ? pdfPageRef.crop : null;
                            // Keeps only those strokes of the slot's entry that are anchored on
                            // the slot's page, compared by equality with a new PageNumber.
                            Iterable iterable = (Iterable) strokeCanvasRenderer.invoke(EntryId.of(slot.entryId));
                            ArrayList arrayList2 = new ArrayList();
                            for (Object obj4 : iterable) {
                                if (Equality.areEqual(((InkStroke) obj4).anchor, new PageNumber(slot.page))) {
                                    arrayList2.add(obj4);
                                }
                            }
                            BitmapCanvasRenderer imagePageDrawer = new BitmapCanvasRenderer();
                            imagePageDrawer.bitmap = bitmap;
                            imagePageDrawer.pageRect = pageRect;
                            imagePageDrawer.pdfExporter = this;
                            imagePageDrawer.aspectRatio = aspectRatio;
                            imagePageDrawer.strokeSettings = slot;
                            imagePageDrawer.strokes = arrayList2;
                            VarHandle.storeStoreFence();
                            pdfPageWriter.printPage(true, imagePageDrawer);
                        }
                        i2 = i3;
                    }
                }
                return;
            }
            // Notation path: reads the file, unpacks MXL, opens a score renderer and prints each
            // score page with the work's strokes. A missing stream, an oversized file or a failed
            // open prints nothing.
            if (iOrdinal == 2) {
                path.getClass();
                InputStream streamOpenInputStream = store.openInputStream(path);
                if (streamOpenInputStream != null) {
                    byte[] bArrReadBytes;
                    // Reads one byte past the size limit so oversized files can be detected.
                    try {
                        bArrReadBytes = streamOpenInputStream.readNBytes(67108865);
                    } catch (Throwable e) {
                        // A read failure closes the stream with the error attached and rethrows
                        // it; on success the stream is closed directly.
                        ThrowableUtil.closeFinally(streamOpenInputStream, e);
                        throw e;
                    }
                    streamOpenInputStream.close();
                    // Files over 67108864 bytes (64 MiB) are dropped. A 64 MiB file reads exactly
                    // that many bytes and passes, while any larger file returns the extra byte and
                    // fails the check.
                    if (bArrReadBytes != null && bArrReadBytes.length <= 67108864) {
                        ScoreFile scoreFile = songFile instanceof ScoreFile ? (ScoreFile) songFile : null;
                        // Only a ScoreFile whose format is MXL goes through MxlReader.unpack;
                        // every other file is used as read.
                        byte[] scoreBytes = (scoreFile != null ? scoreFile.format : null) == ScoreFormat.MXL ? MxlReader.unpack(bArrReadBytes) : bArrReadBytes;
                        // Fonts are initialised on the shared instance before the score is opened.
                        InkEnum.shared.initFonts(context);
                        ScoreRenderer scoreRendererN = AnnotationGrouper.openScore(context, ByteSources.fromBytes(scoreBytes));
                        if (scoreRendererN != null) {
                            try {
                                ValueHolder defaults = ScoreDefaults.holder;
                                // 27.777779 rounds to 28, inside the 1..1000 clamp, so the
                                // renderer is given 28.
                                int iI = ExportFactory.coerceInInt(SharedHelpers.roundFloatToInt(27.777779f), 1, 1000);
                                // The layout area is the viewport minus 56 units, 28 per side,
                                // matching the 28 offsets used for the page item and drawer.
                                width -= 56;
                                height -= 56;
                                int iX0 = scoreRendererN.countPages(width, height, iI, null);
                                List list = (List) strokeCanvasRenderer.invoke(EntryId.of(id));
                                // Pages are 1-based and run up to the count inclusive; a count
                                // below 1 prints none.
                                if (1 <= iX0) {
                                    int i5 = 1;
                                    while (true) {
                                        PageContent page = scoreRendererN.getPage(i5);
                                        Picture picture = page.picture;
                                        List list2 = page.elements;
                                        int iA = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(list2, 10));
                                        // The id map gets at least 16 slots, and items sharing an
                                        // id keep only the last one.
                                        if (iA < 16) {
                                            iA = 16;
                                        }
                                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(iA);
                                        Iterator iterator = list2.iterator();
                                        while (iterator.hasNext()) {
                                            Object obj5 = iterator.next();
                                            linkedHashMap2.put(((Item) obj5).id, obj5);
                                        }
                                        // With 28 this is 28*18/100 = 5.04.
                                        float f = (iI * 18) / 100.0f;
                                        // The single item holds the page picture at offset 28,28
                                        // with the picture's own width and height.
                                        PageLayout pageLayout = new PageLayout(SharedHelpers.singletonListOf(new RenderItem(new TextPicture(list2, f), 28.0f, 28.0f, picture.getWidth(), picture.getHeight())), f, new Matrix(), 0.0d, new IdentityHashMap(), new FileResolver((byte) 26), 0L, new SetOptionsHolder((byte) 13));
                                        PageDrawer scorePageDrawer = new PageDrawer();
                                        scorePageDrawer.offset = 28.0f;
                                        scorePageDrawer.renderer = this;
                                        scorePageDrawer.strokes = list;
                                        scorePageDrawer.picture = page;
                                        scorePageDrawer.layout = pageLayout;
                                        scorePageDrawer.systemItems = linkedHashMap2;
                                        scorePageDrawer.scale = f;
                                        VarHandle.storeStoreFence();
                                        pdfPageWriter.printPage(true, scorePageDrawer);
                                        if (i5 == iX0) {
                                            break;
                                        } else {
                                            i5++;
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // On a throw, the renderer is closed with the error attached and
                                // the error is rethrown. After the last page it is closed with no
                                // error.
                                ThrowableUtil.closeFinally(scoreRendererN, e);
                                throw e;
                            }
                            ThrowableUtil.closeFinally(scoreRendererN, null);
                            return;
                        }
                    }
                }
                return;
            }
            // Any other category goes to noWhenBranchMatched.
            if (iOrdinal != 3) {
                ThrowHelper.noWhenBranchMatched();
                return;
            }
            // Lyrics path: reads the whole file, builds styled text and paginates it in an
            // off-screen LyricsView. It then prints one page per page start.
            path.getClass();
            InputStream streamOpenInputStream2 = store.openInputStream(path);
            if (streamOpenInputStream2 != null) {
                byte[] bArrT0;
                try {
                    bArrT0 = kotlin.io.ByteStreamsKt.readBytes(streamOpenInputStream2);
                } catch (Throwable e) {
                    ThrowableUtil.closeFinally(streamOpenInputStream2, e);
                    throw e;
                }
                streamOpenInputStream2.close();
                // Only a LyricsFormat with a set format is printed.
                LyricsFormat lyricsFormat = songFile instanceof LyricsFormat ? (LyricsFormat) songFile : null;
                if (lyricsFormat != null) {
                    FormatType formatType = lyricsFormat.format;
                    if (formatType != null) {
                        ChordDiagrams chordDiagrams;
                        // Chord diagrams are built only for ChordPro and only while
                        // chord_diagrams_shown is on (default true). Left-handed diagrams default
                        // to off.
                        if (formatType == FormatType.CHORDPRO) {
                            context.getClass();
                            AppPreferences chordPreferences = new AppPreferences(context, (byte) 2);
                            SharedPreferences preferences = chordPreferences.preferences;
                            if (preferences.getBoolean("chord_diagrams_shown", true)) {
                                ChordInstrument instrument = chordPreferences.getChordInstrument();
                                chordDiagrams = new ChordDiagrams(new ChordDiagramRenderer(context).diagramsFor(instrument), instrument,
                                        chordPreferences.loadChordDiagramChoices(instrument),
                                        preferences.getBoolean("chord_diagrams_left_handed", false));
                            } else {
                                chordDiagrams = null;
                            }
                        } else {
                            chordDiagrams = null;
                        }
                        // The bytes are decoded as UTF-8 before styling.
                        SpannableStringBuilder spannableStringBuilderP = ThrowableUtil.buildTabSpannable(context, kotlin.text.StringsKt.decodeToString(bArrT0), formatType, chordDiagrams);
                        // The lyrics are laid out in a pixel area f2 times the viewport minus 96
                        // units (48 per side), and the drawer receives f2 as its scale. For
                        // example, a 595-wide viewport with f2 = 2.0 gives (595 - 96) * 2 = 998
                        // pixels.
                        float f2 = context.getResources().getDimension(2131099817) / 14.0f;
                        width -= 96;
                        int pageWidth = SharedHelpers.roundFloatToInt(width * f2);
                        height -= 96;
                        int pageHeight = SharedHelpers.roundFloatToInt(height * f2);
                        LyricsView lyricsView = new LyricsView(context, null);
                        // The layout direction is RTL (1) when the text's first strong character
                        // is right-to-left, else LTR (0).
                        lyricsView.setLayoutDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(spannableStringBuilderP, 0, spannableStringBuilderP.length()) ? 1 : 0);
                        lyricsView.setPageLimit(1);
                        // 1073741824 is MeasureSpec.EXACTLY, so the view is fixed at the page size
                        // in both directions.
                        lyricsView.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(pageHeight, 1073741824));
                        lyricsView.layout(0, 0, pageWidth, pageHeight);
                        lyricsView.setText(spannableStringBuilderP, 1.0f, false, null);
                        lyricsView.setStrokes((List) strokeCanvasRenderer.invoke(EntryId.of(id)));
                        // One view serves every page: setPageRange moves it to page i6 before each
                        // drawer is printed.
                        int size2 = lyricsView.getPageStarts().size();
                        for (int i6 = 0; i6 < size2; i6++) {
                            lyricsView.setPageRange(i6, 1);
                            LyricsScaleDrawer lyricsPageDrawer = new LyricsScaleDrawer();
                            lyricsPageDrawer.scale = f2;
                            lyricsPageDrawer.lyricsView = lyricsView;
                            lyricsPageDrawer.surfaceOverlay = this;
                            VarHandle.storeStoreFence();
                            pdfPageWriter.printPage(true, lyricsPageDrawer);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw of its result only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes pages in a fixed order: the cover when metadata exists, the contents when requested,
     * every work in list order, then the credits when requested. The document is written to the
     * stream only after the last page.
     */
    public void export(PdfExportData pdfExportData, FileOutputStream fileOutputStream) throws IOException {
        ArrayList arrayList = pdfExportData.works;
        PdfDocument pdfDocument = new PdfDocument();
        try {
            PdfPageWriter pdfPageWriter = new PdfPageWriter();
            pdfPageWriter.layoutHost = this;
            pdfPageWriter.document = pdfDocument;
            // Anti-aliased (flag 1) centre-aligned text paint of size 9, handed to the writer.
            TextPaint textPaint = new TextPaint(1);
            textPaint.setTextSize(9.0f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            pdfPageWriter.paint = textPaint;
            VarHandle.storeStoreFence();
            ExportMetadata exportMetadata = pdfExportData.cover;
            if (exportMetadata != null) {
                pdfPageWriter.printText(buildHeader(exportMetadata), true, false);
            }
            if (pdfExportData.contents) {
                pdfPageWriter.printText(buildSongSpans(arrayList), false, true);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                renderSong(pdfPageWriter, ((ExportWork) it.next()).item);
            }
            if (pdfExportData.licensePage) {
                pdfPageWriter.printText(buildFooter(pdfExportData), false, true);
            }
            pdfDocument.writeTo(fileOutputStream);
        } finally {
            pdfDocument.close();
        }
    }

    /**
     * Leaves every field null; methods that cast and use the fields need them set first.
     */
    public PdfExporter() {
    }

    /**
     * Throws the given throwable unchanged. The unchecked cast to T lets checked exceptions leave
     * methods that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
