/*
 * Event record from an annotation layer; which fields are set depends on kind, so readers must
 * check kind before they use strokes, cohort or group.
 */
package unnamed;

import java.util.List;

/**
 * What an AnnotationLayer reports to its listener. Kind 0, an erase gesture ended: strokes the
 * eraser path (InkPoint each), layer the layer it was drawn on and cohort the strokes as they stand
 * after erasing (cohort.strokes) with the group of each original stroke (cohort.strokeMap).
 * Kind 1, a stroke was drawn: strokes the finished ink stroke (androidx.ink.strokes.d), layer and
 * group, the stroke group it was drawn in.
 */
public final class StrokeAction {
    public final byte kind;
    public List strokes;
    public AnnotationLayer layer;
    public PendingCohort cohort;
    public StrokeGroup group;

    public StrokeAction(byte kind) {
        this.kind = kind;
    }
}
