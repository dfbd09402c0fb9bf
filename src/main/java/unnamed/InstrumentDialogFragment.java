/*
 * Dialog fragment for choosing an instrument through an autocomplete field. It prefills the field
 * from the "instrument" argument and offers suggestions from the SetsViewModel catalog. The
 * positive button hands the fragment, its arguments and the field holder to a DialogClickHandler.
 * The trimmed starting instrument goes into a RunnableTask, which setupDialog wires to the dialog.
 * The view model is created lazily from three ProviderByKind providers (modes 0 to 2).
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class InstrumentDialogFragment extends BaseDialogFragment {
    /**
     * Resolved on the first getValue(), which happens inside onCreateDialog.
     */
    public final LazyViewModel viewModel = ThrowableUtil.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SetsViewModel.class), new ProviderByKind(this, (byte) 0), new ProviderByKind(this, (byte) 1), new ProviderByKind(this, (byte) 2));

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        Bundle args = requireArguments();
        Context context = requireContext();
        DialogBuilder builder = new DialogBuilder(context);
        DialogParams params = (DialogParams) builder.params;
        LayoutInflater inflater = LayoutInflater.from(params.context);
        View inflatedView = inflater.inflate(2131492914, null, false);
        // i2 tracks the id being looked up, so the final report can name the missing view.
        int i2 = 2131296518;
        MaterialAutoCompleteTextView instrumentInput = (MaterialAutoCompleteTextView) ViewFontUtils.findDescendantById(inflatedView, 2131296518);
        if (instrumentInput != null) {
            i2 = 2131296625;
            TextInputLayout inputLayout = (TextInputLayout) ViewFontUtils.findDescendantById(inflatedView, 2131296625);
            if (inputLayout != null) {
                Object taggedHolder = TaggedHolder.floatMatrix;
                FrameLayout rootView = (FrameLayout) inflatedView;
                Object taggedHolder_ = new TaggedHolder((byte) 26);
                TaggedHolder binding = (TaggedHolder) taggedHolder_;
                binding.payload = instrumentInput;
                VarHandle.storeStoreFence();
                TaggedHolder binding2 = binding;
                // Prefills only on first creation, so a dialog rebuilt from saved state keeps the
                // text the field restores instead of going back to the argument.
                if (state == null) {
                    instrumentInput.setText(args.getString("instrument"));
                }
                // Reads the catalog value once. If it is not a LoadedData, or its instruments list
                // is null, the suggestions fall back to EmptyLists.empty.
                Object tmp1 = ((SetsViewModel) this.viewModel.getValue()).catalog.d();
                LoadedData it = (tmp1 instanceof LoadedData) ? (LoadedData) tmp1 : null;
                List instruments = it == null ? null : it.instruments;
                if (instruments == null) {
                    instruments = EmptyLists.empty;
                }
                ArrayAdapter adapter = new ArrayAdapter(params.context, 2131492965, instruments);
                instrumentInput.setAdapter(adapter);
                // The title resource is formatted with the "title" argument.
                params.title = getString(2131952138, args.getString("title"));
                params.view = rootView;
                Object taggedHolder2 = new DialogClickHandler((byte) 1);
                DialogClickHandler onInstrumentSelected = (DialogClickHandler) taggedHolder2;
                onInstrumentSelected.payload = this;
                onInstrumentSelected.owner = args;
                onInstrumentSelected.selection = binding2;
                VarHandle.storeStoreFence();
                builder.setPositiveButton(2131952157, onInstrumentSelected);
                builder.setNegativeButton(2131952126, null);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                // A missing "instrument" argument becomes "" before it is trimmed.
                String instrument = args.getString("instrument");
                String initialInstrument = TextUtilsKt.trim(instrument == null ? "" : instrument).toString();
                RunnableTask task = new RunnableTask((byte) 4);
                task.target = binding2;
                task.value = initialInstrument;
                VarHandle.storeStoreFence();
                ThrowableUtil.setupDialog(dialog, this, task, new NoOpButtonClickListener((byte) 7));
                // The DialogFragment framework shows the returned dialog.
                return dialog;
            }
        }
        // When a required view is missing, the id is reported and null is returned instead of a
        // dialog.
        ErrorLogUtilsKt.report("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(i2)));
        return null;
    }
}
