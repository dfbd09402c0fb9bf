package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * A search text typed into a list screen's search field (kind tells the screens apart). A text
 * matches when it contains the search text, ignoring case and accents.
 */
public final class SearchQuery {
    public final String text;
    public final byte kind;
    private final String folded;

    public SearchQuery(String text, byte kind) {
        this.text = text;
        this.kind = kind;
        this.folded = fold(text);
    }

    public final boolean matches(String candidate) {
        return fold(candidate).contains(folded);
    }

    /** Lower case without accents: "Élan" and "elan" fold alike. */
    private static String fold(String value) {
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SearchQuery && kind == ((SearchQuery) other).kind
                && text.equals(((SearchQuery) other).text));
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + kind;
    }

    @Override
    public String toString() {
        return "SearchQuery(text=" + text + ")";
    }
}
