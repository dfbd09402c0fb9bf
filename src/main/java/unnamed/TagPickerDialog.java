/*
 * Serves two roles, told apart by the constructor. The picker role, built from labels and checked
 * flags, inflates a filterable, checkable list; filter keeps the indices of matching labels in
 * selected, so list rows map back to labels. The toolbar role starts empty, and the caller must
 * set labels and binding before use. setItems then stores the entries and chosen ids, updateChips
 * shows the chosen entries as removable chips, and showDialog opens a picker over all entries and
 * hands it to a positive-button listener. The untyped fields hold different types in each role, so
 * each method works only in its own role.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.midenor.notenkladde.R;
import kotlin.text.StringsKt;

public final class TagPickerDialog {
    // The picker dialog and the toolbar mode (no-argument constructor) keep different values in these fields.
    public Object labels;
    /** Toolbar mode: the view the buttons stand in. */
    public Object root;
    /**
     * Picker: the ItemThumbnailBinding of the inflated views. Toolbar: the Context used for
     * strings and inflation.
     */
    public Object binding;
    /**
     * Picker: a copy of the checked flags, indexed by label index. Toolbar: the List of
     * FragmentWrapper entries last passed to setItems.
     */
    public Object checkedStates;
    /**
     * Picker: the label indices that match the current filter, in row order. Toolbar: the Set of
     * chosen EntryIds.
     */
    public Object selected;
    /**
     * Picker: the ArrayAdapter behind the list. Toolbar: the ids from setItems' third argument
     * that match an entry.
     */
    public Object adapter;
    /** About screen: the button that opens the app's source. */
    public Object sourceButton;
    /** About screen: the text with the app's version. */
    public Object versionText;
    /** About screen: the contact and donation views (AboutContactViews). */
    public Object contactViews;
    /** About screen: the open-source views (SectionHolder of kind 5). */
    public Object moduleViews;

    /**
     * The required views are looked up one after another; missingId follows the one being sought,
     * so the error names the first view that is absent.
     */
    public TagPickerDialog(ContextThemeWrapper contextThemeWrapper, String[] strArr, boolean[] zArr) {
        this.labels = strArr;
        View view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.dialog_tag_picker, null, false);
        int missingId = 2131296637;
        if ((TextInputLayout) ViewFontUtils.findDescendantById(view, 2131296637) != null) {
            missingId = 2131296772;
            TextView emptyView = (TextView) ViewFontUtils.findDescendantById(view, 2131296772);
            if (emptyView != null) {
                missingId = 2131296879;
                TextView input = (TextInputEditText) ViewFontUtils.findDescendantById(view, 2131296879);
                if (input != null) {
                    missingId = 2131297021;
                    ListView listView = (ListView) ViewFontUtils.findDescendantById(view, 2131297021);
                    if (listView != null) {
                        LinearLayout root = (LinearLayout) view;
                        ItemThumbnailBinding viewBinding = new ItemThumbnailBinding((byte) 9);
                        viewBinding.root = root;
                        viewBinding.emptyView = emptyView;
                        viewBinding.list = listView;
                        this.binding = viewBinding;
                        // The flags are copied, so changes made here never write into the caller's
                        // array.
                        this.checkedStates = Arrays.copyOf(zArr, zArr.length);
                        Object emptyRange = IntRange2.EMPTY;
                        // Every label index starts as selected; the filter("") call at the end
                        // recomputes this anyway.
                        this.selected = CollectionUtils.toList(new IntRange2(0, strArr.length - 1, 1));
                        ArrayAdapter listAdapter = new ArrayAdapter<>(contextThemeWrapper, 2131492948);
                        this.adapter = listAdapter;
                        listView.setAdapter(listAdapter);
                        ItemClickListener itemClickListener = new ItemClickListener();
                        itemClickListener.dialog = this;
                        listView.setOnItemClickListener(itemClickListener);
                        FilterWatcher filterWatcher = new FilterWatcher((byte) 0);
                        filterWatcher.dialog = this;
                        input.addTextChangedListener(filterWatcher);
                        // An empty query is contained in every label, so the list opens with all
                        // labels and their checked states.
                        filter("");
                        return;
                    }
                }
            }
        }
        // After logging, throw null raises a NullPointerException, so construction fails whenever
        // a view is missing.
        ErrorLogUtilsKt.log("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Toolbar role: binding is the Context here. The text is built from the entry's label, a fixed
     * string, and the string resource for the entry's type.
     */
    public String formatItem(FragmentWrapper viewerEntry) {
        String label = viewerEntry.label;
        Context context = (Context) this.binding;
        return LabelFormat.buildLabel(label, context.getString(2131951846), context.getString(SharedHelpers.getTypeLabelRes(viewerEntry.type)));
    }

    public void showDialog() {
        // Does nothing while the input layout is disabled, which is the state setItems leaves it
        // in for an empty entry list.
        if (!((ToolbarBinding) this.labels).inputLayout.isEnabled()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder((Context) this.binding);
        DialogParams alertParams = dialogBuilder.params;
        // The dialog's Material-themed context (a ContextThemeWrapper), for the picker's views.
        ContextThemeWrapper dialogContext = (ContextThemeWrapper) alertParams.context;
        // Labels and initial checks come from the same list in the same order, so picker index i
        // is entry i.
        Iterable entries = (List) this.checkedStates;
        ArrayList entryLabels = new ArrayList<>(ListUtils.sizeOrDefault(entries, 10));
        for (FragmentWrapper entry : (Iterable<FragmentWrapper>) entries) {
            entryLabels.add(formatItem(entry));
        }
        String[] labelArray = (String[]) entryLabels.toArray(new String[0]);
        Iterable entriesAgain = (List) this.checkedStates;
        ArrayList checked = new ArrayList<>(ListUtils.sizeOrDefault(entriesAgain, 10));
        for (FragmentWrapper entry : (Iterable<FragmentWrapper>) entriesAgain) {
            // An entry starts checked when its id is among the chosen ids.
            checked.add(Boolean.valueOf(((Set) this.selected).contains(EntryId.of(entry.id))));
        }
        // A fresh picker in the dialog's themed context. The positive listener receives both this
        // and the picker, so it can apply the result on OK.
        TagPickerDialog dialog = new TagPickerDialog(dialogContext, labelArray, CollectionUtils.toBooleanArray(checked));
        dialogBuilder.setTitleRes(2131951773);
        alertParams.view = (LinearLayout) ((ItemThumbnailBinding) dialog.binding).root;
        PositiveClickListener listener = new PositiveClickListener((byte) 3);
        listener.owner = this;
        listener.target = dialog;
        dialogBuilder.setPositive(android.R.string.ok, listener);
        // Cancel passes no listener, so no code here runs when the dialog is cancelled.
        dialogBuilder.setNegative(android.R.string.cancel, null);
        dialogBuilder.show();
    }

    /**
     * Replaces the entries and keeps only those ids from set and linkedHashSet whose value equals
     * some entry's id. Ids with no entry are dropped, and duplicates collapse in the
     * LinkedHashSets.
     */
    public void setItems(List<FragmentWrapper> list, Set<EntryId> set, LinkedHashSet<EntryId> linkedHashSet) {
        TextInputLayout textInputLayout = ((ToolbarBinding) this.labels).inputLayout;
        this.checkedStates = list;

        Collection<EntryId> selectedItems = new LinkedHashSet<EntryId>();
        for (Object element : set) {
            EntryId identifier = (EntryId) element;
            String value = identifier.value;
            // With an empty list no id can match, so both sets end up empty.
            if (list.isEmpty()) {
                continue;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (Equality.areEqual(((FragmentWrapper) it.next()).id, value)) {
                    selectedItems.add(identifier);
                    break;
                }
            }
        }
        this.selected = selectedItems;

        Collection<EntryId> otherItems = new LinkedHashSet<EntryId>();
        for (Object element : linkedHashSet) {
            EntryId identifier2 = (EntryId) element;
            String value = identifier2.value;
            if (list.isEmpty()) {
                continue;
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                if (Equality.areEqual(((FragmentWrapper) it2.next()).id, value)) {
                    otherItems.add(identifier2);
                    break;
                }
            }
        }
        this.adapter = otherItems;
        // 0 is View.VISIBLE.
        textInputLayout.setVisibility(0);
        // An empty list disables the field, which also makes showDialog return at once; the helper
        // text switches on the same condition.
        textInputLayout.setEnabled(!list.isEmpty());
        textInputLayout.setHelperText(((Context) this.binding).getString(list.isEmpty() ? 2131951776 : 2131951774));
        updateChips();
    }

    /**
     * Clears the group and adds one chip per chosen entry, in the order of the entry list rather
     * than of the id set.
     */
    public void updateChips() {
        ChipGroup chipGroup = ((ToolbarBinding) this.labels).chipGroup;
        chipGroup.removeAllViews();
        Context context = (Context) this.binding;
        LayoutInflater inflater = LayoutInflater.from(context);

        Iterable entries = (List) this.checkedStates;
        ArrayList selectedEntries = new ArrayList<>();
        for (Object element : entries) {
            if (((Set) this.selected).contains(EntryId.of(((FragmentWrapper) element).id))) {
                selectedEntries.add(element);
            }
        }

        int size = selectedEntries.size();
        int index = 0;
        while (index < size) {
            FragmentWrapper viewerEntry = (FragmentWrapper) selectedEntries.get(index);
            index++;
            View chipView = inflater.inflate(R.layout.item_tag_chip, chipGroup, false);
            Chip chip = (Chip) chipView;
            String label = formatItem(viewerEntry);
            chip.setText(label);
            // The close icon's accessibility description includes the entry's label.
            chip.setCloseIconContentDescription(context.getString(2131951777, label));

            // The listener receives this and the entry, so a tap on close can act on that entry.
            ChipCloseListener chipCloseListener = new ChipCloseListener((byte) 3);
            chipCloseListener.owner = this;
            chipCloseListener.target = viewerEntry;
            chip.setOnCloseIconClickListener(chipCloseListener);
            chipGroup.addView(chip);
        }

        // 8 is View.GONE, so the group hides when no chip was added.
        chipGroup.setVisibility(chipGroup.getChildCount() == 0 ? 8 : 0);
    }

    /**
     * Picker role. A label matches when its normalized form contains the normalized query,
     * ignoring case. If normalize leaves them as they are, labels [Rock, Pop, Folk] with query "o"
     * match all three, while "ro" gives [0].
     */
    public void filter(String str) {
        ArrayAdapter listAdapter = (ArrayAdapter) this.adapter;
        ItemThumbnailBinding viewBinding = (ItemThumbnailBinding) this.binding;
        TextPattern pattern = TextNormalizer.PATTERN;
        String normalizeText = TextNormalizer.normalize(str);

        String[] items = (String[]) this.labels;
        IntStepRange range = new IntRange2(0, items.length - 1, 1);
        ArrayList matches = new ArrayList<>();
        Iterator iterator = range.iterator();
        while (((HasNext) iterator).hasNext) {
            Object index = ((IntIterator) iterator).next();
            String label = items[((Number) index).intValue()];
            TextPattern labelPattern = TextNormalizer.PATTERN;
            if (StringsKt.contains(TextNormalizer.normalize(label), normalizeText, true)) {
                matches.add(index);
            }
        }
        this.selected = matches;

        // The adapter is rebuilt from the matches, so row i shows the label at selected[i].
        listAdapter.clear();

        Iterable visible = (List) this.selected;
        ArrayList visibleLabels = new ArrayList<>(ListUtils.sizeOrDefault(visible, 10));
        for (Number number : (Iterable<Number>) visible) {
            visibleLabels.add(items[number.intValue()]);
        }
        listAdapter.addAll(visibleLabels);

        ((ListView) viewBinding.list).clearChoices();
        // Choices are cleared and set again because row positions change with every filter. Row i
        // takes the flag of label selected[i]: with selected [2, 5], row 0 shows flag 2 and row 1
        // flag 5.
        Iterator iterator2 = ((List) this.selected).iterator();
        int i = 0;
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            int nextIndexFromZero = i + 1;
            // i turns negative only if the count overflows int.
            if (i < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            int itemIndex = ((Number) next).intValue();
            ((ListView) viewBinding.list).setItemChecked(i, ((boolean[]) this.checkedStates)[itemIndex]);
            // Afterwards the empty view shows only when no label matched.
            i = nextIndexFromZero;
        }

        ((TextView) viewBinding.emptyView).setVisibility(!((List) this.selected).isEmpty() ? 8 : 0);
    }

    /**
     * Toolbar role: every field starts null. The caller must set labels to a ToolbarBinding and
     * binding to a Context, and setItems must fill the rest before updateChips or showDialog runs.
     */
    public TagPickerDialog() {}
}
