/*
 * Runs one of two tasks for an ItemEditDialogFragment set after construction, chosen by the mode
 * byte. Mode 0 returns a Boolean telling whether the edited DetailState differs from one rebuilt
 * from its SetList source. Any other mode returns a medium-length localized date formatter.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

public final class LocaleDateFormatProvider implements Dispatchable {
    public final byte mode;
    public ItemEditDialogFragment owner;

    public LocaleDateFormatProvider(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        boolean z = false;
        final ItemEditDialogFragment fragment = this.owner;
        switch (mode) {
            case 0: {
                // Reports whether the edited state differs from the state built from its source.
                DetailState editData = (DetailState) fragment.getViewModel().result.getValue();
                // A missing state counts as unchanged and returns false.
                if (editData != null) {
                    SetList source = editData.source;
                    DetailState initialData;
                    // Without a source, the state is compared with a default DetailState.
                    if (source != null) {
                        String name = source.name;
                        String comment = source.playedWith;
                        // A null playedWith becomes an empty string, so a source with no comment
                        // equals an edited empty comment.
                        String commentText = comment == null ? "" : comment;
                        List items = source.dates;
                        Iterable labels = source.tags;
                        ArrayList labelNames = new ArrayList<>(ListUtils.sizeOrDefault(labels, 10));
                        // Only label names enter the joined text, so changes to other label fields
                        // never count.
                        for (Contributor label : (Iterable<Contributor>) labels) {
                            labelNames.add(label.name);
                        }
                        String labelText = TextParsingKt.joinList(labelNames);
                        List extras = source.works;
                        initialData = new DetailState(source, name, commentText, items, labelText, extras);
                    } else {
                        initialData = new DetailState();
                    }
                    if (!editData.equals(initialData)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            default:
                // Uses the first, preferred locale of the fragment's current configuration.
                return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                        .withLocale(fragment.getResources().getConfiguration().getLocales().get(0));
        }
    }
}
