/*
 * Removes the bound layer through the presenter's controller, then asks the presenter to refresh.
 * Removing comes first so the refresh sees the change. presenter and layer must be set before a
 * click.
 */
package unnamed;

import android.view.View;

/**
 * The delete button of a layer row of the layers panel (kind 2): removes layer from the library's
 * layers; its strokes stay and count as strokes of no known layer.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final byte kind;
    public LayerPresenter presenter;
    public InkLayer layer;

    public RemoveClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LayerPresenter presenter = this.presenter;
        presenter.controller().remove(layer);
        presenter.refresh();
    }
}
