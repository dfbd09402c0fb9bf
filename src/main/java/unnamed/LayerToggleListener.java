/*
 * Handles clicks on the layers panel rows. Kind 0 selects the key's layer in the controller. Kind
 * 1 toggles the key's layer in the hidden-layers preference, writes the set back as strings and
 * tells the controller its data changed. In both cases the panel is then rebuilt.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A click on a layer row of the layers panel (key: the row's layer id, null for the all-layers
 * row). Kind 0 (the radio button) makes the layer the one new strokes go to; kind 1 (the check
 * box) shows or hides the layer's strokes, kept in the "annotations_hidden_layers" preference that
 * AppPreferences.getHiddenLayers reads.
 */
public final class LayerToggleListener implements View.OnClickListener {
    public final byte kind;
    public LayerPresenter presenter;
    public String key;

    public LayerToggleListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LayerPresenter presenter = this.presenter;
        ExportController controller = presenter.controller();
        if (kind == 0) {
            // key is passed as is, so the all-layers row selects null.
            controller.select(key);
        } else {
            // getHiddenLayers returns a mutable set that this method changes and writes back.
            AppPreferences preferences = new AppPreferences(presenter.context, (byte) 2);
            LinkedHashSet hidden = preferences.getHiddenLayers();
            LayerId layer = key != null ? LayerId.of(key) : null;
            // Acts as a toggle: remove returns true when the layer was hidden, which makes it
            // shown, and otherwise the layer is added. For example, with {a} hidden, a click on a
            // gives {} and a click on b gives {a, b}.
            if (!hidden.remove(layer)) {
                hidden.add(layer);
            }
            // Stored as getHiddenLayers reads it: the null layer as an empty id.
            Set<String> stored = new LinkedHashSet<>();
            for (Object id : hidden) {
                stored.add(id != null ? ((LayerId) id).value : "");
            }
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putStringSet("annotations_hidden_layers", stored);
            // apply saves in the background, and the new set is already visible to later reads
            // through the same preferences.
            editor.apply();
            // Runs after the write, so whatever the controller updates reads the new hidden set.
            controller.notifyChanged();
        }
        // Runs for both kinds, so the radio buttons and check boxes reflect the change.
        presenter.refresh();
    }
}
