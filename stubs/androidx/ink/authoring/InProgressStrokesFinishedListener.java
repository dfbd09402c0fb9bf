// Stand-in for androidx.ink.authoring.InProgressStrokesFinishedListener (androidx.ink is not
// served by any registry): told when strokes drawn on an InProgressStrokesView are finished.
package androidx.ink.authoring;

import java.util.Map;

public interface InProgressStrokesFinishedListener {

    /** strokes: each finished stroke (androidx.ink.strokes.d) by the id of its in-progress stroke. */
    void onStrokesFinished(Map strokes);
}
