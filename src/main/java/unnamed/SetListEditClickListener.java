/*
 * Handles the buttons of the set list editing dialog, with kind choosing one of three actions: 0
 * saves the draft, 1 opens a date picker, and any other value opens the category choice. Saving
 * and the category choice need a draft (DetailState) from the view model; without one, saving
 * shows the name error and the category choice does nothing. Saving builds a SetList from the
 * draft's trimmed fields, reports it to the view model and closes the dialog. The date picker and
 * the category dialog hand their choice to listeners that hold fragment, so results go back
 * through the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;

/**
 * One click listener for three buttons of the dialog, chosen by kind; fragment must be set before
 * the first click.
 */
public final class SetListEditClickListener implements View.OnClickListener {
    public ItemEditDialogFragment fragment;
    public final byte kind;

    public SetListEditClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ItemEditDialogFragment fragment = this.fragment;
        switch (kind) {
            // Save: a name that is blank after trimming and normalizing yields no set list, and
            // the name field shows an error instead.
            case 0: {
                SetsViewModel viewModel = fragment.getViewModel();
                ExportQueue liveData = viewModel.result;
                // A null draft sends the click to the error path below.
                DetailState draft = (DetailState) liveData.d();
                if (draft != null) {
                    // The save time comes from the view model's clock, so that clock decides the
                    // creation instant of a new set list.
                    Instant instant = Instant.now(viewModel.clock);
                    instant.getClass();
                    // Trimmed, then normalized by MathsKt.normalize; only the length after both
                    // steps decides whether saving goes on.
                    String name = MathsKt.normalize(TextUtilsKt.trim(draft.title).toString());
                    SetList savedSetList;
                    if (name.length() == 0) {
                        savedSetList = null;
                    } else {
                        // When draft.source is set, the copy below starts from it and no new id is
                        // made.
                        SetList original = draft.source;
                        // A new set list gets a random UUID id, the current instant from the view
                        // model clock and empty collections.
                        if (original == null) {
                            String id = UUID.randomUUID().toString();
                            id.getClass();
                            SetListId.validate(id);
                            original = new SetList(
                                id, name, instant, null, EmptyLists.INSTANCE,
                                java.util.Collections.emptySet(), EmptyLists.INSTANCE,
                                EmptyItems.INSTANCE
                            );
                        }
                        // draft.type holds the notes; a blank value becomes null instead of an
                        // empty string.
                        String notes = MathsKt.normalize(TextUtilsKt.trim(draft.type).toString());
                        if (notes.length() == 0) {
                            notes = null;
                        }
                        // For draft.dates holding 3, 1, 3, the stored list is 1, 3.
                        List pieceIds = draft.dates;
                        pieceIds.getClass();
                        // Duplicate piece ids collapse through the set before sorting, so the
                        // stored list is unique and ordered.
                        List sortedIds = CollectionUtils.sorted(CollectionUtils.toList(CollectionUtils.toSet(pieceIds)));
                        // draft.weight is split into tag texts; if the parts are a, blank, b and
                        // a, the tags become a then b.
                        ArrayList texts = TextParsingKt.splitValues(draft.weight);
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : texts) {
                            // Blank tag fragments are dropped; LinkedHashSet then drops repeated
                            // tags and keeps first-seen order.
                            if (!TextUtilsKt.isBlank((String) obj))
                                arrayList.add(obj);
                        }
                        LinkedHashSet tags = new LinkedHashSet();
                        for (Object next : arrayList) {
                            Box box = Contributor.Companion;
                            // Each kept text passes requireNonBlankTag before Contributor.of wraps
                            // it as a tag.
                            tags.add(Contributor.of(ViewDragCallback.requireNonBlankTag((String) next)));
                        }
                        // The original, or the new set list built above, takes the draft's name,
                        // notes, sorted ids, tags and works.
                        savedSetList = SetList.copy(
                            original, name, null, notes, sortedIds, tags,
                            draft.works, null, 133
                        );
                    }
                    if (savedSetList != null) {
                        // The draft is cleared before the result is reported, so the dialog does
                        // not keep the saved draft.
                        liveData.g(null);
                        InstallStatus result = InstallStatus.Saved;
                        // Kind 4 of SetChooseListener carries the saved set list; the fence orders
                        // the field write before the listener is handed to the view model.
                        SetChooseListener listener = new SetChooseListener((byte) 4);
                        listener.captured = savedSetList;
                        VarHandle.storeStoreFence();
                        viewModel.startAction(result, listener);
                        // The dialog closes only after a successful save; the error path keeps it
                        // open.
                        fragment.dismissInternal(false, false);
                        return;
                    }
                }
                // Reached when the draft is missing or the name is empty; a binding that is not
                // set yet throws.
                SpanSet spanSet = fragment.binding;
                if (spanSet == null) {
                    Equality.throwUninitialized("binding");
                    throw null;
                }
                ((TextInputLayout) spanSet.inputLayout).setError(fragment.getText(2131952144));
                return;
            }
            // Opens the date picker; with no preset value, it opens at today's month if that month
            // lies inside the constraints, else at start.
            case 1: {
                SingleDateSelector selector = new SingleDateSelector();
                // Every date may be picked; the picker opens at today's month.
                CalendarConstraints constraints = new CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointForward.from(Long.MIN_VALUE))
                        .setOpenAt(MaterialDatePicker.thisMonthInUtcMilliseconds()).build();
                MaterialDatePicker picker = new MaterialDatePicker<>();
                Bundle bundle = new Bundle();
                // The picker's arguments are filled by hand under its own keys: default theme, a
                // title resource, input mode 0, and default button texts where 0 or null is given.
                bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
                bundle.putParcelable("DATE_SELECTOR_KEY", selector);
                bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                bundle.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                bundle.putInt("TITLE_TEXT_RES_ID_KEY", 2131952125);
                bundle.putCharSequence("TITLE_TEXT_KEY", null);
                bundle.putInt("INPUT_MODE_KEY", 0);
                bundle.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                bundle.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                bundle.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                picker.setArguments(bundle);
                // Kind 1 of DateSelectedCallback gets the dialog, so a confirmed date goes back to
                // it; each fence publishes the field written before the object is passed on.
                DateSelectedCallback callback = new DateSelectedCallback((byte) 1);
                callback.fragment = fragment;
                VarHandle.storeStoreFence();
                PositiveClickAdapter clickAdapter = new PositiveClickAdapter();
                clickAdapter.callback = callback;
                VarHandle.storeStoreFence();
                // Only the confirm button gets a listener; no listener is added for cancelling.
                picker.addOnPositiveButtonClickListener(clickAdapter);
                picker.show(fragment.getParentFragmentManager(), "set_date");
                return;
            }
            // Category choice: with no loaded categories only a notice is shown, with no change to
            // the draft.
            default: {
                Object state = fragment.getViewModel().catalog.d();
                // Any catalog state that is not LoadedData counts as no categories.
                LoadedData loadedState = state instanceof LoadedData ? (LoadedData) state : null;
                List categories = loadedState != null ? loadedState.works : null;
                if (categories == null)
                    categories = EmptyLists.INSTANCE;
                DetailState draft = (DetailState) fragment.getViewModel().result.d();
                // Without a draft, no dialog is shown at all.
                if (draft != null) {
                    Context hostContext = fragment.requireContext();
                    DialogBuilder dialogBuilder = new DialogBuilder(hostContext);
                    DialogParams params = dialogBuilder.params;
                    dialogBuilder.setTitleRes(2131952127);
                    if (categories.isEmpty()) {
                        // The notice has only an OK button, with no listener.
                        params.message = params.context.getText(2131952151);
                        dialogBuilder.setPositive(android.R.string.ok, null);
                        dialogBuilder.show();
                    } else {
                        ContextThemeWrapper dialogContext = params.context;
                        ArrayList labelList = new ArrayList(ListUtils.sizeOrDefault(categories, 10));
                        Iterator categoryIterator = categories.iterator();
                        while (categoryIterator.hasNext()) {
                            // Each label comes from getTagLabel, in category order.
                            labelList.add(fragment.getTagLabel((FragmentWrapper) categoryIterator.next()));
                        }
                        String[] strArr = (String[]) labelList.toArray(new String[0]);
                        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(categories, 10));
                        for (FragmentWrapper category : (List<FragmentWrapper>) categories) {
                            List selected = draft.works;
                            boolean checked = false;
                            // A null selection throws at iterator(); an empty one leaves every box
                            // unchecked.
                            if (selected == null || !selected.isEmpty()) {
                                Iterator it2 = selected.iterator();
                                while (it2.hasNext()) {
                                    // A category is checked when some selected work entry's work
                                    // equals its id; the first match ends the search.
                                    if (Equality.areEqual(((WorkEntry) it2.next()).work, category.id)) {
                                        checked = true;
                                        break;
                                    }
                                }
                            }
                            arrayList.add(Boolean.valueOf(checked));
                        }
                        // checkedStates lines up index by index with strArr, both in category
                        // order.
                        boolean[] checkedStates = CollectionUtils.toBooleanArray(arrayList);
                        TagPickerDialog tagPickerDialog = new TagPickerDialog(dialogContext, strArr, checkedStates);
                        params.view = (LinearLayout) ((ItemThumbnailBinding) tagPickerDialog.binding).root;
                        // The OK handler, kind 2 of DialogClickHandler, holds the dialog, the
                        // category list and the picker, whose checks follow the category order.
                        DialogClickHandler dialogClickHandler = new DialogClickHandler((byte) 2);
                        dialogClickHandler.payload = fragment;
                        dialogClickHandler.owner = categories;
                        dialogClickHandler.selection = tagPickerDialog;
                        VarHandle.storeStoreFence();
                        dialogBuilder.setPositive(android.R.string.ok, dialogClickHandler);
                        // The negative button has no listener.
                        dialogBuilder.setNegative(2131952126, null);
                        dialogBuilder.show();
                    }
                }
                return;
            }
        }
    }
}
