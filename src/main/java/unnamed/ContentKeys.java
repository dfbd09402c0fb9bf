/*
 * Holds a singleton and a fixed list of three content keys: images, scores and lyrics.
 */
package unnamed;

import java.util.List;

public final class ContentKeys {
    public static final ContentKeys INSTANCE = new ContentKeys();

    public static final List CONTENT_KEYS = CollectionUtilsKt.listOf(new String[]{"images", "scores", "lyrics"});
}
