/*
 * A Mapper whose only supported kind filters one entry's stored strokes through layerFilter and
 * keeps the result per entry id in a map that the caller supplies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * The annotation strokes an export draws for one entry. Kind 1: invoke takes the entry's EntryId
 * (whose value names the chart its annotations belong to), loads them from source once (cache
 * keeps them per id) and gives the strokes layerFilter shows, in stored order.
 */
public final class AnnotationFilter implements Mapper {
    public final byte kind;
    public Map cache;
    public LayerFilter layerFilter;
    public DocumentSource source;

    public AnnotationFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object entryId) {
        if (kind != 1) {
            throw new IllegalStateException("No annotation filter of kind " + kind);
        }
        Object strokes = cache.get(entryId);
        // A null lookup means not loaded yet; an empty result list is cached too, so an entry with
        // no shown strokes is loaded only once.
        if (strokes == null) {
            AnnotationSet annotations = source.loadAnnotations(((EntryId) entryId).value);
            ArrayList shown = new ArrayList();
            for (Object stroke : annotations.strokes) {
                if (layerFilter.shows((InkStroke) stroke)) {
                    shown.add(stroke);
                }
            }
            strokes = shown;
            // The cache is keyed on the EntryId object itself, so hits depend on EntryId's equals
            // and hashCode.
            cache.put(entryId, strokes);
        }
        return strokes;
    }
}
