/*
 * Builds the export dialog. The layout is inflated and each required child view is bound into a
 * DialogExportBinding; if any view is absent, a failure naming its resource is reported instead.
 * On first creation the checkboxes get their initial states. Each of the print, share and save
 * buttons gets a listener that carries the binding, this fragment and its target. Finally the
 * layout's root scroll view is wrapped in an alert dialog with a single button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

import de.midenor.notenkladde.R;

public final class ExportDialogFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Holds every bound view. The export click listeners receive it as their owner.
        final DialogExportBinding exportController;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_export, null, false);
        // i always holds the id of the view being looked up, so a failure message can name the
        // first one missing.
        int i = R.id.annotations_checkbox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.annotations_checkbox);
        // Each lookup runs only after the previous one succeeded. The first null skips all later
        // lookups and falls through to the error after the nesting.
        if (materialCheckBox != null) {
            i = R.id.cover_checkbox;
            MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.cover_checkbox);
            if (materialCheckBox2 != null) {
                i = R.id.lead_checkbox;
                MaterialCheckBox materialCheckBox3 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.lead_checkbox);
                if (materialCheckBox3 != null) {
                    i = R.id.parts_checkbox;
                    MaterialCheckBox materialCheckBox4 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.parts_checkbox);
                    if (materialCheckBox4 != null) {
                        i = R.id.perspectives_checkbox;
                        MaterialCheckBox materialCheckBox5 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.perspectives_checkbox);
                        if (materialCheckBox5 != null) {
                            i = R.id.pieces_checkbox;
                            MaterialCheckBox materialCheckBox6 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.pieces_checkbox);
                            if (materialCheckBox6 != null) {
                                // The info text view is looked up by this numeric id, like the
                                // named ones.
                                i = 2131296819;
                                TextView textView = (TextView) ExportBottomSheetKt.findChildViewById(inflate, 2131296819);
                                if (textView != null) {
                                    i = R.id.print_button;
                                    Button button = (Button) ExportBottomSheetKt.findChildViewById(inflate, R.id.print_button);
                                    if (button != null) {
                                        i = R.id.save_button;
                                        Button button2 = (Button) ExportBottomSheetKt.findChildViewById(inflate, R.id.save_button);
                                        if (button2 != null) {
                                            i = R.id.score_checkbox;
                                            MaterialCheckBox materialCheckBox7 = (MaterialCheckBox) ExportBottomSheetKt.findChildViewById(inflate, R.id.score_checkbox);
                                            if (materialCheckBox7 != null) {
                                                i = R.id.share_button;
                                                Button button3 = (Button) ExportBottomSheetKt.findChildViewById(inflate, R.id.share_button);
                                                if (button3 != null) {
                                                    // The layout's root must be a ScrollView; the cast
                                                    // throws otherwise.
                                                    ScrollView scrollView = (ScrollView) inflate;
                                                    exportController = new DialogExportBinding();
                                                    exportController.root = scrollView;
                                                    exportController.annotationsCheckbox = materialCheckBox;
                                                    exportController.coverCheckbox = materialCheckBox2;
                                                    exportController.leadCheckbox = materialCheckBox3;
                                                    exportController.partsCheckbox = materialCheckBox4;
                                                    exportController.perspectivesCheckbox = materialCheckBox5;
                                                    exportController.piecesCheckbox = materialCheckBox6;
                                                    exportController.infoText = textView;
                                                    exportController.printButton = button;
                                                    exportController.saveButton = button2;
                                                    exportController.scoreCheckbox = materialCheckBox7;
                                                    exportController.shareButton = button3;
                                                    // Orders the binding's field stores before the later
                                                    // stores that hand the binding to listeners.
                                                    VarHandle.storeStoreFence();
                                                    // requireArguments throws if the fragment has no
                                                    // arguments. A missing key reads as false.
                                                    boolean z = requireArguments().getBoolean("has_cover");
                                                    boolean z2 = requireArguments().getBoolean("has_pdfs");
                                                    // Only a fresh creation, with no saved state, sets
                                                    // the checkbox states. On restore the restored
                                                    // states are kept and only updateOptions runs.
                                                    if (bundle == null) {
                                                        // The annotations checkbox follows the saved
                                                        // "annotations_shown" setting, which is true when
                                                        // the setting was never stored.
                                                        boolean z3 = requireContext().getSharedPreferences("settings", 0).getBoolean("annotations_shown", true);
                                                        // The six content checkboxes all start checked.
                                                        Iterator it = CollectionUtilsKt.listOf(new MaterialCheckBox[]{materialCheckBox3, materialCheckBox2, materialCheckBox7, materialCheckBox4, materialCheckBox6, materialCheckBox5}).iterator();
                                                        while (it.hasNext()) {
                                                            ((MaterialCheckBox) it.next()).setChecked(true);
                                                        }
                                                        ((MaterialCheckBox) exportController.annotationsCheckbox).setChecked(z3);
                                                        // updateOptions is given the cover and PDF flags in
                                                        // both branches, here after the fresh check states
                                                        // are set.
                                                        ExportBottomSheetKt.updateOptions(exportController, z, z2);
                                                    } else {
                                                        ExportBottomSheetKt.updateOptions(exportController, z, z2);
                                                    }
                                                    // Every button gets its own ExportClickListener that carries
                                                    // the controller, this fragment and its export
                                                    // target.
                                                    for (ExportResult pair : (List<ExportResult>) CollectionUtilsKt.listOf(new ExportResult[]{new ExportResult((Button) exportController.printButton, ExportTarget.Print), new ExportResult((Button) exportController.shareButton, ExportTarget.Share), new ExportResult((Button) exportController.saveButton, ExportTarget.Save)})) {
                                                        // Each listener is a new instance built with kind 1,
                                                        // so the three buttons share no listener object.
                                                        ExportClickListener clickAction = new ExportClickListener((byte) 1);
                                                        clickAction.owner = exportController;
                                                        clickAction.payload = this;
                                                        clickAction.extra = (ExportTarget) pair.second;
                                                        // Orders the listener's field stores before it is
                                                        // installed on the button.
                                                        VarHandle.storeStoreFence();
                                                        ((Button) pair.first).setOnClickListener(clickAction);
                                                    }
                                                    Context requireContext = requireContext();
                                                    // The dialog is built from the fragment's context,
                                                    // so requireContext fails if the fragment is not
                                                    // attached.
                                                    DialogBuilder alertBuilder = new DialogBuilder(requireContext);
                                                    alertBuilder.setTitle(R.string.menu_export);
                                                    ((DialogParams) alertBuilder.params).view = (ScrollView) exportController.root;
                                                    // The only button is labelled with the cancel string
                                                    // and has no listener.
                                                    alertBuilder.setPositiveButton(R.string.cancel, null);
                                                    return alertBuilder.create();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is null. i still holds that view's id, so its resource
        // name appears in the message.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        ErrorLogUtilsKt.failNull(concat);
        // Reached only if failNull returns instead of throwing.
        return null;
    }
}
