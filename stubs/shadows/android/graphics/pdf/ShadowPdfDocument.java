/*
 * Each started page is drawn on a white bitmap while the canvas records every text run. When the
 * page is finished, that bitmap and its runs become one PDFBox page; writeTo saves the document
 * and close closes it. The bitmap and the run list belong to the page started last, so each
 * finishPage must follow its own startPage.
 */
package android.graphics.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in (a Robolectric shadow) for the platform's PdfDocument, whose native part
 * Robolectric lacks: each started page draws on a canvas over a white bitmap of the page's size,
 * and each finished page becomes one page of a real PDF showing that bitmap, written with Apache
 * PDFBox. As on the platform, the text drawn on a page stays text: each run lies, invisible,
 * over the bitmap where it was drawn, so a PDF reader finds it.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject private PdfDocument real;
    private final PDDocument pdf = new PDDocument();
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private Bitmap bitmap;
    /** The text runs drawn on the current page: x, y (on the page) and the text. */
    private final List<Object[]> runs = new ArrayList<>();
    private final PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The platform throws IllegalStateException when the document is closed or the previous
        // page is unfinished; this starts a new page anyway.
        bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        runs.clear();
        Canvas canvas = new Canvas(bitmap) {
            /** How deep draw calls stand in one another: a run drawn by another (as text hands itself on) is kept once. */
            int nested;

            void keep(CharSequence text, float x, float y, Runnable draw) {
                if (nested == 0) {
                    float[] at = {x, y};
                    getMatrix().mapPoints(at);
                    runs.add(new Object[]{at[0], at[1], text.toString()});
                }
                nested++;
                try {
                    draw.run();
                } finally {
                    nested--;
                }
            }

            @Override public void drawText(String text, float x, float y, Paint paint) {
                keep(text, x, y, () -> super.drawText(text, x, y, paint));
            }

            @Override public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                keep(text.substring(start, end), x, y, () -> super.drawText(text, start, end, x, y, paint));
            }

            @Override public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                keep(text.subSequence(start, end), x, y, () -> super.drawText(text, start, end, x, y, paint));
            }

            @Override public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                keep(new String(text, index, count), x, y, () -> super.drawText(text, index, count, x, y, paint));
            }

            @Override public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
                    boolean isRtl, Paint paint) {
                keep(new String(text, index, count), x, y,
                        () -> super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint));
            }

            @Override public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
                    boolean isRtl, Paint paint) {
                keep(text.subSequence(start, end), x, y,
                        () -> super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint));
            }
        };
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        PDPage pdfPage = new PDPage(new PDRectangle(width, height));
        pdf.addPage(pdfPage);
        try (PDPageContentStream content = new PDPageContentStream(pdf, pdfPage)) {
            // Everything but text becomes pixels here, where the platform writes vector content.
            // The hidden text is always 10-point Helvetica, whatever the paint's size or typeface.
            content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
            for (Object[] run : runs) {
                content.beginText();
                content.setFont(font, 10);
                content.setRenderingMode(RenderingMode.NEITHER);
                content.newLineAtOffset((Float) run[0], height - (Float) run[1]);
                // Helvetica has no glyph for some characters; those stand as "?".
                content.showText(((String) run[2]).replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?"));
                content.endText();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pages.add(page.getInfo());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        pdf.save(out);
    }

    @Implementation
    protected void close() {
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(real, "mCloseGuard"), "close");
        try {
            pdf.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
