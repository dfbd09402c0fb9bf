/*
 * Unzips the whole archive into memory, keyed by entry name, then picks the score: the entry the
 * container's first matching full-path names, if it exists, else the first entry outside META-INF
 * in archive order. Only an I/O failure while reading, or having no candidate at all, raises
 * ParseException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads compressed MusicXML (.mxl): a zip archive whose META-INF/container.xml names the score
 * file (its first rootfile's full-path).
 */
public final class MxlReader {
    private static final Pattern FULL_PATH = Pattern.compile("<rootfile[^>]*\\sfull-path\\s*=\\s*\"([^\"]+)\"");

    private MxlReader() {
    }

    /**
     * The MusicXML bytes of the score in archive: the file container.xml names, or without a
     * container the first file outside META-INF.
     *
     * @throws ParseException when archive is no zip or holds no score
     */
    public static byte[] unpack(byte[] archive) throws ParseException {
        // LinkedHashMap keeps archive order, which the fallback loop below relies on.
        Map files = new LinkedHashMap();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    // readAllBytes reads only the current entry, up to its end.
                    files.put(entry.getName(), zip.readAllBytes());
                }
            }
        } catch (IOException e) {
            throw new ParseException(e);
        }
        byte[] container = (byte[]) files.get("META-INF/container.xml");
        if (container != null) {
            Matcher matcher = FULL_PATH.matcher(new String(container, StandardCharsets.UTF_8));
            // Finds the first rootfile element with a double-quoted full-path; a path that names
            // no stored entry falls through to the fallback rather than failing.
            if (matcher.find()) {
                byte[] score = (byte[]) files.get(matcher.group(1));
                if (score != null) {
                    return score;
                }
            }
        }
        for (Object name : files.keySet()) {
            if (!((String) name).startsWith("META-INF/")) {
                return (byte[]) files.get(name);
            }
        }
        // Reached when the archive holds no file entries outside META-INF, or none at all.
        throw new ParseException(null);
    }
}
