package unnamed;

import java.util.Map;
import java.util.Set;

/** What the ChordPro parse (SongSheetParser) reads as details of a song. */
public final class MetadataTables {
    /**
     * Private, since the class holds only static members.
     */
    private MetadataTables() {
    }

    /** A tag value written as a hashtag: group 1 is the tag without its #. */
    public static final TextPattern tagPattern = new TextPattern("\\s*#\\s*(.+)");
    /** The value of a {meta: name value} directive: group 1 the name, group 2 the value. */
    public static final TextPattern metaPattern = new TextPattern("(\\S+)\\s+(.+)");
    /** A comment line naming a licence: group 1 the label (CCLI, licence, copyright), group 2 the rest. */
    public static final TextPattern licenseLinePattern = new TextPattern("(?i)\\s*((?:ccli|licen[cs]e|lizenz|copyright)[^:]*):\\s*(.+)");
    /** A comment line giving the GEMA work number: group 1 the number. */
    public static final TextPattern gemaLinePattern = new TextPattern("(?i)\\s*gema[^:]*:\\s*(.+)");
    /** Directive and meta names that are detail keys, lower-case: their short and other forms to the key read. */
    public static final Map keyMap = CollectionExtensions.mapOfPairs(new ExportResult[]{new ExportResult("t", "title"),
            new ExportResult("st", "subtitle"), new ExportResult("copyright", "license"), new ExportResult("tags", "tag")});
    /** The directives that give a detail of the song. */
    public static final Set metaKeys = SetHelpers.setOf("title", "t", "subtitle", "st", "artist", "composer", "lyricist",
            "copyright", "license", "year", "key", "time", "tempo", "duration", "tag", "gema", "genre", "page", "published",
            "publisher", "songbook");
}
