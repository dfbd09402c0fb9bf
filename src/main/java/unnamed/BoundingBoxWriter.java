/*
 * Fills in glyph bounding-box entries in a font XML file by measuring characters with an Android
 * Paint. writeBoundingBoxes reads the whole file as text and takes the requested code points. It
 * filters them against the hex code points found by the GLYPH pattern and measures each remaining
 * one with one of four bundled typefaces, sized to the file's units per em. It then inserts the
 * formatted entries before the closing bounding-boxes tag and writes the result through a
 * temporary file. copyAssets separately mirrors an asset path, whether a file or a directory tree,
 * onto local storage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * Adds missing bounding boxes information
 */
public final class BoundingBoxWriter {
    public static final BoundingBoxWriter INSTANCE = new BoundingBoxWriter();

    /**
     * Four family names paired with bold and italic flags, covering every combination of the two.
     */
    public static final List FONTS = ListFactory.listOf(new FontEntry[]{
            new FontEntry("Times", Boolean.FALSE, Boolean.FALSE),
            new FontEntry("Times-bold", Boolean.TRUE, Boolean.FALSE),
            new FontEntry("Times-italic", Boolean.FALSE, Boolean.TRUE),
            new FontEntry("Times-bold-italic", Boolean.TRUE, Boolean.TRUE)});

    public static void writeBoundingBoxes(
            final Context context,
            final File target,
            final CharSequence missing,
            final boolean bold,
            final boolean italic) throws IOException {
        // A target that is not an existing regular file is left alone, and no exception is raised.
        if (target.isFile()) {
            final Charset inputCharset = TextEncoding.CHARSET;
            String xml;
            try (final var reader =
                         new InputStreamReader(
                                 new FileInputStream(target),
                                 inputCharset)) {
                xml = TextStreams.readText(reader);
            }

            // Each match's first group holds hex digits, so a match with the digits "41" records
            // code point 65.
            final MappedSequence matches = RegexUtils.findAll(BoundingBoxPatterns.GLYPH, xml);
            final HashSet knownAndWantedCodePoints = new HashSet<>();
            final Iterator matchIterator = matches.iterator();
            while (matchIterator.hasNext()) {
                final String digits =
                        (String) ((GroupValues) ((RegexMatch) matchIterator.next()).groupValues()).get(1);
                SharedHelpers.checkRadix(16);
                knownAndWantedCodePoints.add(Integer.parseInt(digits, 16));
            }

            // An empty missing sequence is wrapped as the shared empty sequence rather than as an
            // array-backed one.
            final int[] missingArray = missing.codePoints().toArray();
            final ValueSequence missingSequence;
            if (missingArray.length == 0) {
                missingSequence = EmptyValues.INSTANCE;
            } else {
                final KindedSequence arraySequence = new KindedSequence((byte) 0);
                arraySequence.items = missingArray;
                missingSequence = arraySequence;
            }
            // keeps only code points that appear in the file
            final PredicateLambda isKnown = new PredicateLambda((byte) 24);
            isKnown.captured = knownAndWantedCodePoints;
            final FilteredSequence missingCodePoints = new FilteredSequence(missingSequence, true, isKnown);
            final TransformLambda transform = new TransformLambda((byte) 23);
            final MappedSequence mappedCodePoints = new MappedSequence((byte) 1);
            mappedCodePoints.source = missingCodePoints;
            mappedCodePoints.mapper = transform;
            final List codePoints = Sequences.toList(mappedCodePoints);
            // With nothing to measure, the file is not rewritten at all.
            if (codePoints.isEmpty()) return;

            final var paint = new Paint();
            final int fontId;
            // Bold and italic together is tested first so that case never falls into the bold-only
            // or italic-only branch; each branch picks one resource id for FontLoader.
            if (bold && italic) {
                fontId = 2131230721;
            } else if (bold) {
                fontId = 2131230720;
            } else if (italic) {
                fontId = 2131230722;
            } else {
                fontId = 2131230723;
            }
            final Typeface typeface = FontLoader.getFont(context, fontId);
            // Without the typeface no boxes can be measured, so the method logs and leaves the
            // file unchanged.
            if (typeface == null) {
                LogUtils.log("Font " + fontId + " missing");
                return;
            }
            paint.setTypeface(typeface);
            final RegexMatch unitsMatch = RegexUtils.find(BoundingBoxPatterns.UNITS_PER_EM, xml);
            String unitsDigits;
            final int unitsPerEm;
            // Measurements are taken at a text size equal to the file's units per em, so they come
            // out in font units; a file without that value is measured at 2048.
            if (unitsMatch != null
                    && (unitsDigits = (String) ((GroupValues) unitsMatch.groupValues()).get(1)) != null) {
                unitsPerEm = Integer.parseInt(unitsDigits);
            } else {
                unitsPerEm = 2048;
            }
            paint.setTextSize(unitsPerEm);
            final var bounds = new Rect();
            final int capacity = MapSizing.mapCapacity(CollectionSizes.collectionSizeOrDefault(codePoints, 10));
            final LinkedHashMap boxes = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
            // The map is keyed by code point and keeps list order, so a repeated code point
            // produces a single entry.
            for (final Object codePoint : codePoints) {
                final var str = new String(Character.toChars(((Number) codePoint).intValue()));
                paint.getTextBounds(str, 0, str.length(), bounds);
                final Box box = new Box();
                box.left = bounds.left;
                // Android text bounds grow downward, so negating the bottom turns a descent of 12
                // below the baseline into -12.0.
                box.bottom = -(double) bounds.bottom;
                box.width = bounds.width();
                box.height = bounds.height();
                // The advance is the horizontal width measureText reports, which can differ from
                // the ink width held in bounds.
                box.advance = paint.measureText(str);
                boxes.put(codePoint, box);
            }
            // Writing goes to a sibling file ending in ".new", which is renamed over the target
            // afterwards, so the original stays intact if writing throws.
            final var tempFile = new File(target.getParentFile(), target.getName() + ".new");
            if (!boxes.isEmpty()) {
                final String newEntries =
                        JoinUtils.joinToString(boxes.entrySet(), "", null, null, new BoxEntryFormatter((byte) 0), 30);
                final var boundingBoxesEndTag = "</bounding-boxes>";
                // New entries go directly before the closing tag, after any entries already
                // present.
                final int end = StringSearch.indexOf(xml, boundingBoxesEndTag);
                xml =
                        xml.substring(0, end)
                                + newEntries
                                + xml.substring(end);
            }

            final Charset outputCharset = TextEncoding.CHARSET;
            try (final var stream = new FileOutputStream(tempFile)) {
                StreamWriters.writeText(stream, xml, outputCharset);
            }
            //noinspection ResultOfMethodCallIgnored
            tempFile.renameTo(target);
        }
    }

    /**
     * Copies an asset, or recursively an asset directory, to target. A path whose listing is null
     * or empty is opened as a single file after its parent directories are created.
     */
    public static void copyAssets(final Context context, final String path, final File target)
            throws IOException {
        var contents = context.getAssets().list(path);
        if (contents == null) contents = new String[]{};
        if (contents.length == 0) {
            final var parentFile = target.getParentFile();
            if (parentFile != null) {
                //noinspection ResultOfMethodCallIgnored
                parentFile.mkdirs();
            }
            try (final InputStream open = context.getAssets().open(path)) {
                try (final var fileOutputStream = new FileOutputStream(target)) {
                    CornerStyle.copyStream(open, fileOutputStream);
                }
            }
        } else {
            //noinspection ResultOfMethodCallIgnored
            target.mkdirs();
            // Each child keeps its name, and its asset path is joined with "/", the separator
            // asset paths use.
            for (final var name : contents) {
                copyAssets(
                        context,
                        path + "/" + name,
                        new File(target, name));
            }
        }
    }
}
