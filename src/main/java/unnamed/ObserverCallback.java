/*
 * Turns each state the score screen's view model emits into updates of the label, the score view,
 * the navigation buttons and the annotation layer. It reads its views out of the holder in first
 * and its fragment from second.
 */
package unnamed;

import android.widget.TextView;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.display.ScoreView;

/**
 * Shows the state of the score screen's view model (kind 1): first holds the screen's parts (the
 * binding with root, page label and score view; the page navigation; the annotation layer),
 * second the fragment and third its event binding. A laid-out state puts its page tiles and
 * arrangement on the score view, the range of pages shown on the label and the navigation
 * buttons; a load problem (ThumbnailState) is told on the label, no page buttons show; while pages
 * are still loading nothing changes.
 */
public final class ObserverCallback implements Mapper {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;

    public ObserverCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        ItemThumbnailBinding views = (ItemThumbnailBinding) first;
        ItemThumbnailBinding binding = (ItemThumbnailBinding) views.first;
        PageNavController navigation = (PageNavController) views.second;
        // PROBLEMS is indexed by the mode's ordinal, so its entries must stay in the enum's
        // declaration order.
        if (state instanceof ThumbnailState) {
            ((TextView) binding.second).setText(ProgressBinder.PROBLEMS[((ThumbnailState) state).mode.ordinal()]);
            navigation.navBar.updateButtons(null, false);
        }
        // Every state that is not a LayoutState stops here, so after a load problem the score view
        // and annotations keep what they showed before.
        if (!(state instanceof LayoutState)) return kotlin.Unit.INSTANCE;
        LayoutState layout = (LayoutState) state;
        DisplayFragment fragment = (DisplayFragment) second;
        ScoreView score = (ScoreView) binding.third;
        score.pages = layout.pages;
        score.layoutMode = layout.arrangement;
        // Set to null along with the new pages and arrangement before invalidate requests a
        // redraw.
        score.cachedRects = null;
        score.invalidate();
        // A layout whose placement is not a PageState yields null, which empties the label and
        // hands updateButtons no pages.
        PageState pages = layout.layout instanceof PageState ? (PageState) layout.layout : null;
        TextView label = (TextView) binding.second;
        label.setText(pages != null ? AppUtils.formatPageRange(fragment.requireContext(), pages) : null);
        navigation.navBar.updateButtons(pages, false);
        // The ink follows the settings: shown or not, drawn on no hidden layer, in the colour of
        // the layer new strokes go to.
        ExportSettings settings = (ExportSettings) layout.settings;
        // Fallback colour when no layer's id matches the selected id; if several match, the last
        // one in settings.layers wins.
        int color = -15374912;
        for (Object layer : settings.layers) {
            if (((InkLayer) layer).layerId.equals(settings.selectedId())) color = ((InkLayer) layer).colorValue;
        }
        ((AnnotationLayer) views.third).applySettings(new AnnotationsState(settings.enabled, false, false, false,
                new Layers(java.util.Collections.emptyMap(), new java.util.ArrayList(settings.hidden), settings.selectedId()), color));
        return kotlin.Unit.INSTANCE;
    }
}
