/*
 * Wraps an Android LocaleList behind a LocaleListWrapper. forTags builds one from a
 * comma-separated string of language tags. A null or empty string returns the shared EMPTY
 * instance, so callers do not get a fresh empty object each time. Equality goes through the
 * wrapper, while hashCode and toString use the underlying LocaleList.
 */
package unnamed;

import android.os.LocaleList;

import java.lang.invoke.VarHandle;
import java.util.Locale;

public final class LocaleListCompat {
    public LocaleListWrapper wrapper;

    static {
        // Builds EMPTY from an array of zero locales.
        Locale[] locales = new Locale[0];
        LocaleList localeList = new LocaleList(locales);
        LocaleListWrapper listWrapper = new LocaleListWrapper();
        listWrapper.localeList = localeList;
        // Both fences make sure each object's field is written before the object is published to
        // the next holder or to EMPTY.
        VarHandle.storeStoreFence();
        LocaleListCompat compat = new LocaleListCompat();
        compat.wrapper = listWrapper;
        VarHandle.storeStoreFence();
        EMPTY = compat;
    }

    public static LocaleListCompat forTags(String str) {
        if (str != null && !str.isEmpty()) {
            // A limit of -1 keeps trailing empty pieces, so "en,fr," yields three tags, the last
            // one empty.
            String[] strArrSplit = str.split(",", -1);
            int length = strArrSplit.length;
            Locale[] localeArr = new Locale[length];
            for (int i = 0; i < length; i++) {
                String tag = strArrSplit[i];
                int supportLevel = PlatformInfo.level;
                localeArr[i] = Locale.forLanguageTag(tag);
            }
            // LocaleList rejects repeated locales with IllegalArgumentException, so a string such
            // as "en,en" makes forTags throw.
            LocaleList localeList = new LocaleList(localeArr);
            LocaleListWrapper listWrapper = new LocaleListWrapper();
            listWrapper.localeList = localeList;
            VarHandle.storeStoreFence();
            LocaleListCompat compat = new LocaleListCompat();
            compat.wrapper = listWrapper;
            VarHandle.storeStoreFence();
            return compat;
        }
        return EMPTY;
    }

    public static final LocaleListCompat EMPTY;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.wrapper.equals(((LocaleListCompat) obj).wrapper);
    }

    @Override
    public final int hashCode() {
        return this.wrapper.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.wrapper.localeList.toString();
    }
}
