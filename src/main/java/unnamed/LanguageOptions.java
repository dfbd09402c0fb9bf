/*
 * Lists the app's translation languages as LanguageOption values for a settings screen. Each
 * supported tag is named in the display locale, its first letter is capitalised, and the list is
 * sorted by that name using the locale's collation rules.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The languages the app's texts are translated into, as the settings screen offers them. */
public final class LanguageOptions {
    /** The bare language tags (no region or script) of the translations. */
    public static final Set SUPPORTED_TAGS = new LinkedHashSet(List.of("de", "en", "es", "fr", "he", "ja"));

    private LanguageOptions() {
    }

    /**
     * One option per supported language, named in the language of displayLocale (with a capital
     * first letter) and ordered by that name as displayLocale sorts text.
     */
    public static List optionsFor(Locale displayLocale) {
        ArrayList options = new ArrayList();
        for (Object tag : SUPPORTED_TAGS) {
            // Each tag is a bare language code, so the name is the language's name without any
            // region.
            String name = Locale.forLanguageTag((String) tag).getDisplayLanguage(displayLocale);
            // The guard keeps substring(0, 1) from running on an empty name.
            if (!name.isEmpty()) {
                // Only the first character is upper-cased, using displayLocale's case rules. For
                // example, French "allemand" becomes "Allemand" and the rest stays as given.
                name = name.substring(0, 1).toUpperCase(displayLocale) + name.substring(1);
            }
            options.add(new LanguageOption((String) tag, name));
        }
        // The locale's collator sorts accented and plain letters by that language's rules, not by
        // code point. List.sort is stable, so names the collator finds equal keep the order of
        // SUPPORTED_TAGS.
        Collator collator = Collator.getInstance(displayLocale);
        options.sort((a, b) -> collator.compare(((LanguageOption) a).label, ((LanguageOption) b).label));
        return options;
    }
}
