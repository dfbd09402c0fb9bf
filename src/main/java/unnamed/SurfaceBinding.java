/*
 * Turns a handoff map of StrokeEntry values into a map of bare strokes, keeping the keys, and
 * passes it to host.dispatchFinished. Each entry's transform is not passed on.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ink view's listener on its stroke session (picker.selected): finished strokes handed off
 * by the session go to the view's finished-stroke listeners (host).
 */
public final class SurfaceBinding {
    public TagPickerDialog picker;
    public ViewHost host;

    /** strokes: each finished stroke (a StrokeEntry) by its StrokeIdentifier. */
    public void onStrokesFinished(Map strokes) {
        // A LinkedHashMap keeps the keys in the order the given map iterates them.
        LinkedHashMap finished = new LinkedHashMap();
        for (Object o : strokes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            finished.put(entry.getKey(), ((StrokeEntry) entry.getValue()).stroke);
        }
        host.dispatchFinished(finished);
    }
}
