/*
 * Ties one screen to the channel its view model uses for events and speaks each event through the
 * root view's accessibility announcement.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen's end of an {@link EventChannel}: events are announced on root (for accessibility
 * services) while that view exists.
 */
public final class EventBinding {
    public final Fragment fragment;
    public final EventChannel channel;
    public final View root;

    public EventBinding(Fragment fragment, EventChannel channel, View root) {
        this.fragment = fragment;
        this.channel = channel;
        this.root = root;
    }

    /** Announces an event: a text, or a string resource id. */
    public final void announce(Object event) {
        // An Integer is taken as a resource id and resolved through the fragment, which must be
        // attached for getString to work. Any other value, null included, is announced as its
        // String.valueOf text.
        CharSequence text = event instanceof Integer
                ? fragment.getString((Integer) event)
                : (CharSequence) String.valueOf(event);
        root.announceForAccessibility(text);
    }
}
