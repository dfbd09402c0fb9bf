/*
 * Holds the selection as a LinkedHashSet, starting empty inside a TaggedHolder of id 17, and a
 * loading flag starting false; loading and _loading are one and the same queue.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SetLicensesViewModel extends ViewModelInstance {
    public final TaggedHolder selection;
    public final ExportQueue _loading;
    public final ExportQueue loading;

    public SetLicensesViewModel() {
        selection = new TaggedHolder((byte) 17);
        selection.payload = new LinkedHashSet();
        _loading = new ExportQueue(Boolean.FALSE);
        loading = _loading;
    }
}
