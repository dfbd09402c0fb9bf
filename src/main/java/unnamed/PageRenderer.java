/*
 * Loads the bitmap for a library card. It uses a saved preview file when the cache key names one;
 * otherwise it paints the first page from the piece's own file. The folder is asked for on every
 * load, so a new folder choice applies to the next request. Every failure ends as
 * CacheValue.Missing rather than an error: no folder, no stream, data that does not decode, or an
 * exception while reading or rendering.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;

/**
 * The library screen's ImageRepository: reads the saved preview images (the "previews/..." files
 * that the metadata names for each piece) from the library folder that folder() returns at the
 * time of the load; without a saved preview it paints one from the piece's file the way the PDF
 * export paints pages (PdfExporter.renderSong): an image page decoded, a PDF's first page
 * rendered, MusicXML laid out by the notation engine (its first page).
 */
public final class PageRenderer implements ImageRepository {
    public final Function0<Uri> folder;
    public final Context context;

    public PageRenderer(Function0<Uri> folder, Context context) {
        folder.getClass();
        context.getClass();
        this.folder = folder;
        this.context = context;
    }

    @Override
    public CacheValue load(Named2 key, CacheKey previewFile) {
        // Read on each call, not at construction, so the folder chosen now is the one used.
        Uri folderUri = folder.invoke();
        // Without a chosen folder there is nothing to read.
        if (folderUri == null) {
            return CacheValue.Missing;
        }
        try {
            DocumentFolder documents = DocumentFolder.fromTreeUri(context, folderUri);
            // A null preview file means no saved preview is named, so the piece file named by the
            // key is painted instead.
            if (previewFile == null) {
                Bitmap painted = paint(documents, key.getName());
                return painted != null ? new CacheValue(painted) : CacheValue.Missing;
            }
            InputStream in = documents.openInputStream(previewFile.path);
            if (in == null) {
                return CacheValue.Missing;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws; decodeStream gives null for data
                // it cannot read, which becomes Missing below.
                in.close();
            }
            return bitmap != null ? new CacheValue(bitmap) : CacheValue.Missing;
        } catch (Exception e) {
            // An unreadable preview shows as none; the card keeps its type icon.
            return CacheValue.Missing;
        }
    }

    /** The first page of the piece whose file is path, about 420 by 594 pixels (a card's 210:297). */
    Bitmap paint(DocumentFolder documents, String path) throws Exception {
        // Extensions are matched in lower case, so "Song.PDF" takes the PDF branch.
        String name = path.toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".pdf")) {
            PdfThumbnails thumbnails = new PdfThumbnails();
            thumbnails.resolver = context.getContentResolver();
            // Renders page 0 of the PDF, its whole area, into a 420 by 594 pixel bitmap.
            return PdfThumbnails.loadPageBitmap(thumbnails, documents.getDocumentUri(path), 0, PdfThumbnails.FULL_RECT, new PixelSize(420, 594));
        }
        InputStream in = documents.openInputStream(path);
        if (in == null) {
            return null;
        }
        byte[] bytes;
        try {
            // The whole file is read into memory, because both the image decoder and the score
            // reader below take bytes.
            bytes = in.readAllBytes();
        } finally {
            in.close();
        }
        // Any file that is neither a PDF nor one of the three MusicXML extensions is decoded as an
        // image.
        if (!name.endsWith(".musicxml") && !name.endsWith(".xml") && !name.endsWith(".mxl")) {
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Images up to 420 wide pass unchanged. Wider ones shrink to width 420 and keep their
            // aspect, so 1000 by 1500 becomes 420 by 630. The height is kept at 1 or more for very
            // wide images.
            return image == null || image.getWidth() <= 420 ? image
                    : Bitmap.createScaledBitmap(image, 420, Math.max(1, image.getHeight() * 420 / image.getWidth()), true);
        }
        // Fonts are initialised before the score is opened and laid out.
        InkEnum.shared.initFonts(context);
        // .mxl bytes are unpacked to the score inside first; .musicxml and .xml bytes go to the
        // reader unchanged.
        ScoreRenderer score = AnnotationGrouper.openScore(context, ByteSources.fromBytes(name.endsWith(".mxl") ? MxlReader.unpack(bytes) : bytes));
        if (score == null) {
            return null;
        }
        try {
            // The score is laid out on 420 by 594 pages; with no page there is nothing to paint.
            if (score.countPages(420, 594, 28, null) < 1) {
                return null;
            }
            // getPage takes 1 for the first page, unlike the 0-based PDF page index above.
            android.graphics.Picture page = score.getPage(1).picture;
            Bitmap bitmap = Bitmap.createBitmap(420, 594, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // The page is filled white first, so the recorded picture is not drawn over
            // transparent pixels.
            canvas.drawColor(android.graphics.Color.WHITE);
            canvas.drawPicture(page);
            return bitmap;
        } finally {
            // The score is closed on every path out of the try, including the early null return.
            score.close();
        }
    }
}
