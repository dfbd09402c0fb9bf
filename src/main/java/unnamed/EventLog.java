/*
 * Formats one user action as a single info line, made of the event name, the screen's class name
 * and key=value pairs, and writes it only when the tag is loggable at INFO.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Records what the user did (an event name with its parameters) in the device log under the tag
 * "EventLog", with the screen it happened on. The app sends such events nowhere else.
 */
public final class EventLog {
    public static final String TAG = "EventLog";

    private EventLog() {
    }

    public static void logEvent(Fragment screen, String event, Bundle params) {
        // Checked first, so no text is built when the level is off.
        if (!Log.isLoggable(TAG, Log.INFO)) {
            return;
        }
        StringBuilder text = new StringBuilder(event);
        text.append(" on ").append(screen.getClass().getSimpleName());
        for (String key : params.keySet()) {
            // Example: event "open" with a bundle holding id=7, on a screen of class MainFragment,
            // logs "open on MainFragment id=7"; the pairs follow the bundle's key-set order.
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.toString());
    }
}
