/*
 * Collects, at class load, the extension of every ImageFormatType plus the alias "jpeg" into a
 * LinkedHashSet; extensionOf maps each type to its extension by ordinal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ImageFormatExtensions {
    public static final LinkedHashSet extensions;

    static {
        FormatEntries formatEntries = ImageFormatType.entries;
        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(formatEntries, 10));
        EntryIterator iterator = new EntryIterator(formatEntries);
        while (iterator.hasNext()) {
            arrayList.add(extensionOf((ImageFormatType) iterator.next()));
        }
        // The set turns repeated extensions into one entry.
        extensions = SetUtils.plus(CollectionUtils.toSet(arrayList), "jpeg");
    }

    /**
     * Ordinals 0 to 3 give jpg, png, webp and heic. Any other ordinal goes to
     * ThrowHelper.unreachable, and null is returned only if that call returns.
     */
    public static final String extensionOf(ImageFormatType imageFormatType) {
        int iOrdinal = imageFormatType.ordinal();
        if (iOrdinal == 0) {
            return "jpg";
        }
        if (iOrdinal == 1) {
            return "png";
        }
        if (iOrdinal == 2) {
            return "webp";
        }
        if (iOrdinal == 3) {
            return "heic";
        }
        ThrowHelper.unreachable();
        return null;
    }
}
