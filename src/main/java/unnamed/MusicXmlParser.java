/*
 * Turns a score document stream into RawMetadata. parseScore fills a handler with empty
 * collections and runs SvgReader over the stream with it. It then rejects documents whose root
 * name is not in KNOWN_ROOTS. Finally it folds titles, work number, creators, rights and
 * miscellaneous fields into one notes text, and deduplicates composers and directions. SAX, I/O
 * and parser-configuration failures are rethrown as ParseException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class MusicXmlParser {
    // Key names in circle-of-fifths order, from seven flats to seven sharps.
    public static final List keyNamesWithFlats = CollectionUtilsKt.listOf(new String[]{"Cb", "Gb", "Db", "Ab", "Eb", "Bb", "F", "C", "G", "D", "A", "E", "B", "F#", "C#"});
    /**
     * Also fifteen names a fifth apart, running from Ab to A#. Its middle index 7 holds A, where
     * the flat list holds C.
     */
    public static final List keyNamesWithSharps = CollectionUtilsKt.listOf(new String[]{"Ab", "Eb", "Bb", "F", "C", "G", "D", "A", "E", "B", "F#", "C#", "G#", "D#", "A#"});

    public static final RawMetadata parseScore(ByteArrayInputStream byteArrayInputStream) throws ParseException {
        MusicXmlHandler musicXmlHandler = new MusicXmlHandler();
        musicXmlHandler.elementStack = new ArrayMap();
        musicXmlHandler.textBuffer = new StringBuilder();
        musicXmlHandler.composers = new ArrayList();
        ArrayList creators = new ArrayList();
        musicXmlHandler.creators = creators;
        ArrayList rights = new ArrayList();
        musicXmlHandler.rights = rights;
        musicXmlHandler.miscFields = new ArrayList();
        musicXmlHandler.keys = new ArrayList();
        musicXmlHandler.directions = new ArrayList();
        // Publishes the handler's initialised collections before the handler is given to the
        // parser.
        VarHandle.storeStoreFence();
        try {
            SvgReader.parse(byteArrayInputStream, musicXmlHandler);
        } catch (SAXException e) {
            throw new ParseException(e);
        } catch (IOException e) {
            throw new ParseException(e);
        } catch (ParserConfigurationException e) {
            throw new ParseException(e);
        }
        // An unrecognised root aborts the parse with a ParseException that has no cause.
        if (!CollectionUtils.contains(SupportedVersions.KNOWN_ROOTS, musicXmlHandler.rootName)) {
            throw new ParseException((Throwable) null);
        }
        // The title prefers workTitle and falls back to movementTitle.
        String title = musicXmlHandler.workTitle;
        if (title == null) {
            title = musicXmlHandler.movementTitle;
        }
        // movementTitle becomes a separate note only when both titles exist, because otherwise it
        // is already the title. For example, work "Suite" with movement "Allegro" gives the title
        // Suite and a "movement-title: Allegro" line.
        String movementTitle = musicXmlHandler.movementTitle;
        if (movementTitle == null || musicXmlHandler.workTitle == null) {
            movementTitle = null;
        }
        String workNumber = musicXmlHandler.workNumber;
        // Header lines are the work-number and movement-title lines with nulls dropped, followed
        // by the creators in list order.
        ArrayList headerLines = CollectionUtils.plus(ArrayCopies.listOfNotNull(new String[]{workNumber != null ? "work-number: ".concat(workNumber) : null, movementTitle != null ? "movement-title: ".concat(movementTitle) : null}), creators);
        ArrayList rightsLines = new ArrayList(ListUtils.sizeOrDefault(rights, 10));
        Iterator it = rights.iterator();
        while (it.hasNext()) {
            rightsLines.add("rights: " + ((String) it.next()));
        }
        // Notes are ordered as header lines, then rights lines, then miscellaneous fields, joined
        // with newlines below.
        ArrayList lines = CollectionUtils.plus(CollectionUtils.plus(headerLines, rightsLines), musicXmlHandler.miscFields);
        ArrayList composers = musicXmlHandler.composers;
        composers.getClass();
        // Composers pass through toLinkedSet to remove duplicates and are joined with ", ". An
        // empty result becomes null, and so does an empty notes text.
        String composerText = CollectionUtils.joinToString(CollectionUtils.toList(CollectionUtils.toLinkedSet(composers)), ", ", null, null, null, 62);
        if (composerText.length() == 0) {
            composerText = null;
        }
        String notes = CollectionUtils.joinToString(lines, "\n", null, null, null, 62);
        if (notes.length() == 0) {
            notes = null;
        }
        ArrayList keys = musicXmlHandler.keys;
        ArrayList directions = musicXmlHandler.directions;
        directions.getClass();
        // Directions are deduplicated the same way. Keys and timeSignature go into ExtraFields
        // unchanged.
        return new RawMetadata(composerText, title, null, null, CoroutineFailure.INSTANCE, notes, null, null, new ExtraFields(keys, CollectionUtils.toList(CollectionUtils.toLinkedSet(directions)), null, musicXmlHandler.timeSignature, null, 52), EmptyLists.INSTANCE);
    }
}
