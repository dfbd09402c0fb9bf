/*
 * Loads typefaces for a list of font specs synchronously and caches them by key in an LRU cache.
 * createKey builds that key from each spec's key and an integer argument. On a cache hit
 * loadFontSync returns at once; otherwise it queries the font provider, checks the per-font result
 * codes and builds a typeface from one family or from several with fallback. Failures come back as
 * a TypefaceResult that carries a status code in place of a typeface. A one-thread executor and
 * two lock objects are also set up here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final ThreadPoolExecutor executor;
    public static final TypefaceLruCache typefaceCache;
    public static final Object lock = new Object();
    public static final Cache fallbackLock = new Cache(0);

    static {
        // Created with 16 as its size limit.
        TypefaceLruCache typefaceLruCache = new TypefaceLruCache(16);
        typefaceCache = typefaceLruCache;
        TypefaceThreadFactory typefaceThreadFactory = new TypefaceThreadFactory();
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Core size 0, maximum 1 and an unbounded deque run tasks one at a time on at most one
        // thread, and allowCoreThreadTimeOut lets that thread exit after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, typefaceThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * For specs with keys a and b and argument 2 the key is a-2;b-2, and an empty list gives an
     * empty string.
     */
    public static String createKey(List list, int i) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontSpec) list.get(i2)).key);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult loadFontSync(String str, Context context, List list, int i) {
        TypefaceLruCache typefaceLruCache = typefaceCache;
        CommonUtils.beginTrace("getFontSync");
        try {
            // A hit skips the provider query entirely, and the finally block still closes the
            // trace section.
            Typeface typeface = (Typeface) typefaceLruCache.get(str);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            FontQueryResult fontQueryResultQuery;
            try {
                fontQueryResultQuery = FontQueryHelper.query(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                return new TypefaceResult(-1);
            }
            List families = (List) fontQueryResultQuery.families;
            boolean hasError = fontQueryResultQuery.hasError;
            // Status: -2 failed query, 1 no fonts, -3 a font failed with a negative code,
            // otherwise the first non-zero font result (0 when all succeeded).
            int result;
            computed: {
                negative: {
                    if (!hasError) {
                        FontInfo[] fonts = (FontInfo[]) families.get(0);
                        if (fonts != null && fonts.length != 0) {
                            // Only the first family is scanned: codes 0, 0, 2 give status 2, codes
                            // 0, -5 reach -3, and all zeros fall through to 0.
                            for (FontInfo font : fonts) {
                                result = font.resultCode;
                                if (result != 0) {
                                    if (result < 0) {
                                        break negative;
                                    }
                                    break computed;
                                }
                            }
                            result = 0;
                            break computed;
                        }
                        result = 1;
                        break computed;
                    }
                    if (hasError) {
                        result = -2;
                        break computed;
                    }
                }
                result = -3;
            }
            // Any non-zero status, positive ones included, returns here without building a
            // typeface.
            if (result != 0) {
                return new TypefaceResult(result);
            }
            Typeface typeface1;
            // More than one family goes through the fallback path that builds one typeface from
            // all of them; a single family uses its font array directly.
            if (families.size() > 1) {
                Wrapper wrapper = FontCompat.wrapper;
                CommonUtils.beginTrace("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    // getClass only forces a null check on wrapper before the static call.
                    wrapper.getClass();
                    typeface1 = Wrapper.createTypeface(context, families, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                typeface1 = FontCompat.createFromFontInfo(context, (FontInfo[]) families.get(0), i);
            }
            // Only a non-null typeface is cached, under the caller's key; a null result reports -3
            // and leaves the cache unchanged.
            if (typeface1 != null) {
                typefaceLruCache.put(str, typeface1);
                return new TypefaceResult(typeface1);
            }
            return new TypefaceResult(-3);
        } finally {
            // Closes the getFontSync section on every return path, including the early ones.
            Trace.endSection();
        }
    }
}
