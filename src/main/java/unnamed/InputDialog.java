/*
 * Builds an alert dialog that asks for a line of text, prefilled from the "suggested" argument.
 * The constructor sets up a CaptureViewModel reference that is created on first use.
 * onCreateDialog inflates the layout and checks that both the edit text and its TextInputLayout
 * exist. It then wraps the edit text in one holder and gives that holder to the positive button,
 * the keyboard action listener and the task passed to setupDialog, so all three read the same
 * field. If either view is missing it reports the resource name and returns null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;

public final class InputDialog extends BaseDialogFragment {

    /**
     * LazyThreadSafetyMode.NONE means the lazy holder uses no locking, so the first access must
     * come from a single thread.
     */
    public final LazyViewModel viewModel;

    public InputDialog() {
        StringBuilderHelper f = new StringBuilderHelper((byte)12);
        f.selected = this;
        // The fence keeps the write to f.selected ordered before f is handed to the lazy
        // initializer.
        VarHandle.storeStoreFence();
        final LazyHolder lazy = AnnotationGrouper.lazy(kotlin.LazyThreadSafetyMode.NONE, new LazyInitializer(f, (byte)20));
        this.viewModel = ThrowableUtil.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptureViewModel.class), new StoreProvider(lazy, (byte)24), new StoreProvider(lazy, (byte)25), new FragmentResolver(this, lazy, (byte)7));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String file;
        // A missing argument falls back to the empty string.
        file = getArgs().getString("suggested");
        if (file == null) {
            file = "";
        }
        final Context context = getContextOrThrow();
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        DialogParams alertParams = (DialogParams)dialogBuilder.params;
        View view = LayoutInflater.from(alertParams.context).inflate(2131492919, null, false);
        // n2 tracks the ID being looked up, so the error report below names the view that was not
        // found.
        int n2 = 2131296515;
        TextView textInputEditText = (TextInputEditText)ViewFontUtils.findDescendantById(view, 2131296515);
        if (textInputEditText != null) {
            n2 = 2131296622;
            if ((TextInputLayout)ViewFontUtils.findDescendantById(view, 2131296622) != null) {
                FrameLayout layout = (FrameLayout)view;
                TaggedHolder holder = new TaggedHolder((byte)27);
                holder.payload = textInputEditText;
                VarHandle.storeStoreFence();
                // The suggestion is set only on first creation; after a restore, the edit text
                // keeps its saved content.
                if (savedInstanceState == null) {
                    textInputEditText.setText(file);
                }
                dialogBuilder.setTitle(2131951701);
                alertParams.view = layout;
                PositiveListener positiveListener = new PositiveListener((byte)4);
                positiveListener.first = this;
                positiveListener.second = holder;
                VarHandle.storeStoreFence();
                dialogBuilder.setPositiveButton(2131951700, positiveListener);
                dialogBuilder.setNegativeButton(2131951698, null);
                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                // The editor action listener gets the same fragment and holder as the positive
                // button.
                TextSubmitListener submitListener = new TextSubmitListener();
                submitListener.controller = this;
                submitListener.inputField = holder;
                VarHandle.storeStoreFence();
                textInputEditText.setOnEditorActionListener(submitListener);
                // Focusing the field selects all of its text, so typing replaces the suggestion.
                textInputEditText.setSelectAllOnFocus(true);
                RunnableTask task = new RunnableTask((byte)8);
                task.target = holder;
                task.value = file;
                VarHandle.storeStoreFence();
                ThrowableUtil.setupDialog(dialog, this, task, new NoOpButtonClickListener((byte)7));
                return dialog;
            }
        }
        // Reached when either lookup fails; n2 still holds the ID that failed.
        ErrorLogUtilsKt.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
        return null;
    }
}
