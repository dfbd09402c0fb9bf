// Host stand-in (Robolectric shadow) for android.graphics.pdf.PdfRenderer and its Page, which
// Robolectric cannot run (no PDFium): it hands on to Apache PDFBox. Pages measure in points, one
// page is open at a time, and render draws the page through the given matrix onto the bitmap.
package android.graphics.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject PdfRenderer real;
    ParcelFileDescriptor input;
    PDDocument document;
    PdfRenderer.Page openPage;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) { }
        try {
            document = Loader.loadPDF(bytes.array());
        } catch (InvalidPasswordException e) {
            throw new SecurityException("password required or incorrect password", e);
        }
        this.input = input;
    }

    @Implementation
    protected int getPageCount() {
        if (document == null) throw new IllegalStateException("Already closed");
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (openPage != null) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= getPageCount()) throw new IllegalArgumentException("Invalid page index");
        openPage = Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{real, index});
        return openPage;
    }

    @Implementation
    protected void close() {
        // The platform also refuses to close while a page is still open; here the document closes
        // even then.
        if (document == null) throw new IllegalStateException("Already closed");
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
        }
        document = null;
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowPdfRenderer renderer;
        int index, width, height;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
            renderer = Shadow.extract(outer);
            this.index = index;
            PDRectangle box = renderer.document.getPage(index).getCropBox();
            boolean turned = renderer.document.getPage(index).getRotation() % 180 != 0;
            width = Math.round(turned ? box.getHeight() : box.getWidth());
            height = Math.round(turned ? box.getWidth() : box.getHeight());
        }

        @Implementation protected int getIndex() { return index; }
        @Implementation protected int getWidth() { return width; }
        @Implementation protected int getHeight() { return height; }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (renderer.openPage == null) throw new IllegalStateException("Already closed");
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            if (transform == null) {
                transform = new Matrix();
                transform.postScale((float) clip.width() / width, (float) clip.height() / height);
                transform.postTranslate(clip.left, clip.top);
            }
            float[] m = new float[9];
            transform.getValues(m);
            int w = destination.getWidth(), h = destination.getHeight();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setBackground(new java.awt.Color(0, true)); // PDFBox clears the page with it: the bitmap shows through
            g.clipRect(clip.left, clip.top, clip.width(), clip.height());
            g.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X], m[Matrix.MSCALE_Y],
                    m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
            try {
                new PDFRenderer(renderer.document).renderPageToGraphics(index, g);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                g.dispose();
            }
            int[] drawn = image.getRGB(0, 0, w, h, null, 0, w), pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) pixels[i] = over(drawn[i], pixels[i]);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        /** Source-over of one ARGB pixel on another. */
        static int over(int src, int dst) {
            int a = src >>> 24;
            if (a == 255 || a == 0) return a == 0 ? dst : src;
            int da = (dst >>> 24) * (255 - a) / 255, oa = a + da, out = oa << 24;
            for (int s = 0; s <= 16; s += 8)
                out |= ((((src >> s) & 255) * a + ((dst >> s) & 255) * da) / oa) << s;
            return out;
        }

        @Implementation
        protected void close() {
            if (renderer.openPage == null) throw new IllegalStateException("Already closed");
            renderer.openPage = null;
        }
    }
}
