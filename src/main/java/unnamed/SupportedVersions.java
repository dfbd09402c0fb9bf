/*
 * Holds the two accepted score root element names and a check for the ZIP signature at the start
 * of a byte array.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SupportedVersions {
    public static final Set KNOWN_ROOTS = SetUtils.setOf(new String[]{"score-partwise", "score-timewise"});

    // ZIP file magic bytes: PK\x03\x04
    public static final byte[] ZIP_MAGIC =
            new byte[]{
                    (byte) 0x50,
                    (byte) 0x4B,
                    (byte) 0x03,
                    (byte) 0x04
            };

    /**
     * Compares the first four bytes with ZIP_MAGIC. An array shorter than four bytes never
     * matches, and longer arrays are judged on their prefix alone, so {0x50, 0x4B, 0x03, 0x04,
     * 0x14} matches.
     */
    public static final boolean hasZipMagic(final byte[] bytes) {
        final byte[] magic = ZIP_MAGIC;
        if (bytes.length >= magic.length) {
            // The range is inclusive, covering indices 0 through 3.
            final IntStepRange indices = new IntStepRange(0, magic.length - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                final Iterator iterator = indices.iterator();
                while (((HasNext) iterator).hasNext) {
                    final int index = ((IntIterator) iterator).nextInt();
                    if (bytes[index] != magic[index]) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
