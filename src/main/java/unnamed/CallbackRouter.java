/*
 * Single-argument callback that routes each call to one of many UI and view-model actions, chosen
 * by a byte code fixed at construction. invoke reads the bound receiver and the kind, casts the
 * receiver and the argument to the types that kind expects, and then runs that branch. Most kinds
 * update views, dialogs, preferences or adapters and return Unit. Kinds 1, 2, 3, 24 and 27 instead
 * return a mapped value: a converted point, a formatted date, or a new CallbackRouter. A call
 * needs the receiver's type to match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.midenor.notenkladde.ui.capture.CaptureFragment;
import de.midenor.notenkladde.ui.capture.PageMarkingView;
import de.midenor.notenkladde.ui.files.FilesFragment;
import de.midenor.notenkladde.ui.pdf.PdfImportFragment;
import de.midenor.notenkladde.ui.sets.SetFragment;
import de.midenor.notenkladde.ui.sets.SetLicensesFragment;
import de.midenor.notenkladde.ui.settings.AboutFragment;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.Lazy;
import com.google.android.material.snackbar.Snackbar;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Function reference that forwards its single argument to the bound receiver;
 * {@link #kind} selects which receiver method is called.
 */
public final class CallbackRouter extends FunctionReference implements Mapper {
    /**
     * Branch selector read by invoke. Values 0 to 28 pick a numbered case, and any other value
     * falls through to the default case, which renders the set-licenses screen.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReference, which stores obj as the receiver
     * that invoke later casts. kind must match that receiver's type; case 2, for example, builds a
     * kind-1 router bound to a ViewTransform.
     */
    public CallbackRouter(int i, Object obj, Class cls, String str, String str2, int i2, byte kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    /**
     * Returns Unit for side-effect branches, a mapped value for the conversion branches, and null
     * on two paths: no transform for a page in case 2, or an unmatched outcome or missing view in
     * the longer branches.
     */
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Reads the object bound at construction once. Each case casts it to its own type.
        Object target = this.receiver;
        switch (kind) {
            // Calls getClass() on the argument only to force an early NullPointerException when it
            // is null, before anything else happens. Many later branches use the same pattern.
            case 0:
                Intent intent = (Intent) obj;
                intent.getClass();
                AboutFragment aboutFragment = (AboutFragment) target;
                aboutFragment.getClass();
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent. The catch turns that into a Snackbar so the fragment does not crash.
                try {
                    aboutFragment.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    TagPickerDialog tagPickerDialog = aboutFragment.views;
                    tagPickerDialog.getClass();
                    // Duration 0 is Snackbar.LENGTH_LONG. The message is anchored to the root
                    // NestedScrollView held in the fragment's view holder.
                    Snackbar.make((NestedScrollView) tagPickerDialog.root, 2131951745, 0).show();
                }
                return unit;
            // Converts a page-space InkPoint to screen space with the bound ViewTransform, and
            // returns the converted point instead of Unit.
            case 1:
                InkPoint point = (InkPoint) obj;
                point.getClass();
                return ((ViewTransform) target).toScreen(point);
            // Looks up the transform for a page. If the page has none, returns null; otherwise
            // returns a kind-1 router bound to that transform, which callers can apply to each
            // point of that page.
            case 2:
                PageRef pageRef = (PageRef) obj;
                pageRef.getClass();
                PageTransforms pageTransforms = (PageTransforms) target;
                pageTransforms.getClass();
                ViewTransform transform = (ViewTransform) pageTransforms.transforms.get(pageRef);
                return transform != null ? new CallbackRouter(1, transform, ViewTransform.class, "toScreen", "toScreen(Lde/midenor/notenkladde/annotations/InkPoint;)Lde/midenor/notenkladde/annotations/InkPoint;", 0, (byte) 1) : null;
            case 3:
                InkPoint inkPoint = (InkPoint) obj;
                inkPoint.getClass();
                return ((ViewTransform) target).toScreen(inkPoint);
            // Does the same conversion as kind 1. It is a separate code so it can be bound in
            // another place.
            case 4:
                LayoutSnapshot pageRange = (LayoutSnapshot) obj;
                CaptureFragment captureFragment = (CaptureFragment) target;
                BindingHolder bindingHolder = captureFragment.binding;
                bindingHolder.getClass();
                // Visibility 0 is VISIBLE and 8 is GONE. A null snapshot hides the range bar and
                // skips the label update.
                bindingHolder.rangeBar.setVisibility(pageRange != null ? 0 : 8);
                if (pageRange != null) {
                    BindingHolder bindingHolder2 = captureFragment.binding;
                    bindingHolder2.getClass();
                    TextView textView = bindingHolder2.rangeLabel;
                    int first = pageRange.firstIndex;
                    int last = pageRange.lastIndex;
                    // Chooses between two message resources. A single page, for example first =
                    // last = 4, passes [4] with quantity 4. A span, such as 2 to 6, passes [2, 6]
                    // with quantity 6, so the quantity follows the last index.
                    textView.setText(SharedHelpers.resolveMessageText(captureFragment, first == last ? new NoticeMessage(2131820558, SharedHelpers.singletonListOf(Integer.valueOf(first)), Integer.valueOf(first)) : new NoticeMessage(2131820559, CollectionUtilsKt.listOf(new Integer[]{Integer.valueOf(first), Integer.valueOf(last)}), Integer.valueOf(last))));
                }
                return unit;
            // Renders lookup progress in the work-details dialog. Nothing happens unless both the
            // binding exists and the dialog is an AppCompat AlertDialog, whose buttons are needed
            // below.
            case 5:
                LookupState state = (LookupState) obj;
                WorkDetailsDialog metadataDialog = (WorkDetailsDialog) target;
                SpanSet spanSet = metadataDialog.binding;
                if (spanSet != null) {
                    TextView statusText = (TextView) spanSet.statusText;
                    Dialog dialog = metadataDialog.getDialog();
                    androidx.appcompat.app.AlertDialog actionDialog = dialog instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) dialog : null;
                    if (actionDialog != null) {
                        // A finished lookup simply dismisses the dialog. The whole enable/disable
                        // block below only runs for running or result states.
                        if (Equality.areEqual(state, LookupFinished.INSTANCE)) {
                            metadataDialog.dismissInternal(false, false);
                        } else {
                            // Only LookupRunning counts as loading. Any other state re-enables
                            // every control and lets the dialog be cancelled again.
                            boolean loading = Equality.areEqual(state, LookupRunning.INSTANCE);
                            // Cancelable is set on both the fragment and its Dialog, so back
                            // presses and outside taps are blocked while a lookup runs.
                            metadataDialog.setCancelable(!loading);
                            Dialog dialog2 = metadataDialog.getDialog();
                            if (dialog2 != null) {
                                dialog2.setCancelable(!loading);
                            }
                            LicenseEditorForm licenseEditorForm = metadataDialog.detailsForm;
                            if (licenseEditorForm != null) {
                                ToolbarBinding toolbarBinding = (ToolbarBinding) licenseEditorForm.binding;
                                // Locks every field of the details form during loading: plain text
                                // inputs, each tempo row's marking, bpm and remove controls, and
                                // the add-tempo button.
                                for (TextInputEditText textInputEditText : (List<TextInputEditText>) licenseEditorForm.textInputs) {
                                    textInputEditText.setEnabled(!loading);
                                }
                                for (TempoRow tempoRow : (ArrayList<TempoRow>) licenseEditorForm.tempoRows) {
                                    for (Object rowView : CollectionUtilsKt.listOf(new Object[]{tempoRow.markingInput, tempoRow.bpmInput, tempoRow.removeButton})) {
                                        ((TextView) rowView).setEnabled(!loading);
                                    }
                                }
                                toolbarBinding.addTempoButton.setEnabled(!loading);
                                // Publication rows get the same treatment: publisher, songbook,
                                // page, published and remove controls, then the add-publication
                                // button.
                                for (PublicationRow publicationRow : (ArrayList<PublicationRow>) licenseEditorForm.publicationRows) {
                                    for (Object rowView : CollectionUtilsKt.listOf(new Object[]{publicationRow.publisherInput, publicationRow.songbookInput, publicationRow.pageInput, publicationRow.publishedInput, publicationRow.removeButton})) {
                                        ((TextView) rowView).setEnabled(!loading);
                                    }
                                }
                                toolbarBinding.addPublicationButton.setEnabled(!loading);
                            }
                            TagPickerDialog tagPicker = metadataDialog.linkedWorks;
                            if (tagPicker != null) {
                                ToolbarBinding toolbarBinding2 = (ToolbarBinding) tagPicker.labels;
                                TextInputLayout textInputLayout = toolbarBinding2.inputLayout;
                                ViewGroup viewGroup = toolbarBinding2.chipGroup;
                                // The linked-works input stays disabled even when not loading if
                                // the picker has no checked-state entries. Each chip is only tied
                                // to the loading flag.
                                textInputLayout.setEnabled((loading || ((List) tagPicker.checkedStates).isEmpty()) ? false : true);
                                int childCount = viewGroup.getChildCount();
                                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                                    viewGroup.getChildAt(childIndex).setEnabled(!loading);
                                }
                            }
                            // -1 and -2 are AlertDialog.BUTTON_POSITIVE and BUTTON_NEGATIVE, so
                            // neither action can be pressed mid-lookup.
                            actionDialog.getButton(-1).setEnabled(!loading);
                            actionDialog.getButton(-2).setEnabled(!loading);
                            ((LinearProgressIndicator) spanSet.progressBar).setVisibility(loading ? 0 : 4);
                            // Only a LookupResult carries an outcome to show. Any other state
                            // hides the status text.
                            LookupResult result = state instanceof LookupResult ? (LookupResult) state : null;
                            statusText.setVisibility(result != null ? 0 : 8);
                            if (result != null) {
                                // Maps outcome ordinals 0 to 4 to status strings. Any other
                                // ordinal reaches noWhenBranchMatched and the method returns null
                                // before touching the buttons or the form.
                                int ordinal = result.outcome.ordinal();
                                int messageId;
                                if (ordinal == 0) {
                                    messageId = 2131951814;
                                } else if (ordinal == 1) {
                                    messageId = 2131951815;
                                } else if (ordinal == 2) {
                                    messageId = 2131951817;
                                } else if (ordinal == 3) {
                                    messageId = 2131951812;
                                } else {
                                    if (ordinal != 4) {
                                        Checks.noWhenBranchMatched();
                                        return null;
                                    }
                                    messageId = 2131951813;
                                }
                                statusText.setText(messageId);
                            }
                            View positiveButton = actionDialog.getButton(-1);
                            // The positive button is hidden only for EntryGone. With no result at
                            // all, null differs from EntryGone, so the button stays visible.
                            positiveButton.setVisibility((result != null ? result.outcome : null) != LookupOutcome.EntryGone ? 0 : 8);
                            if (result != null) {
                                // A result with license data fills the form, converting raw
                                // metadata through toFinal, and refreshes the linked-works picker
                                // from the view model's current entry for this work id.
                                RawMetadata license = result.license;
                                if (license != null) {
                                    LicenseEditorForm licenseEditorForm2 = metadataDialog.detailsForm;
                                    if (licenseEditorForm2 != null) {
                                        licenseEditorForm2.fillForm(TextParsingKt.toFinal(license));
                                    }
                                    WorkSummary entry = metadataDialog.getViewModel().findWork(metadataDialog.getWorkId());
                                    if (entry != null) {
                                        LinkedWorks tagSelection = entry.linked;
                                        if (tagSelection != null) {
                                            TagPickerDialog tagPicker2 = metadataDialog.linkedWorks;
                                            if (tagPicker2 != null) {
                                                // The same id list is passed as the second and third
                                                // arguments to setItems.
                                                tagPicker2.setItems(tagSelection.works, tagSelection.ids, tagSelection.ids);
                                            }
                                        }
                                    }
                                    // After the fill, the stored result is replaced by one with
                                    // the same outcome and a null license. A later delivery of
                                    // that value then skips the form fill, so user edits made
                                    // after it are not overwritten.
                                    MutableLiveData lookupLiveData = metadataDialog.getViewModel().getProgressState();
                                    Object current = lookupLiveData.getValue();
                                    LookupResult currentResult = current instanceof LookupResult ? (LookupResult) current : null;
                                    if (currentResult != null) {
                                        LookupOutcome outcome = currentResult.outcome;
                                        outcome.getClass();
                                        lookupLiveData.setValue(new LookupResult(outcome, null));
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            // Kinds 6 to 13 forward file-list events to FilesFragment. The pairs 6/10, 7/11 and
            // 9/13 call the same method, and 8 and 12 both start a search.
            case 6:
                FragmentWrapper fileItem = (FragmentWrapper) obj;
                fileItem.getClass();
                ((FilesFragment) target).toggleSelection(fileItem);
                return unit;
            case 7:
                FragmentWrapper fileItem2 = (FragmentWrapper) obj;
                fileItem2.getClass();
                ((FilesFragment) target).showEditDialog(fileItem2);
                return unit;
            case 8:
                // Kind 8 takes a Contributor and searches for its name. Kind 12 searches for a raw
                // string.
                String query = ((Contributor) obj).name;
                ((FilesFragment) target).submitSearch(query);
                return unit;
            case 9:
                FragmentWrapper fileItem3 = (FragmentWrapper) obj;
                fileItem3.getClass();
                ((FilesFragment) target).showDeleteDialog(fileItem3);
                return unit;
            case 10:
                FragmentWrapper fileItem4 = (FragmentWrapper) obj;
                fileItem4.getClass();
                ((FilesFragment) target).toggleSelection(fileItem4);
                return unit;
            case 11:
                FragmentWrapper fileItem5 = (FragmentWrapper) obj;
                fileItem5.getClass();
                ((FilesFragment) target).showEditDialog(fileItem5);
                return unit;
            case 12:
                String query2 = (String) obj;
                ((FilesFragment) target).submitSearch(query2);
                return unit;
            case 13:
                FragmentWrapper fileItem6 = (FragmentWrapper) obj;
                fileItem6.getClass();
                ((FilesFragment) target).showDeleteDialog(fileItem6);
                return unit;
            // Hands a complete FilesState to the fragment to render.
            case 14:
                FilesState uiState = (FilesState) obj;
                uiState.getClass();
                ((FilesFragment) target).applyState(uiState);
                return unit;
            // Pushes a new selection to both the grid and the list adapter. Each adapter is only
            // redrawn when its stored selection differs, and then every row is rebound through
            // notifyItemRangeChanged(0, count).
            case 15:
                Event selection = (Event) obj;
                FilesFragment filesFragment = (FilesFragment) target;
                FileRowAdapter gridAdapter = filesFragment.fileAdapter;
                if (!Equality.areEqual(selection, gridAdapter.selection)) {
                    gridAdapter.selection = selection;
                    int count = gridAdapter.getItemCount();
                    gridAdapter.observable.notifyItemRangeChanged(0, count);
                }
                FileListAdapter listAdapter = filesFragment.getAdapter();
                if (!Equality.areEqual(selection, listAdapter.selection)) {
                    listAdapter.selection = selection;
                    int count2 = listAdapter.getItemCount();
                    listAdapter.observable.notifyItemRangeChanged(0, count2);
                }
                ActionBarWrapper actionMode = filesFragment.actionMode;
                // A null selection ends any open action mode. A non-null one starts a support
                // action mode on first use and refreshes its menu each time, so the title and
                // actions track the selection.
                if (selection == null) {
                    if (actionMode != null) {
                        actionMode.dismiss();
                    }
                } else {
                    if (actionMode == null) {
                        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) filesFragment.requireActivity();
                        HolderRef callback = filesFragment.touchHelper;
                        // The fragment's touchHelper is the callback for the started mode. The
                        // returned mode is wrapped and kept on the fragment so later calls reuse
                        // it instead of starting a second one.
                        actionMode = SupportActionMode.wrap(activity.getDelegate().startSupportActionMode(callback));
                        filesFragment.actionMode = actionMode;
                    }
                    if (actionMode != null) {
                        actionMode.invalidateMenu();
                    }
                }
                return unit;
            // Kinds 16, 17, 20, 22 and 25 pass their argument straight to one receiver method.
            // Kind 17 first unwraps the EntryId string.
            case 16:
                Changeable importItem = (Changeable) obj;
                importItem.getClass();
                ((ScanViewModel) target).handleDrop(importItem);
                return unit;
            case 17:
                String entryId = ((EntryId) obj).value;
                entryId.getClass();
                ((CopyViewModel) target).previewItem(entryId);
                return unit;
            // postOnAnimation runs the runnable on the view's next animation frame rather than
            // immediately.
            case 18:
                Runnable runnable = (Runnable) obj;
                ((View) target).postOnAnimation(runnable);
                return unit;
            // Cycles the stored chord-diagram variant for one chord and persists it. Chords with
            // fewer than two voicings have nothing to cycle, so they are ignored.
            case 19:
                ColorSpan chordSelection = (ColorSpan) obj;
                chordSelection.getClass();
                TextEditor editor = (TextEditor) target;
                editor.getClass();
                int variantCount = chordSelection.voicingCount;
                if (variantCount >= 2) {
                    AppPreferences appPreferences = new AppPreferences(editor.context, (byte) 2);
                    ChordInstrument instrument = chordSelection.instrument;
                    ChordDiagramChoices choices = appPreferences.loadChordDiagramChoices(instrument);
                    ChordKey chord = chordSelection.key;
                    chord.getClass();
                    // Advance to the next variant; wrapping around to 0 drops the stored choice.
                    int nextChoice = (choices.choiceFor(chord, variantCount) + 1) % (variantCount < 1 ? 1 : variantCount);
                    // The new map is built as a copy, because the choices map is read-only. Choice
                    // 0 removes the chord. An empty map becomes a singleton map. Otherwise the
                    // entry is put into a copied LinkedHashMap.
                    Map map = choices.choices;
                    if (nextChoice == 0) {
                        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
                        linkedHashMap.remove(chord);
                        map = CapacitiesKt.optimizeReadOnly(linkedHashMap);
                    } else if (map.isEmpty()) {
                        map = Collections.singletonMap(chord, Integer.valueOf(nextChoice));
                        map.getClass();
                    } else {
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(map);
                        linkedHashMap2.put(chord, Integer.valueOf(nextChoice));
                        map = linkedHashMap2;
                    }
                    SharedPreferences preferences = appPreferences.preferences;
                    preferences.getClass();
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.getClass();
                    // Choices are stored per instrument under a key made from the prefix plus the
                    // enum name. Every entry is written again, not only the changed one.
                    String concat = "chord_diagrams_choices_".concat(instrument.name());
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        ChordKey key = (ChordKey) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        int position = key.root;
                        String name = key.quality;
                        Object variant = key.bass;
                        // Each entry becomes root|quality|bass|choice, with a null bass written as
                        // an empty field. For example, root 5, quality "m", no bass and choice 2
                        // gives "5|m||2".
                        if (variant == null) {
                            variant = "";
                        }
                        linkedHashSet.add(position + "|" + name + "|" + variant + "|" + intValue);
                    }
                    edit.putStringSet(concat, linkedHashSet);
                    // apply writes asynchronously, but the editor's in-memory SharedPreferences
                    // already hold the new set, so refresh right after sees the updated choice.
                    edit.apply();
                    editor.refresh();
                }
                return unit;
            case 20:
                SelectionUpdate selectionUpdate = (SelectionUpdate) obj;
                selectionUpdate.getClass();
                ((TextEditor) target).applySelection(selectionUpdate);
                return unit;
            // Re-pins the document's export with the given choice map, keyed by the editor's
            // document id.
            case 21:
                Map choiceMap = (Map) obj;
                choiceMap.getClass();
                TextEditor editor2 = (TextEditor) target;
                editor2.getClass();
                editor2.export.pinAnew(editor2.documentId, choiceMap);
                return unit;
            case 22:
                // The argument may be any Number. It is narrowed to float before zooming by that
                // factor.
                float zoom = ((Number) obj).floatValue();
                ((ZoomController) target).zoomBy(zoom);
                return unit;
            case 23:
                float progress = ((Number) obj).floatValue();
                ExportViewModel exportViewModel = (ExportViewModel) target;
                exportViewModel.getClass();
                // The update object is fully filled in before the fence. storeStoreFence keeps
                // those two field writes ordered before the object is handed to launchAction.
                ProgressUpdate progressUpdate = new ProgressUpdate();
                progressUpdate.model = exportViewModel;
                progressUpdate.progress = progress;
                VarHandle.storeStoreFence();
                exportViewModel.launchAction(progressUpdate);
                return unit;
            // Maps a page point into view coordinates with the bound PageMarkingView and returns
            // it.
            case 24:
                Point pagePoint = (Point) obj;
                pagePoint.getClass();
                PageMarkingView pageMarkingView = (PageMarkingView) target;
                int noIndex = PageMarkingView.NO_INDEX;
                return pageMarkingView.toView(pagePoint);
            case 25:
                PdfImportState importState = (PdfImportState) obj;
                importState.getClass();
                ((PdfImportFragment) target).render(importState);
                return unit;
            // Renders the set screen from the sets state. Any state other than LoadedData changes
            // nothing.
            case 26:
                LoadState setsState = (LoadState) obj;
                setsState.getClass();
                SetFragment setFragment = (SetFragment) target;
                SetBinding setBinding = setFragment.binding;
                Lazy dateFormatter = setFragment.dateFormatter;
                setBinding.getClass();
                RecyclerView recycler = (RecyclerView) setBinding.recycler;
                TextView rehearsalsText = (TextView) setBinding.rehearsalsText;
                TextView performancesText = (TextView) setBinding.performancesText;
                LoadedData loaded = setsState instanceof LoadedData ? (LoadedData) setsState : null;
                if (loaded != null) {
                    // Linear search for the set whose id equals this fragment's list id. found
                    // stays null when the loop ends without a match.
                    Iterator it = loaded.cards.iterator();
                    Object found;
                    do {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                    } while (!((SetEntry) found).setList.setListId.equals(setFragment.listId()));
                    SetEntry setEntry = (SetEntry) found;
                    // When the set is no longer in the loaded list, the screen leaves by
                    // navigating up rather than showing stale data.
                    if (setEntry == null) {
                        NavHostFragment.findNavController(setFragment).navigateUp();
                        return unit;
                    }
                    ArrayList works = setEntry.works;
                    SetList setList = setEntry.setList;
                    androidx.appcompat.app.AppCompatActivity hostActivity = setFragment.getActivity() instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) setFragment.getActivity() : null;
                    if (hostActivity == null) {
                        hostActivity = null;
                    }
                    if (hostActivity != null) {
                        androidx.appcompat.app.ActionBar actionBar = hostActivity.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(setList.name);
                        }
                    }
                    TextView metaText = (TextView) setBinding.metaText;
                    LocalDate localDate = setEntry.date;
                    // The header text depends on the set date. With no date there is a fixed
                    // string. A date today or later in the view model's zone, for example today
                    // itself, since compareTo gives 0, uses the upcoming format. An earlier date
                    // uses the past format.
                    String s = localDate == null ? setFragment.getString(2131952148) : localDate.compareTo(LocalDate.now(setFragment.viewModel().zone)) >= 0 ? setFragment.getString(2131952147, ((DateTimeFormatter) dateFormatter.getValue()).format(localDate)) : setFragment.getString(2131952139, ((DateTimeFormatter) dateFormatter.getValue()).format(localDate));
                    s.getClass();
                    // listOfNotNull drops a null played-with value, so the header then shows the
                    // date text alone, without a trailing separator.
                    List metaParts = ArrayCopies.listOfNotNull(new String[]{s, setList.playedWith});
                    String metaSeparator = setFragment.getString(2131951846);
                    metaSeparator.getClass();
                    metaText.setText(CollectionUtils.joinToString(metaParts, metaSeparator, null, null, null, 62));
                    // Performances and rehearsals are each hidden when empty. The xor with true is
                    // just a negated isEmpty.
                    performancesText.setVisibility(setList.dates.isEmpty() ^ true ? 0 : 8);
                    Object[] objArr = new Object[1];
                    List performances = setList.dates;
                    String dateSeparator = setFragment.getString(2131952163);
                    dateSeparator.getClass();
                    // Each performance date is formatted through a kind-27 router bound to the
                    // fragment's lazy DateTimeFormatter, then joined with the date separator
                    // string.
                    objArr[0] = CollectionUtils.joinToString(performances, dateSeparator, null, null, new CallbackRouter(1, (DateTimeFormatter) dateFormatter.getValue(), DateTimeFormatter.class, "format", "format(Ljava/time/temporal/TemporalAccessor;)Ljava/lang/String;", 0, (byte) 27), 30);
                    performancesText.setText(setFragment.getString(2131952129, objArr));
                    rehearsalsText.setVisibility(setList.tags.isEmpty() ^ true ? 0 : 8);
                    Object[] objArr2 = new Object[1];
                    Set rehearsals = setList.tags;
                    String dateSeparator2 = setFragment.getString(2131952163);
                    dateSeparator2.getClass();
                    objArr2[0] = CollectionUtils.joinToString(rehearsals, dateSeparator2, null, null, SwitchFunction.FUNC_4, 30);
                    rehearsalsText.setText(setFragment.getString(2131952161, objArr2));
                    View editChip = (Chip) setBinding.editChip;
                    // Both chips share the listener class. Byte 0 or 1 picks the edit or licenses
                    // action, and the fence orders the field writes before the listener is
                    // attached.
                    SetChipClickListener editListener = new SetChipClickListener((byte) 0);
                    editListener.fragment = setFragment;
                    editListener.entry = setEntry;
                    VarHandle.storeStoreFence();
                    editChip.setOnClickListener(editListener);
                    View licensesChip = (Chip) setBinding.licensesChip;
                    SetChipClickListener licensesListener = new SetChipClickListener((byte) 1);
                    licensesListener.fragment = setFragment;
                    licensesListener.entry = setEntry;
                    VarHandle.storeStoreFence();
                    licensesChip.setOnClickListener(licensesListener);
                    ((TextView) setBinding.emptyText).setVisibility(works.isEmpty() ? 0 : 8);
                    // Only replace the list while it is idle, so running animations are not cut off.
                    if (recycler.getScrollState() == 0) {
                        // A running item animation also blocks the refresh, and the method returns
                        // early. In that case this state's works are not copied into the adapter.
                        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
                        if (itemAnimator != null && itemAnimator.isRunning()) {
                            return unit;
                        }
                        ItemList workAdapter = setFragment.adapter;
                        workAdapter.getClass();
                        ArrayList items = workAdapter.items;
                        // The adapter list is cleared and refilled in place, and
                        // notifyDataSetChanged then rebinds every row.
                        items.clear();
                        ListUtils.addAll(items, works);
                        workAdapter.notifyDataSetChanged();
                    }
                    return unit;
                }
                return unit;
            // Formats any TemporalAccessor with the bound DateTimeFormatter. Case 26 creates this
            // kind for performance dates.
            case 27:
                TemporalAccessor temporalAccessor = (TemporalAccessor) obj;
                return ((DateTimeFormatter) target).format(temporalAccessor);
            case 28:
                AnnotationEntry setWork = (AnnotationEntry) obj;
                setWork.getClass();
                SetFragment setFragment2 = (SetFragment) target;
                // The fragment tag lookup keeps a second instrument dialog from opening while one
                // is already showing.
                if (setFragment2.getParentFragmentManager().findFragmentByTag("instrument") == null) {
                    ExportResult[] arguments = new ExportResult[4];
                    String setId = setFragment2.listId();
                    String workId = setWork.name;
                    String title = setWork.file.opens.title;
                    String instrumentName = setWork.label;
                    workId.getClass();
                    // The dialog receives four string arguments under the keys set, work, title
                    // and instrument, packed into a Bundle from key/value pairs.
                    InstrumentDialogFragment instrumentDialog = new InstrumentDialogFragment();
                    arguments[0] = new ExportResult("set", setId);
                    arguments[1] = new ExportResult("work", workId);
                    arguments[2] = new ExportResult("title", title);
                    arguments[3] = new ExportResult("instrument", instrumentName);
                    instrumentDialog.setArguments(CommonUtils2.toBundle(arguments));
                    instrumentDialog.show(setFragment2.getParentFragmentManager(), "instrument");
                }
                return unit;
            // Rebuilds the licenses list for one set. The list data is read from the view model's
            // current catalog, not from the argument; the argument only decides whether the empty
            // text may show.
            default:
                LoadState setsState2 = (LoadState) obj;
                setsState2.getClass();
                SetLicensesFragment setLicensesFragment = (SetLicensesFragment) target;
                SetsViewModel value = (SetsViewModel) setLicensesFragment.viewModelLazy.getValue();
                String setListId = ((android.os.Bundle) setLicensesFragment.argsLazy.getValue()).getString("set_list_id");
                // Only a loaded catalog can yield entries. Otherwise buildEntries stays null and
                // the container ends up empty.
                Object currentSets = value.catalog.getValue();
                LoadedData loaded2 = currentSets instanceof LoadedData ? (LoadedData) currentSets : null;
                List emptyList = EmptyLists.EMPTY;
                List buildEntries;
                if (loaded2 != null) {
                    Iterator it2 = loaded2.cards.iterator();
                    Object found2;
                    do {
                        if (!it2.hasNext()) {
                            found2 = null;
                            break;
                        }
                        found2 = it2.next();
                    } while (!((SetEntry) found2).setList.setListId.equals(setListId));
                    SetEntry setEntry2 = (SetEntry) found2;
                    if (setEntry2 != null) {
                        LoadResult licenseData = value.currentData;
                        Document licenseTable;
                        List licenses;
                        // Missing license data at any level, whether currentData or its document,
                        // falls back to an empty list, so buildEntries still runs with no
                        // licenses.
                        if (licenseData != null && (licenseTable = licenseData.document) != null) {
                            licenses = licenseTable.entries;
                        } else {
                            licenses = null;
                        }
                        if (licenses == null) {
                            licenses = emptyList;
                        }
                        ExportClock sortOrder = ExportFactory.getDefaultCollator();
                        ArrayList setWorks = setEntry2.works;
                        // Pairs each work's file card with its label, keeping set order, as input
                        // for buildEntries. Ordering there uses the default collator.
                        ArrayList scorePairs = new ArrayList(CollectionUtils.sizeOrDefault(setWorks, 10));
                        int size = setWorks.size();
                        int index = 0;
                        while (index < size) {
                            Object item = setWorks.get(index);
                            index++;
                            AnnotationEntry score = (AnnotationEntry) item;
                            FileCard scoreFile = score.file;
                            String label = score.label;
                            scorePairs.add(new ExportResult(scoreFile, label));
                        }
                        buildEntries = ViewDragCallback.buildEntries(scorePairs, licenses, sortOrder);
                    } else {
                        buildEntries = null;
                    }
                } else {
                    buildEntries = null;
                }
                ItemThumbnailBinding licensesBinding = setLicensesFragment.binding;
                licensesBinding.getClass();
                ((LinearLayout) licensesBinding.list).removeAllViews();
                // Each entry inflates one row into the list container, cleared just above, so
                // repeated calls do not pile up rows.
                for (Iterator iterator2 = (buildEntries != null ? buildEntries : emptyList).iterator(); iterator2.hasNext(); ) {
                    PersonEntry personEntry = (PersonEntry) iterator2.next();
                    LayoutInflater inflater = setLicensesFragment.getLayoutInflater();
                    ItemThumbnailBinding licensesBinding2 = setLicensesFragment.binding;
                    licensesBinding2.getClass();
                    ViewGroup container = (LinearLayout) licensesBinding2.list;
                    View inflate = inflater.inflate(2131492954, container, false);
                    container.addView(inflate);
                    // missingId is moved forward before each lookup, so if one of the five
                    // required views is absent, the error names exactly that view's resource.
                    int missingId = 2131296270;
                    View licenseButton = (Button) ViewFontUtils.findDescendantById(inflate, 2131296270);
                    if (licenseButton != null) {
                        missingId = 2131296443;
                        TextView authorText = (TextView) ViewFontUtils.findDescendantById(inflate, 2131296443);
                        if (authorText != null) {
                            missingId = 2131296647;
                            TextView licenseText = (TextView) ViewFontUtils.findDescendantById(inflate, 2131296647);
                            if (licenseText != null) {
                                missingId = 2131296981;
                                TextView titleText = (TextView) ViewFontUtils.findDescendantById(inflate, 2131296981);
                                if (titleText != null) {
                                    missingId = 2131297020;
                                    TextView scoreText = (TextView) ViewFontUtils.findDescendantById(inflate, 2131297020);
                                    if (scoreText != null) {
                                        View row = (LinearLayout) inflate;
                                        // The showSummary reference is created per row and bound
                                        // to this fragment. A click passes it the row's license
                                        // string.
                                        FragmentFunctionRef showSummary = new FragmentFunctionRef(1, setLicensesFragment, SetLicensesFragment.class, "showSummary", "showSummary(Ljava/lang/String;)V", 0, (byte) 0);
                                        personEntry.getClass();
                                        Context context = row.getContext();
                                        titleText.setText(personEntry.fragment.opens.title);
                                        authorText.setText(ViewFontUtils.formatLabel(2131951757, context, personEntry.credit));
                                        String license = personEntry.license;
                                        licenseText.setText(ViewFontUtils.formatLabel(2131951769, context, license));
                                        scoreText.setText(ViewFontUtils.formatLabel(2131951798, context, personEntry.label));
                                        // The summary button only applies when at least one work license has a summary.
                                        boolean hasSummary = false;
                                        for (Object workLicense : personEntry.licenses) {
                                            if (((WorkLicense) workLicense).known != null) {
                                                hasSummary = true;
                                                break;
                                            }
                                        }
                                        // The summary button only appears when there is a license
                                        // string and at least one work license has a known value.
                                        // Otherwise license is cleared and the button is hidden.
                                        if (!hasSummary) {
                                            license = null;
                                        }
                                        licenseButton.setVisibility(license != null ? 0 : 8);
                                        ActionClickListener clickListener;
                                        if (license != null) {
                                            // The click chain is a dispatcher holding showSummary
                                            // and the license, wrapped in an ActionClickListener.
                                            // With no license a null listener is set, which
                                            // removes any earlier one.
                                            CallbackDispatcher dispatcher = new CallbackDispatcher((byte) 18);
                                            dispatcher.extra = showSummary;
                                            dispatcher.target = license;
                                            VarHandle.storeStoreFence();
                                            clickListener = new ActionClickListener((byte) 11);
                                            clickListener.action = dispatcher;
                                            VarHandle.storeStoreFence();
                                        } else {
                                            clickListener = null;
                                        }
                                        licenseButton.setOnClickListener(clickListener);
                                        // A complete row skips the missing-view report below and
                                        // moves on to the next entry.
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required view lookup failed. The message includes the
                    // resource name for missingId, and invoke then returns null instead of Unit.
                    BindingErrors.missingView("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    return null;
                }
                // The empty message shows only once data has loaded and yields no entries, either
                // because the set is gone or it has none. While loading it stays hidden.
                boolean showEmpty = (setsState2 instanceof LoadedData) && (buildEntries == null || buildEntries.isEmpty());
                ItemThumbnailBinding licensesBinding3 = setLicensesFragment.binding;
                licensesBinding3.getClass();
                ((TextView) licensesBinding3.emptyText).setVisibility(showEmpty ? 0 : 8);
                if (showEmpty) {
                    ItemThumbnailBinding licensesBinding4 = setLicensesFragment.binding;
                    licensesBinding4.getClass();
                    ((TextView) licensesBinding4.emptyText).setText(2131952150);
                }
                return unit;
        }
    }
}
