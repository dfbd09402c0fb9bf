/*
 * Writes text into a PdfDocument page by page. printText lays the text out once with StaticLayout
 * inside 48-unit margins, then either hands the whole layout to one centered page or cuts it into
 * runs of whole lines that fit the content height. printPage numbers each page, starts it at the
 * viewport size, lets the given drawer paint on its canvas, optionally stamps the number and
 * always finishes the page. pageNumber persists across calls, so numbering continues through
 * several printText calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;

import java.lang.invoke.VarHandle;
import java.util.Arrays;

public final class PdfPageWriter {
    public PdfExporter layoutHost;
    public PdfDocument document;
    public TextPaint paint;
    public int pageNumber;

    public final void printText(final SpannableStringBuilder text, final boolean centered, final boolean showPageNumber) {
        final ViewportSize pageSize = (ViewportSize) this.layoutHost.viewport;
        final int contentWidth = pageSize.width - 2 * 48;
        final int contentHeight = pageSize.height - 2 * 48;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the body text is fixed at 11 units, and the paint field
        // is used only for page numbers.
        final TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(11.0f);
        final StaticLayout layout = (StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, contentWidth)).setAlignment((centered ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)).build();
        // Centered text is never split, so the whole layout goes to one page.
        if (centered) {
            final CenteredLayoutDrawer drawer = new CenteredLayoutDrawer();
            drawer.height = contentHeight;
            drawer.layout = layout;
            VarHandle.storeStoreFence();
            this.printPage(showPageNumber, drawer);
            return;
        }
        int i = 0;
        final int lineCount = layout.getLineCount();
        while (i < lineCount) {
            final int lineTop = layout.getLineTop(i);
            int lastLine = i;
            // Lines are added while the candidate line's bottom stays within contentHeight of this
            // page's first line top; with contentHeight 700 and 20-unit lines, 35 lines fit, so
            // the slice runs from top 0 to 700.
            while (lastLine < layout.getLineCount() && layout.getLineBottom(lastLine) - lineTop <= contentHeight) {
                ++lastLine;
            }
            // a single line taller than the page still gets a page of its own
            if (lastLine == i) {
                ++i;
            }
            else {
                i = lastLine;
            }
            // When i equals lineCount, getLineTop returns the bottom of the last line, so the
            // final slice ends at the bottom of the text.
            final int lineTop2 = layout.getLineTop(i);
            final TextLayoutDrawer slice = new TextLayoutDrawer();
            slice.top = lineTop;
            slice.right = contentWidth;
            slice.bottom = lineTop2;
            slice.layout = layout;
            VarHandle.storeStoreFence();
            this.printPage(showPageNumber, slice);
        }
    }

    public final void printPage(final boolean showPageNumber, final Mapper block) {
        // The counter is incremented before the page starts, so starting from 0 the first page is
        // number 1.
        ++this.pageNumber;
        final PdfDocument document = this.document;
        final ViewportSize pageSize = (ViewportSize) this.layoutHost.viewport;
        final PdfDocument.Page startPage = document.startPage(new PdfDocument.PageInfo.Builder(pageSize.width, pageSize.height, this.pageNumber).create());
        try {
            final Canvas canvas = startPage.getCanvas();
            block.invoke(canvas);
            if (showPageNumber) {
                // The number is formatted with the first configured locale, so its digits follow
                // that locale.
                final String format = String.format(((ContextThemeWrapper) this.layoutHost.context).getResources().getConfiguration().getLocales().get(0), "%d", Arrays.copyOf(new Object[] { this.pageNumber }, 1));
                final ViewportSize numberPageSize = (ViewportSize) this.layoutHost.viewport;
                // The number is drawn horizontally centered, 14 units above the page bottom, with
                // the paint field.
                startPage.getCanvas().drawText(format, numberPageSize.width / 2.0f, numberPageSize.height - 14.0f, this.paint);
            }
        }
        finally {
            // finishPage runs even when the drawer throws, so the page is closed before the
            // exception propagates.
            document.finishPage(startPage);
        }
    }
}
