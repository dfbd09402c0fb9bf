/*
 * Serves as a listener for three unrelated callbacks that share the untyped target and payload
 * slots, each callback casting them to its own types. A chip-group change finds the registry key
 * whose id equals the first checked chip and hands it to the popup handler. A fragment result
 * turns boolean bundle flags into PDF export options. It then either saves through a result
 * launcher or starts an export coroutine, and always runs the payload callback afterwards. A
 * cancel signal ends the stored animator and logs the cancellation.
 */
package unnamed;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;

import com.google.android.material.chip.ChipGroup;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import android.os.CancellationSignal;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import java.util.List;

/**
 * An instance is only usable for the callback whose expected types were stored in target and
 * payload, since each method casts them without checking.
 */
public final class ChipSelectionListener implements ChipGroup.OnCheckedStateChangeListener, FragmentResultListener, CancellationSignal.OnCancelListener, ActionListener {
    public Object target;
    public Object payload;
    public Object argument;

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, List arrayList) {
        PopupComponents popupComponents = (PopupComponents) this.target;
        String str = (String) this.payload;
        Iterator it = ChipIdRegistry.ids.entrySet().iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            Map.Entry entry = (Map.Entry) match;
            int intValue = ((Number) entry.getValue()).intValue();
            // The first checked id is read again for every entry. If nothing is checked it is
            // null, no entry can match, and match ends null. Example: checked ids [7, 9] match
            // only an entry whose value is 7.
            Integer num = (Integer) CollectionUtils.firstOrNull(arrayList);
            if (num != null && intValue == num.intValue()) {
                break;
            }
        }
        Map.Entry entry2 = (Map.Entry) match;
        // Nothing is selected when no entry matches or when the matched key is null.
        if (entry2 != null) {
            ChipKey chipKey = (ChipKey) entry2.getKey();
            if (chipKey != null) {
                ((ChipKeyHandler) popupComponents.handler).select(EntryId.of(str), chipKey);
            }
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        PdfExportOptions pdfExportOptions;
        ItemThumbnailBinding itemThumbnailBinding = (ItemThumbnailBinding) this.target;
        Dispatchable dispatchable = (Dispatchable) this.payload;
        // This null-checks the request key, so a null key throws before any export state changes.
        str.getClass();
        Titled titled = itemThumbnailBinding.getExporter().settings;
        // Pending settings are taken once and cleared before use. A repeated result then finds
        // null and only runs the dispatchable.
        if (titled != null) {
            itemThumbnailBinding.getExporter().settings = null;
            boolean z = bundle.getBoolean("cover");
            boolean z2 = bundle.getBoolean("contents");
            boolean z3 = bundle.getBoolean("scores");
            boolean z4 = bundle.getBoolean("pdfs");
            boolean z5 = bundle.getBoolean("lyrics");
            boolean z6 = bundle.getBoolean("licenses");
            ExportOptions exportOptions = new ExportOptions();
            exportOptions.cover = z;
            exportOptions.contents = z2;
            exportOptions.scores = z3;
            exportOptions.pdfs = z4;
            exportOptions.lyrics = z5;
            exportOptions.licenses = z6;
            // The fence orders the flag writes before later writes that publish the object, so a
            // thread that sees the reference also sees the flags.
            VarHandle.storeStoreFence();
            boolean z7 = bundle.getBoolean("annotations");
            PdfExportOptions pdfExportOptions2 = new PdfExportOptions();
            pdfExportOptions2.parts = exportOptions;
            pdfExportOptions2.annotations = z7;
            VarHandle.storeStoreFence();
            pdfExportOptions = pdfExportOptions2;
            String string = bundle.getString("action");
            // A missing action throws here, and valueOf throws for a name that is not an
            // ExportTarget constant.
            string.getClass();
            ExportTarget valueOf = ExportTarget.valueOf(string);
            // Save keeps the title and options on the exporter as pending progress and launches
            // the launcher with a PDF name built from the title. Every other target starts
            // ExtractCoroutine in the exporter's scope.
            switch (valueOf) {
                case Save:
                    itemThumbnailBinding.getExporter().progress = new ExportResult(titled, pdfExportOptions);
                    ((ActivityResultLauncher) itemThumbnailBinding.launcher).launch(CommonUtils.toPdfFileName(titled.getTitle()));
                    break;
                default:
                    DocumentExporter exporter = itemThumbnailBinding.getExporter();
                    SharedHelpers.launchCoroutine(MathsKt.scopeOf(exporter), null, new ExtractCoroutine(exporter, titled, pdfExportOptions, valueOf, null, null), 3);
                    break;
            }
        }
        // Runs whether or not settings were pending, including when the result was a repeat.
        dispatchable.invoke();
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.target;
        FragmentOperation operation = (FragmentOperation) this.payload;
        // Ending the animator jumps it to its final state. The log message is only built when
        // FragmentManager verbose logging is on.
        animator.end();
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
