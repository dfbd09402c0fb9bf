/*
 * Dialog fragment that shows and edits one stored work, found by a lazily read work id through a
 * lazily created view model. onCreateDialog inflates and binds a metadata form, a count text, a
 * linked-works picker and a progress bar. It then fills them from the work or from saved state and
 * builds an alert dialog whose dismissal is guarded by hasChanges. onSaveInstanceState writes the
 * form bundle and the selected linked-work ids, and onCreateDialog reads them back when the
 * fragment is recreated. onDismiss clears the view-bound fields, after which hasChanges reports
 * false and nothing view-related is saved.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.appcompat.app.AlertDialog;
import de.midenor.notenkladde.R;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

public final class WorkDetailsDialog extends BaseDialogFragment {

    /**
     * Lazily resolved id of the work shown. getWorkId unwraps its string value.
     */
    public final SimpleLazy workId;
    /**
     * View-model lazy whose owner is itself produced lazily. The owner lazy is shared by the three
     * providers passed along with it.
     */
    public final LazyViewModel viewModel;
    /**
     * These three fields are set in onCreateDialog and cleared in onDismiss. Null means the
     * dialog's views don't exist.
     */
    public SpanSet binding;
    public LicenseEditorForm detailsForm;
    public TagPickerDialog linkedWorks;

    public WorkDetailsDialog() {
        final OwnerRef ownerProducer = new OwnerRef((byte) 1);
        ownerProducer.fragment = this;
        // Each fence in this class orders the field writes before it ahead of passing the object
        // on.
        VarHandle.storeStoreFence();
        // NONE mode computes the owner without locking, so its first access must not race across
        // threads.
        LazyHolder ownerLazy = LazyFactory.create(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, (byte) 11));
        viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageViewModel.class), new StoreProvider(ownerLazy, (byte) 6), new StoreProvider(ownerLazy, (byte) 7), new FragmentResolver(this, ownerLazy, (byte) 1));
        final TextActualizer workIdProducer = new TextActualizer((byte) 0);
        workIdProducer.fragment = this;
        VarHandle.storeStoreFence();
        workId = new SimpleLazy(workIdProducer);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LicenseEditorForm form = detailsForm;
        // Form state is saved only while the form exists, that is, between onCreateDialog and
        // onDismiss.
        if (form != null) {
            outState.putBundle("details_form", form.saveState());
        }
        TagPickerDialog dialog = linkedWorks;
        if (dialog != null) {
            final Iterable workIds = (Set) dialog.selected;
            // Entry ids are unwrapped into plain strings because the Bundle stores a string array.
            final ArrayList ids = new ArrayList<>(CollectionUtils.sizeOrDefault(workIds, 10));
            for (EntryId id : (Iterable<EntryId>) workIds) {
                ids.add(id.value);
            }
            // Read back under the same key in onCreateDialog and rewrapped as entry ids there.
            outState.putStringArray("linked_works", (String[]) ids.toArray(new String[0]));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final View root = getLayoutInflater().inflate(R.layout.dialog_work_details, null, false);
        // missingId always holds the id of the next view to look up. If any lookup returns null,
        // the exception at the end names exactly that view.
        int missingId = R.id.form;
        final View formView = ViewFontUtils.findChildViewById(root, R.id.form);
        if (formView != null) {
            final ToolbarBinding types = ToolbarBinding.bind(formView);
            missingId = R.id.notes;
            final TextView notes = (TextView) ViewFontUtils.findChildViewById(root, R.id.notes);
            if (notes != null) {
                missingId = R.id.linked_works;
                final TextView linkedWorks = (TextView) ViewFontUtils.findChildViewById(root, R.id.linked_works);
                if (linkedWorks != null) {
                    missingId = R.id.progress;
                    final LinearProgressIndicator progress = (LinearProgressIndicator) ViewFontUtils.findChildViewById(root, R.id.progress);
                    if (progress != null) {
                        final NestedScrollView container;
                        // The inflated root must itself be a NestedScrollView, or this cast
                        // throws.
                        container = (NestedScrollView) root;
                        final SpanSet binding = new SpanSet(0);
                        binding.container = container;
                        binding.countView = notes;
                        binding.hintView = linkedWorks;
                        binding.progressBar = progress;
                        // Looked up without a null check, so statusText may be null.
                        binding.statusText = root.findViewById(R.id.details_status);
                        VarHandle.storeStoreFence();
                        // Assigned only after every required view was found.
                        this.binding = binding;

                        final LicenseEditorForm form = new LicenseEditorForm(types);
                        detailsForm = form;
                        final TaggedFunction hintColorProvider = new TaggedFunction((byte) 6);
                        hintColorProvider.target = this;
                        VarHandle.storeStoreFence();
                        form.hintColor = hintColorProvider;

                        // The picker starts with placeholder checked states and selection until
                        // setItems below supplies the work's items.
                        final TagPickerDialog dialog = new TagPickerDialog();
                        dialog.labels = types;
                        dialog.binding = types.root.getContext();
                        dialog.checkedStates = EmptyLists.INSTANCE;
                        final CoroutineFailure selected = (CoroutineFailure) (dialog.selected = CoroutineFailure.INSTANCE);
                        final View addButton = types.addButton;
                        final FunctionWrapper openListener = new FunctionWrapper((byte) 0);
                        openListener.owner = dialog;
                        VarHandle.storeStoreFence();
                        addButton.setOnClickListener(openListener);
                        final TextInputLayout inputLayout = types.inputLayout;
                        final FunctionWrapper endIconListener = new FunctionWrapper((byte) 1);
                        endIconListener.owner = dialog;
                        VarHandle.storeStoreFence();
                        inputLayout.setEndIconOnClickListener(endIconListener);
                        dialog.adapter = selected;
                        VarHandle.storeStoreFence();
                        this.linkedWorks = dialog;

                        // w is null when the work isn't found. In that case the form stays
                        // unfilled, no linked works are set and the count falls back to 1.
                        final WorkSummary w = getViewModel().findWork(getWorkId());

                        // A first showing fills the form from the stored work. A recreated dialog
                        // restores the saved form bundle instead, so unsaved edits survive
                        // recreation.
                        if (savedInstanceState == null) {
                            if (w != null) {
                                form.fillForm(TextParsingKt.toFinal(w.metadata));
                            }
                        } else {
                            final Bundle formState = savedInstanceState.getBundle("details_form");
                            if (formState != null) {
                                form.restoreState(formState);
                            }
                        }
                        if (w != null) {
                            final LinkedWorks linked = w.linked;
                            if (linked != null) {
                                final LinkedHashSet ids = linked.ids;
                                String[] restored;
                                LinkedHashSet restoredSet;
                                // Saved ids are checked by EntryId.check before wrapping. When
                                // none were saved, the stored ids serve as the selection.
                                if (savedInstanceState != null && (restored = savedInstanceState.getStringArray("linked_works")) != null) {
                                    restoredSet = new LinkedHashSet<>();
                                    for (String id : restored) {
                                        EntryId.check(id);
                                        restoredSet.add(EntryId.of(id));
                                    }
                                } else {
                                    restoredSet = null;
                                }
                                // The second argument is the restored set when there is one,
                                // otherwise the stored ids. The stored ids are always passed as
                                // the last argument.
                                dialog.setItems(linked.works, restoredSet == null ? ids : restoredSet, ids);
                            }
                        }

                        // Worked values: a count of 3 shows the count text with the plural string
                        // for 3. A count of 1, or a missing work, hides it.
                        final int countValue = w != null ? w.count : 1;
                        ((TextView) binding.countView).setVisibility(countValue > 1 ? View.VISIBLE : View.GONE);
                        ((TextView) binding.countView).setText(getResources().getQuantityString(R.plurals.notify_volumes, countValue, Integer.valueOf(countValue)));

                        final Context context = requireContext();
                        final DialogBuilder builder = new DialogBuilder(context);
                        // The title comes from the fragment arguments, and requireArguments throws
                        // if none were set.
                        final String title = requireArguments().getString("title");
                        final DialogParams params = (DialogParams) builder.params;
                        params.title = title;
                        params.view = (NestedScrollView) binding.container;
                        // Both buttons get null listeners here. The built dialog and this fragment
                        // are then given to the show listener.
                        builder.setPositiveButton(R.string.save_image, null);
                        builder.setNegativeButton(R.string.cancel, null);
                        final AlertDialog dialog1 = builder.create();
                        final DetailsShowListener showListener = new DetailsShowListener();
                        showListener.dialog = dialog1;
                        showListener.fragment = this;
                        VarHandle.storeStoreFence();
                        dialog1.setOnShowListener(showListener);
                        // Reference to hasChanges(), passed to guardDismiss together with the
                        // dismiss action.
                        final InvalidateRef hasChanges = new InvalidateRef(0, this, WorkDetailsDialog.class, "hasChanges", "hasChanges()Z", 0, (byte) 2);
                        final OwnerRef dismissAction = new OwnerRef((byte) 0);
                        dismissAction.fragment = this;
                        VarHandle.storeStoreFence();
                        StringExtensions.guardDismiss(dialog1, this, hasChanges, dismissAction);

                        final Window window = dialog1.getWindow();
                        // Without a window, the dialog is returned with no soft-input or inset
                        // setup.
                        if (window == null) return dialog1;
                        // Adjust-resize shrinks the window when the keyboard opens, instead of
                        // panning it.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        final InsetsListener insets = new InsetsListener();
                        final View decorView = window.getDecorView();
                        final WeakHashMap views = ViewRegistry.views;
                        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(decorView, insets);
                        return dialog1;
                    }
                }
            }
        }
        // Reached only when a required lookup failed. getResourceName turns missingId into a
        // readable name for the message.
        ErrorLogUtilsKt.throwNpe("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    public final ImageViewModel getViewModel() {
        return (ImageViewModel) viewModel.getValue();
    }

    /**
     * Whether the form or the linked works differ from the work as stored (what the dialog
     * started with); false once the dialog's views are gone.
     */
    public final boolean hasChanges() {
        LicenseEditorForm form = detailsForm;
        TagPickerDialog linked = linkedWorks;
        if (form == null || linked == null) {
            return false;
        }
        WorkSummary w = getViewModel().findWork(getWorkId());
        if (w == null) {
            return false;
        }
        // Compares the form's current input against the stored metadata, converted with toFinal
        // just as it was when the form was filled.
        if (!Equality.areEqual(form.readInput(), TextParsingKt.toFinal(w.metadata))) {
            return true;
        }
        // Linked works compare as ordered lists, so the same ids in a different order count as a
        // change. A work with no linked works never reports a change here.
        return w.linked != null && !new ArrayList((Set) linked.selected).equals(new ArrayList(w.linked.ids));
    }

    public final String getWorkId() {
        // The lazy must yield an EntryId, or this cast throws.
        return ((EntryId) workId.getValue()).value;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing these makes hasChanges return false and keeps onSaveInstanceState from writing
        // form or selection state after dismissal.
        detailsForm = null;
        linkedWorks = null;
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress state is reset to null only on first creation. A recreated fragment keeps
        // the view model's current progress.
        if (savedInstanceState == null) {
            getViewModel().getProgressState().update(null);
        }
    }
}
