/*
 * Builds and shows the layers dialog of an annotation screen. The inflated panel's clear button
 * and row container go into an ItemThumbnailBinding together with the controller, the fragment and
 * a Box. A LayerPresenter wraps that binding and is stored in the Box, which the add-layer and
 * clear-all handlers also receive, so every piece reaches the same presenter.
 */
package de.midenor.notenkladde.ui.annotations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import de.midenor.notenkladde.R;

import unnamed.ActionHandler;
import unnamed.AnnotationDialogs;
import unnamed.BaseFragment;
import unnamed.Box;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ExportController;
import unnamed.ItemThumbnailBinding;
import unnamed.LayerPresenter;
import unnamed.RunnableTask;

/**
 * The layers panel of an annotation screen: its rows (AnnotationDialogs.refreshPanel) select,
 * show or hide, empty and delete a layer; a new layer is named and coloured in the colour picker;
 * the main button deletes all annotations of the entries shown.
 */
public final class LayersPanelKt {
    public static void showLayersPanel(BaseFragment fragment, ExportController controller) {
        Context context = fragment.requireContext();
        View panel = LayoutInflater.from(context).inflate(R.layout.layers_panel, null, false);
        Box box = new Box();
        ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 0);
        binding.primary = panel.findViewById(R.id.layers_clear);
        binding.secondary = panel.findViewById(R.id.layers_rows);
        binding.controller = controller;
        binding.box = box;
        binding.fragment = fragment;
        LayerPresenter presenter = new LayerPresenter();
        presenter.context = context;
        presenter.binding = binding;
        // The box must hold the presenter before refreshPanel reads it at the end of this method.
        box.value = presenter;
        ActionHandler addLayer = new ActionHandler((byte) 0);
        addLayer.target = controller;
        addLayer.extra = box;
        // Every click opens a fresh colour picker with null as its second argument and addLayer,
        // which holds the controller and the box, as its handler.
        panel.findViewById(R.id.layers_add).setOnClickListener(view -> AnnotationDialogs.showColorPicker(fragment, null, addLayer));
        RunnableTask clearAll = new RunnableTask((byte) 6);
        clearAll.target = controller;
        clearAll.value = box;
        ((View) binding.primary).setOnClickListener(view -> AnnotationDialogs.showRename(fragment, context.getString(R.string.layers_clear), clearAll));
        AnnotationDialogs.refreshPanel(box, controller);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.layers_title);
        ((DialogParams) builder.params).view = panel;
        AnnotationDialogs.showDialog(fragment, builder.buildDialog());
    }
}
