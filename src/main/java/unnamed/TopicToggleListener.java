/*
 * Records which handbook topics are open. Each listener serves one topic, and its fragment and
 * index must be set before invoke runs.
 */
package unnamed;

import de.midenor.notenkladde.ui.settings.HandbookFragment;

import kotlin.Unit;

/**
 * Told when a handbook topic is expanded or collapsed (the new state, a Boolean); it records the
 * topic's index in the fragment's expandedTopics, which the saved state keeps.
 */
public final class TopicToggleListener implements Mapper {
    public final byte kind;
    public HandbookFragment fragment;
    public int index;

    public TopicToggleListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be a Boolean, or the cast fails. Expanding adds the index, and collapsing
        // passes it to remove.
        if (((Boolean) value).booleanValue()) {
            fragment.expandedTopics.add(index);
        } else {
            fragment.expandedTopics.remove(index);
        }
        return Unit.INSTANCE;
    }
}
