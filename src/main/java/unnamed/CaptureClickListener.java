/*
 * Handles clicks for one capture fragment, choosing what to do from the byte fixed at
 * construction. Several branches only launch a picker, open a camera URI or prompt for a file
 * name. Others read the CaptureState held by the view model's PlacementController, replace it with
 * the next state, persist it through saveState and, for saving and corner confirmation, start a
 * coroutine in the view model's scope. Each branch dereferences fragment, so it must be assigned
 * before the first click. Any Throwable thrown inside is passed on unchanged through rethrow.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import de.midenor.notenkladde.ui.capture.CaptureFragment;

import java.io.File;
import java.lang.invoke.VarHandle;

public final class CaptureClickListener implements View.OnClickListener {

    /**
     * The constructor does not set this field; it is assigned from outside and must be non-null
     * when onClick runs.
     */
    public CaptureFragment fragment;
    /**
     * Values 0 to 13 each have their own case; any other value runs the corner-confirmation branch
     * under default.
     */
    public final byte action;

    public CaptureClickListener(byte i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            byte action = this.action;
            Uri uri = null;
            CaptureFragment fragment = this.fragment;
            switch (action) {
                case 0:
                    {
                        // Save branch: if there is no form, buildSet returns null, or imageSource
                        // is null, the click ends without a state change or save.
                        LicenseEditorForm form = fragment.form;
                        if (form != null) {
                            RawMetadata rawMetadata = form.buildSet();
                            if (rawMetadata != null) {
                                CaptureViewModel captureViewModel = fragment.getCaptureViewModel();
                                ImportAttempt importAttempt = captureViewModel.imageSource;
                                if (importAttempt != null) {
                                    PlacementController stateHolder = captureViewModel.captureState;
                                    CaptureState captureState = stateHolder.state;
                                    // A PageSaveState with page info is first moved to SavingDetails
                                    // so the save coroutine below always sees a SavingDetails.
                                    PageSaveState pageSaveState = captureState instanceof PageSaveState ? (PageSaveState) captureState : null;
                                    if (pageSaveState != null) {
                                        PageInfo pageInfo = pageSaveState.pageInfo;
                                        if (pageInfo != null) {
                                            SavingDetails newState = new SavingDetails();
                                            newState.piece = pageInfo;
                                            // Orders the write of piece before newState is
                                            // published into the holder, so a reader of state
                                            // never sees it without its page info.
                                            VarHandle.storeStoreFence();
                                            stateHolder.state = newState;
                                            // The local copy is updated too, so the SavingDetails
                                            // check below sees the new state without reading the
                                            // holder again.
                                            captureState = newState;
                                        }
                                    }
                                    SavingDetails savingState = captureState instanceof SavingDetails ? (SavingDetails) captureState : null;
                                    // Saving starts only from SavingDetails; a state that is neither
                                    // PageSaveState nor SavingDetails is left as is.
                                    if (savingState != null) {
                                        // The SavingDetails state is persisted before the save
                                        // coroutine is launched.
                                        captureViewModel.saveState();
                                        // TaskCoroutine receives the view model, the image source,
                                        // the saving state and the metadata built from the form.
                                        SharedHelpers.launchCoroutine(MathsKt.viewModelScope(captureViewModel), null, new TaskCoroutine(captureViewModel, importAttempt, savingState, rawMetadata, null, (byte) 1), 3);
                                    }
                                }
                            }
                        }
                        return;
                    }
                case 1:
                    {
                        // Hides the import layout state and clears the writer's value.
                        FrameStatsProcessor importViewModel = fragment.getImportViewModel();
                        LayoutState flags = importViewModel.accumulator;
                        // getClass here only forces a NullPointerException if accumulator is null.
                        flags.getClass();
                        flags.visible = false;
                        importViewModel.writer.setValue(null);
                        return;
                    }
                case 2:
                    // Cases 2, 3 and 11 do the same thing: they launch documentLauncher with no
                    // input.
                    fragment.documentLauncher.launch(null);
                    return;
                case 3:
                    fragment.documentLauncher.launch(null);
                    return;
                case 4:
                    // Cases 4 and 7 differ only in the flag passed to createCaptureUri.
                    fragment.openDocument(fragment.getCaptureViewModel().createCaptureUri(false));
                    return;
                case 5:
                    // The picker is given ScanViewModel.SUPPORTED_MIME_TYPES as the list of types
                    // it may offer.
                    fragment.pickLauncher.launch(ScanViewModel.SUPPORTED_MIME_TYPES);
                    return;
                case 6:
                    fragment.fileLauncher.launch(null);
                    return;
                case 7:
                    fragment.openDocument(fragment.getCaptureViewModel().createCaptureUri(true));
                    return;
                case 8:
                    {
                        // Retake branch: it acts only from PreviewState. It creates a fresh
                        // temporary JPEG under the cache directory's captures folder, deletes the
                        // old raw and corrected photos, and switches to Capturing with the same
                        // placement.
                        CaptureViewModel captureViewModel = fragment.getCaptureViewModel();
                        PlacementController stateHolder = captureViewModel.captureState;
                        if (stateHolder.state instanceof PreviewState) {
                            HolderRef holderRef = captureViewModel.holderRef;
                            holderRef.getClass();
                            // The holder's target is cast to Application only to reach its cache
                            // directory.
                            File cacheDir = ((Application) holderRef.target).getCacheDir();
                            File file = new File(cacheDir, "captures");
                            // The result of mkdirs is not checked; if the folder is still missing,
                            // createTempFile throws and the exception leaves through rethrow.
                            file.mkdirs();
                            File tempFile = File.createTempFile("capture-", ".jpg", file);
                            tempFile.getClass();
                            ImageFile imageFile = holderRef.wrapFile(tempFile);
                            // The state is read again after the file work, and the transition
                            // happens only if it is still a PreviewState.
                            CaptureState captureState = stateHolder.state;
                            PreviewState previewState = captureState instanceof PreviewState ? (PreviewState) captureState : null;
                            if (previewState != null) {
                                previewState.photo.delete();
                                previewState.corrected.photo.delete();
                                Placement placement = previewState.placement;
                                stateHolder.state = new Capturing(imageFile, placement);
                            }
                            // Clears the pending action before the new state is persisted.
                            captureViewModel.actionFlow.setValue(null);
                            captureViewModel.saveState();
                            uri = imageFile.uri;
                        }
                        // uri is still null here when the state was not a PreviewState, and
                        // openDocument is called with it anyway.
                        fragment.openDocument(uri);
                        return;
                    }
                case 9:
                    // Cases 9 and 10 differ only in the flag passed to promptFileName.
                    fragment.promptFileName(false);
                    return;
                case 10:
                    fragment.promptFileName(true);
                    return;
                case 11:
                    fragment.documentLauncher.launch(null);
                    return;
                // PreviewState to MarkingPage (marking the corners), keeping photo, correction and placement;
                // saveState runs even if no transition happened.
                case 12:
                    {
                        CaptureViewModel captureViewModel = fragment.getCaptureViewModel();
                        PlacementController stateHolder = captureViewModel.captureState;
                        // getClass only forces a NullPointerException if the holder is null.
                        stateHolder.getClass();
                        CaptureState captureState = stateHolder.state;
                        PreviewState previewState = captureState instanceof PreviewState ? (PreviewState) captureState : null;
                        if (previewState != null) {
                            ImageFile imageFile = previewState.photo;
                            CorrectedPhoto correctedPhoto = previewState.corrected;
                            Placement placement = previewState.placement;
                            stateHolder.state = new MarkingPage(imageFile, correctedPhoto, placement);
                        }
                        captureViewModel.saveState();
                        return;
                    }
                case 13:
                    {
                        // Reverses case 12: MarkingPage goes back to PreviewState with the same
                        // photo, correction and placement, and null as the last argument.
                        // saveState runs whether or not the state changed.
                        CaptureViewModel captureViewModel = fragment.getCaptureViewModel();
                        PlacementController stateHolder = captureViewModel.captureState;
                        stateHolder.getClass();
                        CaptureState captureState = stateHolder.state;
                        MarkingPage missingPageState = captureState instanceof MarkingPage ? (MarkingPage) captureState : null;
                        if (missingPageState != null) {
                            ImageFile imageFile = missingPageState.photo;
                            CorrectedPhoto correctedPhoto = missingPageState.corrected;
                            Placement placement = missingPageState.placement;
                            stateHolder.state = new PreviewState(imageFile, correctedPhoto, placement, null);
                        }
                        captureViewModel.saveState();
                        return;
                    }
                default:
                    {
                        // Corner confirmation: if detectPageCorners returns null, nothing happens.
                        // Otherwise MarkingPage becomes PendingState carrying the detected quad,
                        // and LoadUriJob is launched for it.
                        PageQuad pageQuad = fragment.detectPageCorners();
                        if (pageQuad != null) {
                            CaptureViewModel captureViewModel = fragment.getCaptureViewModel();
                            PlacementController stateHolder = captureViewModel.captureState;
                            stateHolder.getClass();
                            CaptureState captureState = stateHolder.state;
                            MarkingPage missingPageState = captureState instanceof MarkingPage ? (MarkingPage) captureState : null;
                            if (missingPageState != null) {
                                ImageFile imageFile = missingPageState.photo;
                                CorrectedPhoto correctedPhoto = missingPageState.corrected;
                                Placement placement = missingPageState.placement;
                                // captureState is reassigned so the PendingState check below picks
                                // up the state just created.
                                captureState = new PendingState(imageFile, correctedPhoto, placement, pageQuad);
                                stateHolder.state = captureState;
                            }
                            // A state that was already PendingState also matches, so a repeated
                            // click launches LoadUriJob again with the existing pending state and
                            // the newly detected quad.
                            PendingState pendingState = captureState instanceof PendingState ? (PendingState) captureState : null;
                            if (pendingState != null) {
                                captureViewModel.saveState();
                                SharedHelpers.launchCoroutine(MathsKt.viewModelScope(captureViewModel), null, new LoadUriJob(captureViewModel, pendingState, pageQuad, null, (byte) 2), 3);
                            }
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from File.createTempFile) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
