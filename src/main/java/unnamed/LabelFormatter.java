/*
 * Turns an ExportResult holding a plurals resource id and a count into the plural string for that
 * count, with the count filled in as its argument.
 */
package unnamed;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Formats one line of a count summary (kind 2, the folder import's copy summary): an ExportResult
 * of a plurals resource (first) and a count (second) becomes that plural for the count, with the
 * count as its argument.
 */
public final class LabelFormatter implements Mapper {
    public final byte kind;
    public Fragment target;

    public LabelFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ExportResult line = (ExportResult) value;
        int plural = ((Number) line.first).intValue();
        int count = ((Number) line.second).intValue();
        // target must be set before invoke runs, because the resources come from that fragment.
        Resources resources = target.getResources();
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, count 3 picks the "other" form in English with 3 in its text.
        return resources.getQuantityString(plural, count, count);
    }
}
