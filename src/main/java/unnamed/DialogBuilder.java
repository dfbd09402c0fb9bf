/*
 * Gathers the settings into one DialogParams and turns them into a MaterialAlertDialogBuilder only
 * when create runs, so setters may come in any order and a repeated setter overwrites the earlier
 * value. Each differently named twin (setTitleRes, setPositive, setNegative, buildDialog, build)
 * forwards to one implementation, and show is create followed by showing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds a Material alert dialog: callers set the title and buttons through the methods and
 * anything else straight on params, then create or show it.
 */
public class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        // The params keep the Material-themed context, so views inflated from it match the dialog.
        this.params = new DialogParams(new MaterialAlertDialogBuilder(context).getContext());
    }

    public final DialogBuilder setTitle(int titleRes) {
        // The resource is resolved now, against the themed context held in params.
        this.params.title = this.params.context.getText(titleRes);
        return this;
    }

    public final DialogBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public final DialogBuilder setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    /** A null listener makes the button just close the dialog. */
    public final DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        this.params.positiveText = this.params.context.getText(textRes);
        this.params.positiveListener = listener;
        return this;
    }

    public final DialogBuilder setPositive(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public final DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        this.params.negativeText = this.params.context.getText(textRes);
        this.params.negativeListener = listener;
        return this;
    }

    public final DialogBuilder setNegative(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    /** Makes the dialog from the params without showing it. */
    public final AlertDialog create() {
        final DialogParams p = this.params;
        // A fresh builder is made from the stored context on every call, so two calls give two
        // separate dialogs from the same params.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(p.context);
        // Each part is added only when set; a null title, message or view is left off the dialog.
        if (p.title != null) {
            builder.setTitle(p.title);
        }
        if (p.message != null) {
            builder.setMessage(p.message);
        }
        if (p.view != null) {
            builder.setView(p.view);
        }
        // With multiChoice the items get check boxes backed by checkedItems and adapter; without
        // it they are listed with no click listener.
        if (p.items != null) {
            if (p.multiChoice) {
                builder.setMultiChoiceItems(p.items, p.checkedItems, p.adapter);
            } else {
                builder.setItems(p.items, null);
            }
        }
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            builder.setNegativeButton(p.negativeText, p.negativeListener);
        }
        // The builder keeps a single dismiss listener, so both are merged into one, with
        // onDismissListener run first.
        if (p.onDismissListener != null || p.okListener != null) {
            // The lambda reads p at dismiss time, so a listener replaced on params after create
            // still runs, but only if at least one was set before create.
            builder.setOnDismissListener(dialog -> {
                if (p.onDismissListener != null) {
                    p.onDismissListener.onDismiss(dialog);
                }
                if (p.okListener != null) {
                    p.okListener.onDismiss(dialog);
                }
            });
        }
        return builder.create();
    }

    public final AlertDialog buildDialog() {
        return create();
    }

    public final AlertDialog build() {
        return create();
    }

    /** Makes the dialog and shows it. */
    public final AlertDialog show() {
        // Of all the build methods, only show displays the dialog; the others return it unshown.
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
