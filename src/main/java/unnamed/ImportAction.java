/*
 * Value type for a user message made of a resource id, its arguments and an optional count, with
 * equals and hashCode covering all three fields.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A message for the user about an import or a change: the string resource resId (a plurals
 * resource when count is set) with its format arguments. SharedHelpers.resolveMessageText turns
 * it into text.
 */
public final class ImportAction {
    public final int resId;
    /** The format arguments, never null. */
    public final List args;
    /** The quantity that picks the plural form; null for a plain string. */
    public final Integer count;

    public ImportAction(int resId, List args, Integer count) {
        this.resId = resId;
        // A null list becomes an empty list, which keeps args non-null for equals and hashCode.
        this.args = args != null ? args : Collections.emptyList();
        this.count = count;
    }

    /**
     * The form with default arguments: bit 2 of defaults leaves the arguments empty, bit 4 leaves
     * the count unset (so 6 is the message alone, 4 the message with its arguments).
     */
    public ImportAction(int resId, int defaults, List args) {
        // Only bit 2 of defaults is read here, and the count is always null; for example, defaults
        // 6 has bit 2 set, so the arguments are dropped.
        this(resId, (defaults & 2) != 0 ? null : args, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportAction)) {
            return false;
        }
        ImportAction that = (ImportAction) other;
        return resId == that.resId && args.equals(that.args) && Equality.areEqual(count, that.count);
    }

    @Override
    public int hashCode() {
        // Hashes are combined with the factor 31; for resId 5, empty args (a list hash of 1) and
        // no count this gives (5*31+1)*31+0 = 4836.
        return (Integer.hashCode(resId) * 31 + args.hashCode()) * 31 + (count == null ? 0 : count.hashCode());
    }

    @Override
    public String toString() {
        return "ImportAction(resId=" + resId + ", args=" + args + ", count=" + count + ")";
    }
}
