/*
 * Filters an annotation entry's stroke list, dropping the strokes on layer subject.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Maps the strokes of an annotation entry (InkStroke each) to those not on layer subject (the
 * layer's id; null stands for the null layer): the strokes that emptying that layer leaves
 * (DocumentFileOperation, through TaggedHolder.commitChanges). An entry with no stroke on the
 * layer is given back as it is.
 */
public final class LayerStrokeRemoval implements Mapper {
    public String subject;

    @Override
    public Object invoke(Object value) {
        List strokes = (List) value;
        ArrayList kept = new ArrayList();
        for (Object stroke : strokes) {
            // Objects.equals lets a null subject match exactly the strokes whose layer is null.
            if (!Objects.equals(((InkStroke) stroke).layer, subject)) {
                kept.add(stroke);
            }
        }
        // When nothing was dropped, the original list object comes back, so an unchanged entry
        // stays the same instance. For example, 3 strokes with none on subject return strokes
        // itself.
        return kept.size() == strokes.size() ? strokes : kept;
    }
}
