/*
 * Builds names for files placed in the library folder. uniqueName picks a path that avoids the
 * existing ones, baseName turns a picked file's name into the base it is stored under, and
 * hasPdfSignature checks a stream's first bytes. The three methods are static and share no state.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Names of files in the library folder.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * The path folder/base.extension, or, when a file of that name exists already (the paths in
     * used, compared ignoring case), the first free one of folder/base (2).extension,
     * folder/base (3).extension and so on. An empty folder or extension is left out.
     */
    public static String uniqueName(String folder, String base, String extension, List used) {
        // The used paths are lowercased once into a set, so each candidate check is a single
        // lookup and case never decides a clash; every element of used must be a CacheKey.
        Set taken = new HashSet();
        for (Object key : used) {
            taken.add(((CacheKey) key).value.toLowerCase(Locale.ROOT));
        }
        String prefix = folder.isEmpty() ? "" : folder + "/";
        String suffix = extension.isEmpty() ? "" : "." + extension;
        String candidate = prefix + base + suffix;
        // Example: folder "Scores", base "Song" and extension "pdf" with "scores/song.pdf" already
        // used: the first candidate clashes, and number 2 gives "Scores/Song (2).pdf".
        for (int number = 2; taken.contains(candidate.toLowerCase(Locale.ROOT)); number++) {
            candidate = prefix + base + " (" + number + ")" + suffix;
        }
        return candidate;
    }

    /**
     * The name of an imported file to store it under: name (a picked file's display name) without
     * its extension when that is one of extensions (any case), or, when name is blank, the import
     * time now in zone, as "Import yyyy-MM-dd HH.mm.ss". Slashes become dashes.
     */
    public static String baseName(String name, Set extensions, Instant now, ZoneId zone) {
        String base = name == null ? "" : name.trim();
        int dot = base.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot, such as ".pdf", whole; the extension
        // is lowercased before the lookup, so extensions must hold lowercase entries.
        if (dot > 0 && extensions.contains(base.substring(dot + 1).toLowerCase(Locale.ROOT))) {
            base = base.substring(0, dot).trim();
        }
        if (base.isEmpty()) {
            // Reached for a null or blank name; the time is formatted in zone, so the same instant
            // gives different names in different zones.
            base = "Import " + DateTimeFormatter.ofPattern("yyyy-MM-dd HH.mm.ss").withZone(zone).format(now);
        }
        // Applied last, so neither the stripped name nor the generated one ever holds a slash.
        return base.replace('/', '-');
    }

    /** Whether in starts with the PDF signature "%PDF-"; reads those five bytes only. */
    public static boolean hasPdfSignature(InputStream in) throws IOException {
        // readNBytes returns fewer than five bytes at the end of the stream, so a shorter stream
        // never matches; the stream is left after the bytes read.
        return Arrays.equals(in.readNBytes(5), "%PDF-".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }
}
