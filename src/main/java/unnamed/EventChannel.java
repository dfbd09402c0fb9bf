/*
 * Adds only send, which passes each event object unchanged to the post method it inherits from
 * ExportQueue.
 */
package unnamed;

/**
 * Events a view model sends its screen once each: a text (or a string resource id) the screen
 * announces. The screen clears the value once handled, so a new screen does not repeat it.
 */
public final class EventChannel extends ExportQueue {

    /** Sends event to the screen, from any thread. */
    public final void send(Object event) {
        post(event);
    }
}
