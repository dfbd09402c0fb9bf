/*
 * Equality and hash both delegate to the held LocaleList, so wrappers of equal lists are
 * interchangeable as map keys.
 */
package unnamed;

import android.os.LocaleList;

/** Holds the platform LocaleList behind a LocaleListCompat; equal when the lists are equal. */
public final class LocaleListWrapper {
    public LocaleList localeList;

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && localeList.equals(((LocaleListWrapper) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
