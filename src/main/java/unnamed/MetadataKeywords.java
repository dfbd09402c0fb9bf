/*
 * Static lookup data for recognising metadata in plain text. keywordMap ties each MetadataField to
 * a set of label words in several languages and scripts. Four patterns pick out emphasis markers,
 * headings, label-colon-value lines and whitespace runs. Everything is built once in the static
 * initializer, so every field is ready on first use of the class.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class MetadataKeywords {
    public static final Map keywordMap;
    public static final TextPattern emphasisPattern;
    public static final TextPattern headingPattern;
    public static final TextPattern labelPattern;
    public static final TextPattern whitespacePattern;

    static {
        // Single words and their combined forms go to separate fields, so a whole label such as
        // "words and music" is found under LyricistAndComposer while "words" alone is Lyricist.
        // Every Latin-script entry is written in lower case.
        keywordMap = CollectionExtensions.mapOfPairs(new ExportResult[]{new ExportResult(MetadataField.Lyricist, SetHelpers.setOf(new String[]{"lyrics", "lyricist", "words", "text", "worte", "liedtext", "texter", "texterin", "dichter", "dichterin", "paroles", "parolier", "parolière", "texte", "letra", "letrista", "מילים", "作詞", "詞"})), new ExportResult(MetadataField.Composer, SetHelpers.setOf(new String[]{"music", "composer", "melody", "tune", "musik", "melodie", "weise", "komponist", "komponistin", "musique", "compositeur", "compositrice", "mélodie", "música", "compositor", "compositora", "melodía", "לחן", "作曲", "曲"})), new ExportResult(MetadataField.LyricistAndComposer, SetHelpers.setOf(new String[]{"lyrics and music", "lyrics & music", "words and music", "words & music", "text und musik", "text & musik", "text und melodie", "text & melodie", "worte und weise", "paroles et musique", "paroles & musique", "letra y música", "letra & música", "מילים ולחן", "作詞作曲", "作詞・作曲", "詞・曲"})), new ExportResult(MetadataField.Artist, SetHelpers.setOf(new String[]{"artist", "performer", "interpret", "interpretin", "künstler", "künstlerin", "artiste", "interprète", "artista", "intérprete", "מבצע", "מבצעת", "ביצוע", "アーティスト", "歌"})), new ExportResult(MetadataField.Year, SetHelpers.setOf(new String[]{"year", "jahr", "année", "año", "שנה", "年"})), new ExportResult(MetadataField.Genre, SetHelpers.setOf(new String[]{"genre", "género", "סוגה", "ז'אנר", "ジャンル"})), new ExportResult(MetadataField.Tags, SetHelpers.setOf(new String[]{"tags", "tag", "schlagwörter", "schlagworte", "mots-clés", "étiquettes", "etiquetas", "תגיות", "タグ"})), new ExportResult(MetadataField.Key, SetHelpers.setOf(new String[]{"key", "tonart", "tonalité", "tonalidad", "tono", "סולם", "キー", "調"})), new ExportResult(MetadataField.Tempo, SetHelpers.setOf(new String[]{"tempo", "טמפו", "テンポ"})), new ExportResult(MetadataField.License, SetHelpers.setOf(new String[]{"license", "licence", "lizenz", "licencia", "רישיון", "ライセンス"})), new ExportResult(MetadataField.WorkNumber, SetHelpers.setOf(new String[]{"work number", "work no.", "work no", "werknummer", "werk-nr.", "werk-nr", "werknr.", "werknr", "numéro d'œuvre", "numéro de l'œuvre", "n° d'œuvre", "número de obra", "n.º de obra", "nº de obra", "מספר היצירה", "מספר יצירה", "作品番号"})), new ExportResult(MetadataField.Publisher, SetHelpers.setOf(new String[]{"publisher", "verlag", "éditeur", "éditrice", "maison d'édition", "editorial", "editor", "editora", "הוצאה לאור", "הוצאה", "出版社", "出版元"})), new ExportResult(MetadataField.Songbook, SetHelpers.setOf(new String[]{"songbook", "song book", "liederbuch", "recueil", "chansonnier", "cancionero", "שירון", "歌集", "曲集"})), new ExportResult(MetadataField.Page, SetHelpers.setOf(new String[]{"page", "seite", "página", "עמוד", "ページ", "頁"})), new ExportResult(MetadataField.Published, SetHelpers.setOf(new String[]{"published", "publishing date", "publication date", "erschienen", "erscheinungsdatum", "erscheinungsjahr", "publié", "parution", "date de publication", "année de publication", "publicado", "fecha de publicación", "año de publicación", "תאריך פרסום", "שנת פרסום", "出版日", "出版年", "発行日"}))});
        // Matches any run of asterisks or backticks, but matches underscores only at a word edge.
        // In snake_case the underscore has a letter on both sides, fails both lookarounds and is
        // not matched.
        emphasisPattern = new TextPattern("\\*+|`+|(?<![\\p{L}\\p{N}])_+|_+(?![\\p{L}\\p{N}])");
        // Group 1 is the run of one to six hashes and group 2 is the heading text. Against a whole
        // line, "## Title ##" gives "##" and "Title", with the trailing hashes taken by #*.
        // Whitespace after the hashes is required, so "#tag" does not match.
        headingPattern = new TextPattern("\\s{0,3}(#{1,6})\\s+(.*?)\\s*#*\\s*");
        // Group 1 cannot hold a colon, so the split comes at the first ASCII or fullwidth colon:
        // "Time: 3:45" yields "Time" and "3:45".
        labelPattern = new TextPattern("([^:：]+)[:：]\\s*(.+)");
        whitespacePattern = new TextPattern("\\s+");
    }
}
