/*
 * The search text is folded once in the constructor, and each candidate is folded on every match,
 * so both sides meet in the same accent-free lower-case form. equals and hashCode use the raw text
 * and kind, so "Élan" and "elan" are different queries that still match alike.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * A search text typed into a list screen's search field (kind tells the screens apart). A text
 * matches when it contains the search text, ignoring case and accents.
 */
public final class SearchQuery implements FileFilter {
    public final String text;
    public final byte kind;
    private final String folded;

    public SearchQuery(String text, byte kind) {
        this.text = text;
        this.kind = kind;
        this.folded = fold(text);
    }

    public final boolean matches(String candidate) {
        // A substring test on the folded forms: "cafe" matches "Un Café". An empty search text
        // matches every candidate.
        return fold(candidate).contains(folded);
    }

    /**
     * As a library filter (FileFilter): a card matches when its title or label, its author or one of its
     * tags contains the search text.
     */
    @Override
    public final boolean matches(FileCard card) {
        // The label is tested whenever the title is missing or does not match.
        if (card.opens != null && (card.opens.title != null && matches(card.opens.title) || matches(card.opens.label))) {
            return true;
        }
        if (card.author != null && matches(card.author)) {
            return true;
        }
        for (Object tag : card.tags) {
            if (matches(((Contributor) tag).name)) {
                return true;
            }
        }
        return false;
    }

    /** Lower case without accents: "Élan" and "elan" fold alike. */
    private static String fold(String value) {
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        // NFD splits é into e and a combining mark, \p{M} removes the marks, and Locale.ROOT keeps
        // the lower-casing the same in every device language.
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
