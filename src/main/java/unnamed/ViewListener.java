/*
 * Hands each batch of finished strokes from the ink view to its AnnotationLayer. It reads owner's
 * strokeToTransform, strokeListener and view, so owner must be set before the first batch arrives.
 */
package unnamed;

import androidx.ink.authoring.InProgressStrokesFinishedListener;

import java.util.Collections;
import java.util.Map;

/**
 * An AnnotationLayer's listener on its InProgressStrokesView: each finished stroke is reported to
 * the layer's listener (a StrokeAction of kind 1, with the group it was drawn in), then taken off
 * the view, which shows finished strokes only until they are taken over.
 */
public final class ViewListener implements InProgressStrokesFinishedListener {
    public AnnotationLayer owner;

    @Override
    public void onStrokesFinished(Map strokes) {
        for (Object o : strokes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // The entry is removed rather than read, so a stroke's group is dropped from the map
            // once the stroke finishes, whether or not it is reported.
            StrokeGroup group = (StrokeGroup) owner.strokeToTransform.remove(entry.getKey());
            AnnotationListener listener = owner.strokeListener;
            // A stroke without a recorded group, or a layer without a listener, is not reported,
            // but it is still taken off the view after the loop.
            if (listener != null && group != null) {
                StrokeAction action = new StrokeAction((byte) 1);
                action.strokes = Collections.singletonList(entry.getValue());
                action.layer = owner;
                action.group = group;
                listener.onStrokes(action);
            }
        }
        owner.view.a.removeFinishedStrokes(strokes.keySet());
    }
}
