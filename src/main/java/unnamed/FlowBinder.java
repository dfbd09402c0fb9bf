/*
 * Immutable holder tying a fragment to its view model's export controller and to the view that the
 * export reports on. All three are set once in the constructor and cannot be replaced.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen's link to its export: the fragment, the export controller of its view model and the
 * view the export reports on.
 */
public final class FlowBinder {
    public final Fragment fragment;
    public final ExportController controller;
    public final View root;

    public FlowBinder(Fragment fragment, ExportController controller, View root) {
        this.fragment = fragment;
        this.controller = controller;
        this.root = root;
    }
}
