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

/**
 * One click listener for three buttons of the dialog, chosen by kind; fragment must be set before
 * the first click.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public SetListEditDialog fragment;
    public final byte kind;

    public ActionClickListener2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        SetListEditDialog fragment = this.fragment;
        switch (kind) {
            // Save: a name that is blank after trimming and normalizing yields no set list, and
            // the name field shows an error instead.
            case 0: {
                SetListViewModel viewModel = fragment.getViewModel();
                ExportQueue liveData = viewModel.draft;
                SetListDraft draft = (SetListDraft) liveData.d();
                if (draft != null) {
                    Instant instant = Instant.now(viewModel.clock);
                    instant.getClass();
                    String name = MathsKt.normalize(TextUtilsKt.trim(draft.nameText).toString());
                    SetList savedSetList;
                    if (name.length() == 0) {
                        savedSetList = null;
                    } else {
                        SetList original = draft.original;
                        // A new set list gets a random UUID id, the current instant from the view
                        // model clock and empty collections.
                        if (original == null) {
                            String id = UUID.randomUUID().toString();
                            id.getClass();
                            SetListId.validate(id);
                            original = new SetList(
                                id, name, instant, null, EmptyLists.INSTANCE,
                                EmptyItems.INSTANCE, EmptyLists.INSTANCE,
                                EmptyEntries.INSTANCE
                            );
                        }
                        String notes = MathsKt.normalize(TextUtilsKt.trim(draft.notesText).toString());
                        if (notes.length() == 0) {
                            notes = null;
                        }
                        List pieceIds = draft.pieceIds;
                        pieceIds.getClass();
                        // Duplicate piece ids collapse through the set before sorting, so the
                        // stored list is unique and ordered.
                        List sortedIds = CollectionUtils.sorted(CollectionUtils.toList(CollectionUtils.toSet(pieceIds)));
                        ArrayList texts = TagSplitter.split(draft.tagsText);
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
                            tags.add(Contributor.of(ViewDragCallback.requireNonBlankTag((String) next)));
                        }
                        savedSetList = SetList.copy(
                            original, name, null, notes, sortedIds, tags,
                            draft.categories, null, 133
                        );
                    }
                    if (savedSetList != null) {
                        // The draft is cleared before the result is reported, so the dialog does
                        // not keep the saved draft.
                        liveData.g(null);
                        EditResult result = EditResult.Saved;
                        SetChooseListener listener = new SetChooseListener((byte) 4);
                        listener.payload = savedSetList;
                        VarHandle.storeStoreFence();
                        viewModel.finish(result, listener);
                        fragment.closeDialog(false, false);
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
                ((TextInputLayout) spanSet.nameLayout).setError(fragment.resourceText(2131952144));
                return;
            }
            // Opens the date picker; with no preset value, it opens at today's month if that month
            // lies inside the constraints, else at start.
            case 1: {
                ParcelableValue selector = new ParcelableValue();
                ConstraintsBuilder builder = new ConstraintsBuilder();
                builder.start = ConstraintsBuilder.DEFAULT_START;
                builder.end = ConstraintsBuilder.DEFAULT_END;
                builder.validator = new PointForwardValidator(Long.MIN_VALUE);
                DateConstraints constraints = builder.build();
                CalendarMonth end = constraints.end;
                CalendarMonth start = constraints.start;
                if (constraints.openAt == null) {
                    CalendarMonth month;
                    // A selected value outside start..end is ignored, the same as no value.
                    if (selector.asList().isEmpty()
                            || (month = CalendarMonth.fromMillis((Long) selector.asList().iterator().next())).compareTo(start) < 0
                            || month.compareTo(end) > 0) {
                        Calendar calendar = CalendarUtils.todayCalendar();
                        month = new CalendarMonth(calendar);
                        if (month.compareTo(start) >= 0 && month.compareTo(end) <= 0) {
                            start = month;
                        }
                    } else {
                        start = month;
                    }
                    constraints.openAt = start;
                }
                DatePickerFragment picker = new DatePickerFragment<>();
                Bundle bundle = new Bundle();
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
                picker.applyArguments(bundle);
                DateSelectedCallback callback = new DateSelectedCallback((byte) 1);
                callback.fragment = fragment;
                VarHandle.storeStoreFence();
                PositiveClickAdapter clickAdapter = new PositiveClickAdapter();
                clickAdapter.callback = callback;
                VarHandle.storeStoreFence();
                picker.positiveListeners.add(clickAdapter);
                picker.showDialog(fragment.hostFragmentManager(), "set_date");
                return;
            }
            // Category choice: with no loaded categories only a notice is shown, with no change to
            // the draft.
            default: {
                Object state = fragment.getViewModel().loadState.d();
                LoadedState loadedState = state instanceof LoadedState ? (LoadedState) state : null;
                List categories = loadedState != null ? loadedState.categories : null;
                if (categories == null)
                    categories = EmptyLists.INSTANCE;
                SetListDraft draft = (SetListDraft) fragment.getViewModel().editorDraft.d();
                if (draft != null) {
                    Context hostContext = fragment.requireHostContext();
                    DialogBuilder dialogBuilder = new DialogBuilder(hostContext);
                    AlertParams params = (AlertParams) dialogBuilder.params;
                    dialogBuilder.setTitleRes(2131952127);
                    if (categories.isEmpty()) {
                        params.message = params.context.getText(2131952151);
                        dialogBuilder.setPositive(android.R.string.ok, null);
                        dialogBuilder.show();
                    } else {
                        ContextThemeWrapper dialogContext = params.context;
                        ArrayList labelList = new ArrayList(ListUtils.sizeOrDefault(categories, 10));
                        Iterator categoryIterator = categories.iterator();
                        while (categoryIterator.hasNext()) {
                            labelList.add(fragment.categoryLabel((Category) categoryIterator.next()));
                        }
                        String[] strArr = (String[]) labelList.toArray(new String[0]);
                        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(categories, 10));
                        for (Category category : (List<Category>) categories) {
                            List selected = draft.categories;
                            boolean checked = false;
                            // A null selection throws at iterator(); an empty one leaves every box
                            // unchecked.
                            if (selected == null || !selected.isEmpty()) {
                                Iterator it2 = selected.iterator();
                                while (it2.hasNext()) {
                                    if (Equality.areEqual(((CategoryRef) it2.next()).id, category.id)) {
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
                        DialogClickHandler dialogClickHandler = new DialogClickHandler((byte) 2);
                        dialogClickHandler.payload = fragment;
                        dialogClickHandler.owner = categories;
                        dialogClickHandler.selection = tagPickerDialog;
                        VarHandle.storeStoreFence();
                        dialogBuilder.setPositive(android.R.string.ok, dialogClickHandler);
                        dialogBuilder.setNegative(2131952126, null);
                        dialogBuilder.show();
                    }
                }
                return;
            }
        }
    }
}
