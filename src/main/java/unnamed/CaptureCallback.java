package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.midenor.notenkladde.ui.capture.CaptureFragment;

import java.util.List;

import kotlin.Unit;

/**
 * Bundles several capture-screen callbacks behind one Mapper, with codegenId choosing which one
 * invoke runs; fragment must be set before invoke because every branch reads it. Most branches
 * forward events to the fragment's scan and import view models and return Unit, while id 3 answers
 * a yes/no view filter. Id 1 builds a new instance with id 4 and passes it on, so file lists
 * reported back from that result reach the import branch.
 */
public final class CaptureCallback implements Mapper {

    public final byte codegenId;

    public CaptureCallback(byte b) {
        this.codegenId = b;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        byte b = codegenId;
        Unit unit = Unit.INSTANCE;
        CaptureFragment captureFragment = fragment;
        // Any id other than 0 to 4 falls through to default, which expects a String.
        switch (b) {
            case 0:
                Event event = (Event) obj;
                captureFragment.refreshPreview();
                return unit;
            case 1:
                // A null result is ignored. Otherwise the scan result is set back to null, the
                // result becomes the target of a tagged snapshot, and SharedHelpers.reportResult
                // receives the fragment's root view and a callback with id 4.
                ResultValue resultValue = (ResultValue) obj;
                if (resultValue != null) {
                    captureFragment.getScanViewModel().mutableResult.setValue(null);
                    FrameStatsProcessor importViewModel = captureFragment.getImportViewModel();
                    TaggedFunction taggedFunction = new TaggedFunction((byte) 8);
                    Object result = resultValue;
                    taggedFunction.target = result;
                    importViewModel.emitSnapshot(taggedFunction);
                    ConstraintLayout root = captureFragment.binding.root;
                    root.getClass();
                    FrameStatsProcessor resultViewModel = captureFragment.getImportViewModel();
                    CaptureCallback callback = new CaptureCallback((byte) 4);
                    callback.fragment = captureFragment;
                    SharedHelpers.reportResult(captureFragment, resultValue, root, resultViewModel, callback);
                }
                return unit;
            case 2:
                Changeable changeable = (Changeable) obj;
                Files uriHolder = null;
                changeable.getClass();
                // Only Files changes emit a file count first; every change, Files or not, then
                // goes to handleDrop.
                if (changeable instanceof Files) {
                    uriHolder = (Files) changeable;
                }
                if (uriHolder != null) {
                    FrameStatsProcessor importViewModel2 = captureFragment.getImportViewModel();
                    int size = uriHolder.files.size();
                    FileCountUpdate countUpdate = new FileCountUpdate();
                    countUpdate.count = size;
                    importViewModel2.emitSnapshot(countUpdate);
                }
                captureFragment.getScanViewModel().handleDrop(changeable);
                return unit;
            case 3:
                View view = (View) obj;
                view.getClass();
                BindingHolder bindingHolder = captureFragment.binding;
                bindingHolder.getClass();
                // Returns false only for the page marking view itself and true for any other view.
                if (view == bindingHolder.pageMarkingView) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 4:
                List list = (List) obj;
                list.getClass();
                captureFragment.getImportViewModel().emitSnapshot(new KindedAction((byte) 22));
                captureFragment.getScanViewModel().importFiles(list, true);
                return unit;
            default:
                String str = (String) obj;
                LicenseSheet licenseSheet = new LicenseSheet();
                // The sheet gets one argument, the key license mapped to the string, and is shown
                // under the tag license_summary in the child fragment manager.
                licenseSheet.setArguments(CommonUtils2.toBundle(new ExportResult[] {new ExportResult("license", str)}));
                licenseSheet.show(captureFragment.getChildFragmentManager(), "license_summary");
                return unit;
        }
    }

    public CaptureFragment fragment;
}
