/*
 * A Comparator that chains two collators, with the second breaking ties left by the first, so
 * texts that differ only in case still sort in a fixed order.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * The text order of one locale, as ExportFactory.createCollators builds it: texts are compared
 * by primaryCollator, which ignores case, and only when it finds them equal by
 * secondaryCollator, so "a" and "A" still come in a fixed order.
 */
public final class ExportClock implements Comparator {
    public Collator primaryCollator;
    public Collator secondaryCollator;

    @Override
    public final int compare(Object first, Object second) {
        // Collator.compare(Object, Object) casts both arguments to String, so only strings may be
        // compared, and both collators must be set first.
        int result = this.primaryCollator.compare(first, second);
        return result != 0 ? result : this.secondaryCollator.compare(first, second);
    }
}
