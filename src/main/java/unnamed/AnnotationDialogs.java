/*
 * Builds the annotation layer dialogs and the rows of the layer panel. showRename and
 * showColorPicker each assemble an alert dialog through DialogBuilder and pass it to showDialog.
 * showDialog registers a LayersPanelKt$dismissWithView$1 observer on the fragment's view lifecycle
 * and then shows the dialog. showColorPicker fills a FileResolver with one checkable chip per
 * entry of colorOptions plus a name field, and its positive button, observer and text watcher all
 * read from that resolver. refreshPanel rebuilds a LayerPresenter's rows from an ExportController:
 * it first counts the strokes of the selected entries, then inflates an "all layers" row followed
 * by the sorted layers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import de.midenor.notenkladde.ui.annotations.LayersPanelKt$dismissWithView$1;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AnnotationDialogs {

    /**
     * Fixed palette filled by the static initializer. Each ColorOption pairs a color int with a
     * string resource for its label, and the picker shows its chips in this order.
     */
    public static final List colorOptions;

    static {
        // The last entry matters: the picker checks its chip whenever the selected layer's color
        // matches none of these.
        List listOf = CollectionUtilsKt.listOf(new ColorOption[]{new ColorOption(-15374912, 2131951735), new ColorOption(-2937041, 2131951740), new ColorOption(-13730510, 2131951737), new ColorOption(-1086464, 2131951738), new ColorOption(-9823334, 2131951739), new ColorOption(-16743537, 2131951741), new ColorOption(-10665929, 2131951736), new ColorOption(-14606047, 2131951734)});
        colorOptions = listOf;
    }

    /**
     * Shows label as the dialog message. The positive button runs onConfirm through a
     * RenameHandler, and the negative button has no listener.
     */
    public static final void showRename(BaseFragment baseFragment, String label, Dispatchable onConfirm) {
        Context context = baseFragment.requireContext();
        DialogBuilder builder = new DialogBuilder(context);
        ((DialogParams) builder.params).message = label;
        RenameHandler handler = new RenameHandler((byte) 2);
        handler.action = onConfirm;
        // Publishes the handler's action field before the handler is handed to the builder, so the
        // click sees it set.
        VarHandle.storeStoreFence();
        builder.setPositiveButton(2131951652, handler);
        builder.setNegativeButton(2131951656, null);
        // Shown, and dismissed with the owner's view.
        showDialog(baseFragment, builder.buildDialog());
    }

    // Shows the dialog and hands it to an observer on the owner's lifecycle.
    public static final void showDialog(BaseFragment baseFragment, androidx.appcompat.app.AlertDialog appDialog) {
        // Uses the view lifecycle, not the fragment's own lifecycle, so the dialog follows the
        // fragment's view, which can be destroyed while the fragment lives. getViewLifecycleOwner
        // throws if the fragment has no view yet.
        androidx.lifecycle.LifecycleOwner owner = baseFragment.getViewLifecycleOwner();
        androidx.lifecycle.Lifecycle registry = owner.getLifecycle();
        LayersPanelKt$dismissWithView$1 target = new LayersPanelKt$dismissWithView$1();
        target.$dialog = appDialog;
        VarHandle.storeStoreFence();
        // The observer is registered before show() and keeps the dialog in its $dialog field.
        registry.addObserver(target);
        appDialog.show();
    }

    /**
     * Serves both for adding a layer (selected null) and for editing one. selected decides the
     * title, the prefilled name and which chip starts checked. onPick goes, together with the
     * resolver, into the ColorPickListener on the positive button.
     */
    public static final void showColorPicker(BaseFragment baseFragment, InkLayer selected, Function2 onPick) {
        Object taggedHolder = AnnotationDialogs.colorOptions;
        Context context = baseFragment.requireContext();
        FileResolver picker = new FileResolver((byte) 27);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(2131492915, null, false);
        // i2 always holds the id currently being looked up, so the report at the end can name the
        // view that was not found.
        int i2 = 2131296423;
        ChipGroup chipGroup = (ChipGroup) ViewFontUtils.findDescendantById(inflatedView, 2131296423);
        if (chipGroup != null) {
            i2 = 2131296735;
            TextInputEditText nameInput = (TextInputEditText) ViewFontUtils.findDescendantById(inflatedView, 2131296735);
            if (nameInput != null) {
                // The layout root is cast to LinearLayout. The binding keeps the root, the chip
                // group and the name field for all the steps below.
                LinearLayout rootView = (LinearLayout) inflatedView;
                ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 7);
                binding.root = rootView;
                binding.primary = chipGroup;
                binding.secondary = nameInput;
                VarHandle.storeStoreFence();
                picker.binding = binding;
                Iterable options = colorOptions;
                ArrayList choices = new ArrayList(ListUtils.capacityFor(options, 10));
                Iterator iterator = options.iterator();
                boolean z;
                // Turns each option into a checkable chip, labelled with its name and tinted with
                // its color. choices keeps (chip, color) pairs in palette order, so a checked chip
                // can be mapped back to its color. z is still true when the loop exits and is used
                // later to enable the button.
                while (true) {
                    z = true;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ColorOption option = (ColorOption) iterator.next();
                    Chip chip = new Chip(context, null, 0);
                    chip.setCheckable(true);
                    int nameRes = option.nameRes;
                    int color = option.color;
                    chip.setText(context.getString(nameRes));
                    chip.setChipIcon(context.getDrawable(2131165328));
                    chip.setChipIconTint(ColorStateList.valueOf(color));
                    ((ChipGroup) binding.primary).addView(chip);
                    Integer numValueOf = color;
                    choices.add(new ExportResult(chip, numValueOf));
                }
                picker.choices = choices;
                TextView nameView = (TextInputEditText) binding.secondary;
                // With no layer, or a layer without a name, the field starts empty.
                String layerName = selected != null ? selected.layerName : null;
                nameView.setText(layerName == null ? "" : layerName);
                // The chip of the selected layer's color, or the fallback chip.
                int size = choices.size();
                ExportResult match = null;
                // Linear search by color value; with selected null nothing matches. Example: a
                // layer with color -13730510 checks the third chip, while a color outside the
                // palette falls through to the last chip of picker.choices, which is this same
                // list.
                for (int index = 0; index < size; index++) {
                    ExportResult candidate = (ExportResult) choices.get(index);
                    if (selected != null && ((Number) candidate.second).intValue() == selected.colorValue) {
                        match = candidate;
                        break;
                    }
                }
                ((Chip) (match == null ? (ExportResult) CollectionUtils.lastOf((ArrayList) picker.choices) : match).first).setChecked(true);
                VarHandle.storeStoreFence();
                Context context3 = baseFragment.requireContext();
                DialogBuilder builder = new DialogBuilder(context3);
                // The title resource differs for a new layer (selected null) and an existing one.
                builder.setTitle(selected == null ? 2131951649 : 2131951651);
                LinearLayout root = (LinearLayout) binding.root;
                ((DialogParams) builder.params).view = root;
                ColorPickListener callback = new ColorPickListener((byte) 2);
                callback.callback = onPick;
                callback.resolver = picker;
                VarHandle.storeStoreFence();
                builder.setPositiveButton(2131951659, callback);
                builder.setNegativeButton(2131951656, null);
                androidx.appcompat.app.AlertDialog dialog = builder.buildDialog();
                // Captures the starting name and color before setup; the ColorObserver receives
                // these together with the resolver.
                String name = picker.getName();
                int color2 = picker.getSelectedColor();
                androidx.lifecycle.LifecycleOwner owner = baseFragment.getViewLifecycleOwner();
                ColorObserver observer = new ColorObserver();
                observer.resolver = picker;
                observer.name = name;
                observer.color = color2;
                VarHandle.storeStoreFence();
                ThrowableUtil.setupDialog(dialog, owner, observer, new NoOpButtonClickListener((byte) 7));
                // getButton is only called after showDialog has shown the dialog, so the button
                // view exists by then.
                showDialog(baseFragment, dialog);
                // -1 is DialogInterface.BUTTON_POSITIVE.
                View button = dialog.getButton(-1);
                // The positive button starts disabled while the name is empty, for example for a
                // new layer whose field is "". NameWatcher gets the same button and resolver so it
                // can update the button as the text changes.
                button.setEnabled(picker.getName().length() <= 0 ? false : z);
                TextView editText = (TextInputEditText) binding.secondary;
                NameWatcher watcher = new NameWatcher((byte) 0);
                watcher.button = button;
                watcher.resolver = picker;
                VarHandle.storeStoreFence();
                editText.addTextChangedListener(watcher);
                return;
            }
        }
        // Reached only when the chip group or the name field is missing. i2 then names that id,
        // and no dialog is shown.
        ErrorLogUtilsKt.report("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(i2)));
    }

    /**
     * panelRef must already hold a LayerPresenter; otherwise throwUninitialized is called with
     * "panel". The counts are stored on the presenter before any row is built, because each row's
     * button reads presenter.counts.
     */
    public static final void refreshPanel(Box panelRef, ExportController m) {
        Object obj = panelRef.value;
        if (obj == null) {
            Equality.throwUninitialized("panel");
            throw null;
        }
        LayerPresenter presenter = (LayerPresenter) obj;
        ExportSettings st = m.getSettings();
        Set selectedIds = (Set) m.selection;
        // Collects the strokes of every selected entry into one list. toMap turns that list into a
        // map of Integer counts, which the rows look up by LayerId, or by null for the all row.
        ArrayList counted = new ArrayList();
        for (EntryId key : (Iterable<EntryId>) selectedIds) {
            String id = key.value;
            ListUtils.addAll(counted, m.store.findEntry(id).strokes);
        }
        KeyedList keyedList = new KeyedList((byte) 1);
        keyedList.items = counted;
        VarHandle.storeStoreFence();
        Map map = Equality.toMap(keyedList);
        Context context = presenter.context;
        presenter.counts = map;
        ItemThumbnailBinding binding = presenter.binding;
        View primaryButton = (MaterialButton) binding.primary;
        ViewGroup rows = (LinearLayout) binding.secondary;
        // The primary button is enabled only if the counts sum to more than zero; for example,
        // values 0 and 3 sum to 3 and enable it.
        primaryButton.setEnabled(CollectionUtils.sumOf(((LinkedHashMap) map).values()) > 0);
        // Removes the old rows so that repeated refreshes do not stack them.
        rows.removeAllViews();
        String string = context.getString(2131951650);
        // The first row stands for all layers and has no layer.
        List allEntry = SharedHelpers.singletonListOf(new ExportResult(null, string));
        List layers = st.layers;
        ExportClock collator = ExportFactory.getDefaultCollator();
        // Layers are ordered with the default collator wrapped in an ItemComparator.
        ItemComparator itemComparator = new ItemComparator((byte) 2);
        itemComparator.delegate = collator;
        VarHandle.storeStoreFence();
        Iterable sortedLayers = CollectionUtils.sortedWith(layers, itemComparator);
        ArrayList layerEntries = new ArrayList(ListUtils.capacityFor(sortedLayers, 10));
        for (InkLayer layer : (Iterable<InkLayer>) sortedLayers) {
            String name = layer.layerName;
            layerEntries.add(new ExportResult(layer, name));
        }
        // The all-layers row comes first, followed by the sorted layers; a row whose first element
        // is null is the all row.
        ArrayList entries = CollectionUtils.concatenate(allEntry, layerEntries);
        ArrayList rowResults = new ArrayList(ListUtils.capacityFor(entries, 10));
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object element = entries.get(i);
            i++;
            ExportResult entry = (ExportResult) element;
            InkLayer layer2 = (InkLayer) entry.first;
            String layerName = (String) entry.second;
            // Inflated with rows as parent so it gets layout params, but with attachToRoot false,
            // so addView attaches it explicitly.
            View inflatedView = LayoutInflater.from(context).inflate(2131492944, rows, false);
            rows.addView(inflatedView);
            View del = (MaterialButton) ViewFontUtils.findDescendantById(inflatedView, 2131296496);
            // Each failed lookup sets missingId to that view's id. The report after the nesting
            // names that id, and the break stops building further rows while keeping the rows
            // already added.
            int missingId;
            if (del != null) {
                View visBtn = (MaterialButton) ViewFontUtils.findDescendantById(inflatedView, 2131296505);
                if (visBtn != null) {
                    MaterialCheckBox cb = (MaterialCheckBox) ViewFontUtils.findDescendantById(inflatedView, 2131296907);
                    if (cb != null) {
                        MaterialRadioButton rb = (MaterialRadioButton) ViewFontUtils.findDescendantById(inflatedView, 2131297030);
                        if (rb != null) {
                            LinearLayout rowRoot = (LinearLayout) inflatedView;
                            String keyString = layer2 != null ? layer2.layerId : null;
                            rb.setText(layerName);
                            String selectedId = st.selectedId();
                            boolean checked;
                            // Example: a null selectedId checks only the all row (null key); a
                            // selectedId of "b" checks only the row whose layerId equals "b".
                            if (keyString == null) {
                                checked = selectedId == null;
                            } else if (selectedId != null) {
                                checked = keyString.equals(selectedId);
                            } else {
                                checked = false;
                            }
                            rb.setChecked(checked);
                            // The radio button gets a mode 0 listener and the checkbox a mode 1
                            // listener. Both receive the presenter and the row's key, which is
                            // null for the all row.
                            LayerToggleListener selectListener = new LayerToggleListener((byte) 0);
                            selectListener.presenter = presenter;
                            selectListener.key = keyString;
                            VarHandle.storeStoreFence();
                            rb.setOnClickListener(selectListener);
                            Drawable drawable = context.getDrawable(2131165328);
                            Drawable tinted;
                            // mutate() makes tinting this row's icon leave the drawable of other
                            // rows unchanged. The all row uses -15374912, the first palette color.
                            if (drawable != null && (tinted = drawable.mutate()) != null) {
                                tinted.setTint(layer2 != null ? layer2.colorValue : -15374912);
                            } else {
                                tinted = null;
                            }
                            rb.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
                            // The checkbox stays checked unless the row's LayerId is in st.hidden;
                            // the all row looks up null.
                            cb.setChecked(!st.hidden.contains(keyString != null ? LayerId.of(keyString) : null));
                            cb.setContentDescription(context.getString(2131951660, layerName));
                            LayerToggleListener layerToggleListener = new LayerToggleListener((byte) 1);
                            layerToggleListener.presenter = presenter;
                            layerToggleListener.key = keyString;
                            VarHandle.storeStoreFence();
                            cb.setOnClickListener(layerToggleListener);
                            // 0 and 8 are View.VISIBLE and View.GONE, so only real layers get a
                            // delete button and a remove listener.
                            del.setVisibility(layer2 != null ? 0 : 8);
                            del.setContentDescription(context.getString(2131951657, layerName));
                            if (layer2 != null) {
                                RemoveClickListener removeListener = new RemoveClickListener((byte) 2);
                                removeListener.presenter = presenter;
                                removeListener.layer = layer2;
                                VarHandle.storeStoreFence();
                                del.setOnClickListener(removeListener);
                            }
                            // A key missing from the counts counts as 0, which disables this row's
                            // button. The QuantityClickListener captures the key, label and count
                            // as they stood at this refresh.
                            Integer n = (Integer) presenter.counts.get(keyString != null ? LayerId.of(keyString) : null);
                            int count;
                            if (n != null) {
                                count = n;
                            } else {
                                count = 0;
                            }
                            visBtn.setEnabled(count > 0);
                            visBtn.setContentDescription(context.getString(2131951654, layerName));
                            QuantityClickListener countListener = new QuantityClickListener();
                            countListener.host = presenter;
                            countListener.title = keyString;
                            countListener.detail = layerName;
                            countListener.count = count;
                            VarHandle.storeStoreFence();
                            visBtn.setOnClickListener(countListener);
                            rowResults.add(new RowResult((byte) 8));
                            continue;
                        }
                        missingId = 2131297030;
                    } else {
                        missingId = 2131296907;
                    }
                } else {
                    missingId = 2131296505;
                }
            } else {
                missingId = 2131296496;
            }
            ErrorLogUtilsKt.report("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
            break;
        }
    }
}
