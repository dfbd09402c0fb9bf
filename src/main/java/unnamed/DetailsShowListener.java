/*
 * When the dialog is shown, wires its positive button to an action listener owned by the fragment,
 * then subscribes the fragment to the view model's progress state through an observer that routes
 * each update to the fragment's render method. Both fields must be set before onShow runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.lang.invoke.VarHandle;

/**
 * Once the dialog shows, sets the positive button's click handler and
 * renders the view model's state into the fragment.
 */
public final class DetailsShowListener implements DialogInterface.OnShowListener {
    public androidx.appcompat.app.AlertDialog dialog;
    public WorkDetailsDialog fragment;

    @Override
    public final void onShow(DialogInterface dialog) {
        androidx.appcompat.app.AlertDialog d = this.dialog;
        WorkDetailsDialog f = this.fragment;
        View button = d.getButton(DialogInterface.BUTTON_POSITIVE);
        ActionClickListener clickListener = new ActionClickListener((byte) 4);
        clickListener.owner = f;
        // The fence orders the owner store ahead of handing the listener to the button.
        VarHandle.storeStoreFence();
        button.setOnClickListener(clickListener);
        ExportQueue liveData = f.getViewModel().getProgressState();
        CallbackRouter render = new CallbackRouter(1, f, WorkDetailsDialog.class, "render", "render(Lde/midenor/notenkladde/ui/files/DetailsSave;)V", 0, (byte) 5);
        StateObserver observer = new StateObserver((byte) 3);
        observer.callback = render;
        VarHandle.storeStoreFence();
        liveData.e(f, observer);
    }
}
