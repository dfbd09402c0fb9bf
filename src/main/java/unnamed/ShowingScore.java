/*
 * Immutable viewer state for a shown page, which is replaced rather than changed. copyWith swaps
 * in new strokes and annotations, and withPlanAndSettings rebuilds the annotations from export
 * settings; both pass the other fields on unchanged. equals, hashCode and toString compare and
 * print all five fields, as a data class would.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Viewer state while a page is showing: the cursor, the notation plan, the
 * loaded pages, the strokes and the annotations.
 */
public final class ShowingScore implements ViewerState {
    public final PageState cursor;
    public final NotationPlan plan;
    /**
     * Raw map and list types; nothing here checks what they hold.
     */
    public final Map pages;
    public final List strokes;
    public final AnnotationsState annotations;

    public ShowingScore(PageState cursor, NotationPlan plan, Map pages, List strokes, AnnotationsState annotations) {
        this.cursor = cursor;
        this.plan = plan;
        this.pages = pages;
        this.strokes = strokes;
        this.annotations = annotations;
    }

    /** Copy of {@code showing} with new strokes and annotations. */
    public static ShowingScore copyWith(ShowingScore showing, ArrayList strokes, AnnotationsState annotations) {
        // Cursor, plan and pages are passed on as the same references, not copies, so both states
        // share them.
        PageState cursor = showing.cursor;
        NotationPlan plan = showing.plan;
        Map pages = showing.pages;
        return new ShowingScore(cursor, plan, pages, strokes, annotations);
    }

    /**
     * state with its annotations made over for the settings now in force: shown or not, the
     * library's layers by id (LayerId to InkLayer), the entry's layers (LayerId, in the order of its
     * strokes) as the order and the selected layer as the active one. Pen mode, undo, redo and pen
     * color stay as they were.
     */
    public static ShowingScore withPlanAndSettings(ShowingScore state, List entryLayers, ExportSettings settings) {
        // A LinkedHashMap keeps the layers in the order settings lists them. When two layers share
        // a layerId, the later one replaces the value, but the key keeps its first position.
        Map layersById = new java.util.LinkedHashMap();
        for (Object layer : settings.layers) {
            layersById.put(LayerId.of(((InkLayer) layer).layerId), layer);
        }
        AnnotationsState old = state.annotations;
        Layers layers = new Layers(layersById, entryLayers, settings.selectedId());
        AnnotationsState annotations = new AnnotationsState(settings.enabled, old.penMode, old.canUndo, old.canRedo, layers, old.penColor);
        // The strokes list is carried over as the same reference, along with cursor, plan and
        // pages.
        return new ShowingScore(state.cursor, state.plan, state.pages, state.strokes, annotations);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowingScore)) {
            return false;
        }
        ShowingScore other = (ShowingScore) o;
        // Equality.areEqual is used for cursor, plan and strokes, but pages and annotations call
        // equals directly, so a null in either of those throws here.
        return Equality.areEqual(cursor, other.cursor) && Equality.areEqual(plan, other.plan)
                && pages.equals(other.pages) && Equality.areEqual(strokes, other.strokes)
                && annotations.equals(other.annotations);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running total, which is then multiplied by 31, so
        // field order changes the result; keep it in step with equals.
        int result = cursor.hashCode() * 31;
        // Example: cursor hash 1 and plan hash 2 give 1 * 31 = 31, then (2 + 31) * 31 = 1023,
        // before pages is added.
        result = (plan.hashCode() + result) * 31;
        // The strokes hash is mixed in through DataClassHelpers.mixList, seeded with the pages
        // step already multiplied by 31.
        result = DataClassHelpers.mixList((pages.hashCode() + result) * 31, 31, strokes);
        // annotations is added last, with no final multiply.
        return annotations.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The printed name is Showing, not the class name.
        return "Showing(cursor=" + cursor + ", plan=" + plan + ", pages=" + pages + ", strokes=" + strokes
                + ", annotations=" + annotations + ")";
    }
}
