package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

/**
 * One callable that either reports unsaved edits or gives a date formatter, chosen by mode.
 */
public final class LocaleDateFormatProvider implements Dispatchable {
    public final byte mode;
    public EditorFragment owner;

    public LocaleDateFormatProvider(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object resolve() {
        byte mode = this.mode;
        boolean z = false;
        final EditorFragment fragment = this.owner;
        switch (mode) {
            case 0: {
                // Reports whether the edited state differs from the state built from its source.
                EditorState editData = (EditorState) fragment.getViewModel().state.getValue();
                if (editData != null) {
                    SourceItem source = editData.source;
                    EditorState initialData;
                    if (source != null) {
                        String name = source.name;
                        String comment = source.comment;
                        // A null comment counts as empty so it compares equal to an unedited empty
                        // field.
                        String commentText = comment == null ? "" : comment;
                        List items = source.items;
                        Iterable labels = source.labels;
                        // Sizes the list from the labels when known, else 10.
                        ArrayList labelNames = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(labels, 10));
                        for (Label label : (Iterable<Label>) labels) {
                            labelNames.add(label.name);
                        }
                        String labelText = TextLists.join(labelNames);
                        List extras = source.extras;
                        // Rebuilds the state as it would be fresh from the source so any field
                        // change shows as a difference.
                        initialData = new EditorState(source, name, commentText, items, labelText, extras);
                    } else {
                        initialData = new EditorState();
                    }
                    if (!editData.equals(initialData)) {
                        z = true;
                    }
                }
                // Null edit state counts as unchanged.
                return Boolean.valueOf(z);
            }
            default:
                // Uses the first configured locale with the medium date style.
                return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                        .withLocale(fragment.getResources().getConfiguration().getLocales().get(0));
        }
    }
}
