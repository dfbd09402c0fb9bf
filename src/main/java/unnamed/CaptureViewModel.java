/*
 * Runs a photo capture flow: a PlacementController holds the current CaptureState and the piece
 * label, and every change is published to stateFlow and mirrored into the SavedStateHandle under
 * "capture". The constructor either rebuilds that state from the saved bundle or, on a fresh
 * start, empties the captures cache folder. createCaptureUri makes a temp photo file and enters
 * Capturing, renderPreview and buildPreviewBitmaps produce the corrected image and its bitmaps,
 * and accept or discard update the label and start a LoadUriJob once the controller reaches
 * ProcessingState. Each call that changes the state is followed by saveState so the bundle and
 * stateFlow stay in step with the controller.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

public final class CaptureViewModel extends ViewModelBase
{
    public final SavedStateHandle savedStateHandle;
    public final FileResolver fileResolver;
    /**
     * Its target is the Application, which renderPreview and createCaptureUri cast back to reach
     * the cache directory.
     */
    public final HolderRef holderRef;
    public final Wrapper wrapper;
    public final CountingLiveData pendingEvents;
    /** Notices for the screen, shown once each as a snackbar (AnnotationGrouper.observeMessages). */
    public final ExportQueue messages = new ExportQueue();
    /**
     * stateFlowView is the same queue object as stateFlow, and actionFlowView the same as
     * actionFlow.
     */
    public final ExportQueue stateFlow;
    public final ExportQueue stateFlowView;
    public final ExportQueue actionFlow;
    public final ExportQueue actionFlowView;
    public final PlacementController captureState;
    /**
     * Null when fileResolver has no folder URI or createImageSource failed; accept and discard
     * then do nothing.
     */
    public       ImportAttempt imageSource;

    public       Uri imageUri;

    public CaptureViewModel(Application application, SavedStateHandle savedStateHandle)
    {
        super();
        this.application = application;
        this.savedStateHandle = savedStateHandle;

        this.fileResolver = new FileResolver(application);

        // Points the holder at the Application before it is published to the field, so later
        // getCacheDir calls through target see it.
        HolderRef holderRef = new HolderRef((byte) 23);
        holderRef.target = application;
        VarHandle.storeStoreFence();

        this.holderRef = holderRef;

        Wrapper wrapper = new Wrapper((byte) 22);
        VarHandle.storeStoreFence();

        this.wrapper = wrapper;

        Uri imageUri = fileResolver.getFolderUri();
        this.imageUri = imageUri;

        // The image source exists only when a folder has been chosen; the controller is told
        // whether it has one.
        imageSource = imageUri != null ? createImageSource(imageUri) : null;

        PlacementController captureState;

        // A non-null bundle means the view model is being rebuilt after saveState wrote it; its
        // keys are the ones saveState puts.
        Bundle captureBundle = (Bundle) savedStateHandle.get("capture");

        if (captureBundle != null)
        {
            Iterable<String>        keys    = captureBundle.keySet();
            ArrayList<ExportResult> entries = new ArrayList<>();

            for (String key : keys)
            {
                ExportResult entry = null;
                String       value = captureBundle.getString(key);

                // Bundle.getString yields null for keys whose value is not a String, so such
                // entries are skipped rather than failing.
                if (value != null)
                {
                    entry = new ExportResult(key, value);
                }

                if (entry != null)
                {
                    entries.add(entry);
                }
            }

            Map<String, String> map = CapacitiesKt.toMap(entries);

            CapturePhase phase = null;

            // The saved phase is matched by enum name; a missing or unknown name falls back to
            // Ready below.
            for (Object entry : CapturePhase.entries)
            {
                CapturePhase value = (CapturePhase) entry;
                if (Equality.equalsNullable(value.name(), map.get("phase")))
                {
                    phase = value;
                    break;
                }
            }

            if (phase == null)
            {
                phase = CapturePhase.Ready;
            }

            String placementLabel = map.get("placement");
            Placement placement = null;

            // "new" restores the EmptyMarker placement, any other non-blank text a NextPage for
            // that group; a missing or blank value leaves no placement.
            if (placementLabel != null && !TextUtilsKt.isBlank(placementLabel))
            {
                if (placementLabel.equals("new"))
                {
                    placement = EmptyMarker.INSTANCE;
                }
                else
                {
                    Reference2.validate(placementLabel);
                    NextPage nextPage = new NextPage();
                    nextPage.group = placementLabel;
                    VarHandle.storeStoreFence();
                    placement = nextPage;
                }
            }

            String pieceGroup = map.get("pieceGroup");

            // A blank group is treated as absent, which keeps piece null below.
            if (pieceGroup != null && TextUtilsKt.isBlank(pieceGroup))
            {
                pieceGroup = null;
            }

            Integer lastPage;
            String pieceLastPage = map.get("pieceLastPage");

            if (pieceLastPage != null)
            {
                lastPage = NumberParser2.parseIntOrNull(pieceLastPage);
            }
            else
            {
                lastPage = null;
            }

            PageInfo piece;

            // The piece is rebuilt only when both the group and a parsable integer last page
            // exist; the file name is optional and may stay null.
            if (pieceGroup != null && lastPage != null)
            {
                Reference2.validate(pieceGroup);
                int pageValue = lastPage;
                String title = map.get("pieceFileName");
                piece = new PageInfo(pageValue, pieceGroup, title);
            }
            else
            {
                piece = null;
            }

            String photoKey     = map.get("photo");
            String correctedKey = map.get("corrected");

            PageCorrections corrections;

            String croppedLabel = map.get("cropped");
            Boolean cropped;

            // Corrections are restored only when "cropped" parses strictly as a boolean; otherwise
            // the corrected photo cannot be restored either.
            if (croppedLabel != null && (cropped = TextUtilsKt.toBooleanStrictOrNull(croppedLabel)) != null)
            {
                String pageValue = map.get("page");
                PageQuad pageQuad = null;

                if (pageValue != null)
                {
                    Iterable<String> parts = TextUtilsKt.split(pageValue, new char[]{','}, 6);
                    ArrayList<Double> values = new ArrayList<>();

                    for (Object part : parts)
                    {
                        Double value = NumberParser.toDoubleOrNull((String) part);

                        if (value != null)
                        {
                            values.add(value);
                        }
                    }

                    ArrayList<Double> coordinatePairs = null;
                    // Unparsable parts are dropped before counting, and anything other than
                    // exactly eight numbers leaves the quad null while the other corrections are
                    // still kept.
                    if (values.size() == 8)
                    {
                        coordinatePairs = values;
                    }

                    if (coordinatePairs != null)
                    {
                        ViewFontUtils.checkWindowSizeStep(2, 2);

                        int size = coordinatePairs.size();
                        int batchCount = size / 2;

                        if (size % 2 != 0)
                        {
                            batchCount++;
                        }

                        ArrayList<Point> points = new ArrayList<>(batchCount);

                        SubListWindow produce = new SubListWindow();
                        produce.list = coordinatePairs;

                        VarHandle.storeStoreFence();

                        // Walks the numbers two at a time, each window becoming one point;
                        // "0,0,10,0,0,20,10,20" gives (0,0), (10,0), (0,20), (10,20), which become
                        // top-left, top-right, bottom-left and bottom-right in that order.
                        for (int i = 0; i >= 0 && i < size; i += 2)
                        {
                            int end = Math.min(size - i, 2) + i;

                            SharedHelpers.checkRangeIndexes(i, end, ((ArrayList<?>) produce.list).size());

                            produce.fromIndex = i;
                            produce.windowSize = end - i;

                            double x = ((Number) produce.get(0)).doubleValue();
                            double y = ((Number) produce.get(1)).doubleValue();

                            points.add((new Point(x, y)));
                        }

                        Point topLeft = points.get(0);
                        Point topRight = points.get(1);
                        Point bottomLeft = points.get(2);
                        Point bottomRight = points.get(3);
                        pageQuad = (new PageQuad(topLeft, topRight, bottomLeft, bottomRight));
                    }
                }

                // A missing or non-boolean "pageMarked" leaves false, and a missing or unparsable
                // rotation leaves 0.0.
                boolean isPage = false;

                String markedLabel = map.get("pageMarked");
                Boolean marked;

                if (markedLabel != null && (marked = TextUtilsKt.toBooleanStrictOrNull(markedLabel)) != null)
                {
                    isPage = marked;
                }

                double rotation = 0.0;

                String rotationLabel = map.get("rotation");
                Double value;

                if (rotationLabel != null && (value = NumberParser.toDoubleOrNull(rotationLabel)) != null)
                {
                    rotation = value;
                }

                corrections = new PageCorrections(pageQuad, rotation, cropped, isPage);
            }
            else
            {
                corrections = null;
            }

            captureState = new PlacementController(imageSource != null);
            // The label is restored even when there is no image source.
            captureState.label = piece;
            boolean hasImage = imageSource != null;

            // Without an image source the controller keeps its initial state.
            if (hasImage)
            {
                CaptureState state;
                ImageFile photo = photoKey != null ? holderRef.findImage(photoKey) : null;
                ImageFile correctedFile;
                // The corrected photo counts only when its file is still found and corrections
                // were restored; without either it is null.
                CorrectedPhoto corrected = correctedKey != null && (correctedFile = holderRef.findImage(correctedKey)) != null && corrections != null ? new CorrectedPhoto(correctedFile, corrections) : null;

                // Capturing needs just the photo and placement, while Previewing also needs the
                // corrected photo; every other combination, including a phase of Ready or a photo
                // no longer found, falls back to PageSaveState with the restored label.
                if (photo != null && placement != null)
                {
                    if (phase != CapturePhase.Capturing)
                    {
                        if (phase == CapturePhase.Previewing && corrected != null)
                        {
                            state = new PreviewState(photo, corrected, placement, null);
                        }
                        else
                        {
                            state = new PageSaveState(captureState.label, 2);
                        }
                    }
                    else
                    {
                        state = new Capturing(photo, placement);
                    }
                }
                else
                {
                    state = new PageSaveState(captureState.label, 2);
                }

                captureState.state = state;
            }
        }
        else
        {
            captureState = new PlacementController(imageSource != null);

            // On a fresh start, files left in the captures cache folder are deleted, since no
            // saved state refers to them; a missing folder gives a null array and is skipped.
            File[] files = new File(application.getCacheDir(), "captures").listFiles();

            if (files != null)
            {
                for (File file : files)
                {
                    file.delete();
                }
            }
        }

        this.captureState = captureState;
        pendingEvents = new CountingLiveData();
        CaptureState currentState = captureState.state;
        // The state queue is seeded with the controller's state, restored or initial, so observers
        // see it at once.
        stateFlow = new ExportQueue(currentState);
        stateFlowView = stateFlow;
        actionFlow = new ExportQueue();
        actionFlowView = actionFlow;
        currentState = captureState.state;

        PreviewState previewState;

        if (currentState instanceof PreviewState)
        {
            previewState = (PreviewState) currentState;
        }
        else
        {
            previewState = null;
        }

        // A restored preview launches a LoadUriJob in the view model scope for that PreviewState.
        if (previewState != null)
        {
            SharedHelpers.launchCoroutine(MathsKt.getViewModelScope(this), null, new LoadUriJob(this, previewState, null, (byte) 1), 3);
        }
    }

    /**
     * Records the label with false, unlike accept, which passes true; the rest of the path is the
     * same.
     */
    public final void discard(String nextLabel)
    {
        ImportAttempt imageSource = this.imageSource;
        if (imageSource != null)
        {
            PlacementController captureState = this.captureState;
            captureState.getClass();
            // Only when updateLabel leaves the controller in ProcessingState does any save or
            // background work happen.
            captureState.updateLabel(false, nextLabel);
            CaptureState state = captureState.state;
            ProcessingState processingState;
            if (state instanceof ProcessingState)
            {
                processingState = (ProcessingState) state;
            }
            else
            {
                processingState = null;
            }
            if (processingState != null)
            {
                // Saving first makes the bundle and stateFlow reflect ProcessingState before the
                // job is launched.
                saveState();
                SharedHelpers.launchCoroutine(MathsKt.getViewModelScope(this), null, new LoadUriJob(this, imageSource, processingState, null, (byte) 3), 3);
            }
        }
    }

    public final void accept(String nextLabel)
    {
        ImportAttempt imageSource = this.imageSource;
        if (imageSource != null)
        {
            PlacementController captureState = this.captureState;
            captureState.getClass();
            captureState.updateLabel(true, nextLabel);
            CaptureState state = captureState.state;
            ProcessingState processingState;
            if (state instanceof ProcessingState)
            {
                processingState = (ProcessingState) state;
            }
            else
            {
                processingState = null;
            }
            if (processingState != null)
            {
                saveState();
                SharedHelpers.launchCoroutine(MathsKt.getViewModelScope(this), null, new LoadUriJob(this, imageSource, processingState, null, (byte) 3), 3);
            }
        }
    }

    /**
     * Returns the corrected photo paired with its preview bitmaps, or null when the source image
     * is gone or correction or decoding fails.
     */
    public final ExportResult renderPreview(ImageFile imageFile, PageQuad pageQuad)
    {
        try
        {
            // The image is looked up again by path, so a file removed in the meantime gives null.
            imageFile = holderRef.findImage(imageFile.getPath());

            if (imageFile == null)
            {
                return null;
            }

            File cacheDir = ((Application) holderRef.target).getCacheDir();
            File captureDir = new File(cacheDir, "captures");
            captureDir.mkdirs();

            // The corrected output gets its own temp file in the same captures folder that the
            // constructor clears on a fresh start.
            File correctedFile = File.createTempFile("corrected-", ".jpg", captureDir);
            correctedFile.getClass();

            ImageFile correctedImageFile = holderRef.wrapFile(correctedFile);

            try
            {
                // wrapper.correct writes the corrected image into the new file and returns the
                // corrections stored with it.
                CorrectedPhoto corrected = new CorrectedPhoto(correctedImageFile, wrapper.correct(imageFile.file, correctedImageFile.file, pageQuad));
                Event renderResult = buildPreviewBitmaps(imageFile, corrected);

                if (renderResult == null)
                {
                    throw new IOException("Preview of " + correctedImageFile.getPath() + " failed");
                }

                return new ExportResult(corrected, renderResult);

            }
            catch (Exception ex)
            {
                // Any failure after the temp file exists deletes it, so no orphaned corrected file
                // is left behind; errors before that point are rethrown unchecked.
                correctedImageFile.delete();
                return null;
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes both the corrected and the original image at the screen's pixel size; the result
     * holds the corrected bitmap in bitmap and the original in photo.
     */
    public final Event buildPreviewBitmaps(ImageFile imageFile, CorrectedPhoto corrected)
    {
        Object  t;
        Bitmap correctedBitmap;
        Bitmap bitmap2;

        // Either file missing yields null before any decoding.
        imageFile = holderRef.findImage(imageFile.getPath());

        if (imageFile == null)
        {
            return null;
        }

        ImageFile correctedImageFile = holderRef.findImage(corrected.photo.getPath());
        if (correctedImageFile == null)
        {
            return null;
        }

        DisplayMetrics metrics  = application.getResources().getDisplayMetrics();
        int    i        = metrics.widthPixels;
        int    h        = metrics.heightPixels;

        Object  imageSize = new PixelSize(i, h);

        try
        {
            correctedBitmap = ImageFile.decodeBitmap(correctedImageFile, (PixelSize) imageSize);
            bitmap2 = ImageFile.decodeBitmap(imageFile, (PixelSize) imageSize);

            Event result = new Event();
            result.bitmap = correctedBitmap;
            result.photo = bitmap2;
            VarHandle.storeStoreFence();

            t = result;
        }
        catch (Throwable th)
        {
            t = ViewDragCallback.failure(th);
        }

        // A decoding failure is caught as a failure value and turned into null, so callers only
        // check for null.
        if (t instanceof FailureResult)
        {
            t = null;
        }

        return (Event) t;
    }

    /**
     * Publishes the controller's state to stateFlow, then writes a string map of it into the
     * SavedStateHandle under "capture", with the same keys the constructor reads.
     */
    public final void saveState()
    {
        CaptureSnapshot snapshot;

        PlacementController   captureState = this.captureState;
        CaptureState         currentState = captureState.state;
        stateFlow.setValue(currentState);
        currentState = captureState.state;

        // Idle, PageSaveState and SavingDetails all save as a Ready snapshot that keeps only the
        // label; a file-backed state saves its photo and placement.
        if (!Equality.equalsNullable(currentState, IdleState.INSTANCE) && !(currentState instanceof PageSaveState) && !(currentState instanceof SavingDetails))
        {
            if (currentState instanceof Capturing)
            {
                Capturing capturing = (Capturing) currentState;
                snapshot = new CaptureSnapshot(CapturePhase.Capturing, capturing.photo.getPath(), capturing.placement, captureState.label, 48);
            }
            else if (currentState instanceof PreviewState)
            {
                PreviewState previewState = (PreviewState) currentState;
                snapshot = captureState.toPreviewing(previewState.photo, previewState.corrected, previewState.placement);
            }
            else if (currentState instanceof MarkingPage)
            {
                MarkingPage emptyState = (MarkingPage) currentState;
                snapshot = captureState.toPreviewing(emptyState.photo, emptyState.corrected, emptyState.placement);
            }
            else if (currentState instanceof PendingState)
            {
                PendingState pendingState = (PendingState) currentState;
                snapshot = captureState.toPreviewing(pendingState.photo, pendingState.corrected, pendingState.placement);
            }
            else
            {
                if (!(currentState instanceof ProcessingState))
                {
                    // A state type outside these cases fails through ThrowHelper and the bundle is
                    // left unchanged.
                    ThrowHelper.failEmpty();
                    return;
                }
                ProcessingState processingState = (ProcessingState) currentState;
                snapshot = captureState.toPreviewing(processingState.photo, processingState.corrected, processingState.placement);
            }
        }
        else
        {
            snapshot = new CaptureSnapshot(CapturePhase.Ready, null, null, captureState.label, 54);
        }

        String       correctedKey;
        Placement    placement = snapshot.placement;
        OrderedHashMap map       = CapacitiesKt.newMapBuilder();
        // The phase is always written, so the map is never empty; a Ready snapshot without a label
        // yields a single entry.
        map.put("phase", snapshot.phase.name());

        if ((correctedKey = snapshot.photoKey) != null)
        {
            String previous = (String) map.put("photo", correctedKey);
        }

        // Placement is written back as the constructor reads it, "new" for EmptyMarker or the
        // group text for NextPage; any other placement type fails and nothing is saved.
        if (Equality.equalsNullable(placement, EmptyMarker.INSTANCE))
        {
            map.put("placement", "new");
        }
        else if (placement instanceof NextPage)
        {
            map.put("placement", ((NextPage) placement).group);
        }
        else if (placement != null)
        {
            ThrowHelper.failEmpty();
            return;
        }

        PageInfo piece = snapshot.piece;

        if (piece != null)
        {
            map.put("pieceGroup", piece.group);
            // The last page is stored as decimal text, which parseIntOrNull reads back in the
            // constructor.
            map.put("pieceLastPage", String.valueOf(piece.lastPage));
            String      pieceFileName = piece.fileName;
            if (pieceFileName != null)
            {
                String previous = (String) map.put("pieceFileName", pieceFileName);
            }
        }

        if ((correctedKey = snapshot.correctedKey) != null)
        {
            String previous = (String) map.put("corrected", correctedKey);
        }

        PageCorrections  corrections = snapshot.corrections;
        if (corrections != null)
        {
            PageQuad pageQuad     = corrections.quad;
            if (pageQuad != null)
            {
                // The quad's coordinates are joined with commas, the form the constructor splits
                // back into eight numbers.
                String previous = (String) map.put("page", CollectionUtils.joinToString(pageQuad.coordinates, ",", null, null, new JsonValueMapper((byte) 9), 30));
            }

            // Rotation and both flags are stored as text, such as "90.0" or "true", matching the
            // constructor's strict parsing.
            map.put("rotation", String.valueOf(corrections.rotation));

            map.put("cropped", String.valueOf(corrections.cropped));
            map.put("pageMarked", String.valueOf(corrections.pageMarked));
        }

        OrderedHashMap linkedMap = CapacitiesKt.buildMap(map);
        Collection    values    = EmptyLists.INSTANCE;
        // Turns the map into key and value pairs for toBundle: one entry becomes a singleton list,
        // and more entries are copied in the map's iteration order.
        if (linkedMap.size() != 0)
        {
            Iterator iterator = linkedMap.entrySet().iterator();

            if (iterator.hasNext())
            {
                Map.Entry first = (Map.Entry) iterator.next();

                if (!iterator.hasNext())
                {
                    values = SharedHelpers.singletonListOf(new ExportResult(first.getKey(), first.getValue()));
                }
                else
                {
                    ArrayList list = new ArrayList<>(linkedMap.size());
                    list.add(new ExportResult(first.getKey(), first.getValue()));

                    do
                    {
                        Map.Entry next = (Map.Entry) iterator.next();
                        list.add(new ExportResult(next.getKey(), next.getValue()));
                    }
                    while (iterator.hasNext());

                    values = list;
                }
            }
        }
        ExportResult[] resultArray = (ExportResult[]) values.toArray(new ExportResult[0]);

        Bundle bundle = CommonUtils2.toBundle(Arrays.copyOf(resultArray, resultArray.length));

        savedStateHandle.set("capture", bundle);
    }

    /**
     * Builds the folder access objects over a tree URI: a DocumentFolder with the content
     * resolver, a MetadataStore and thumbnail binding over it, and the system clock. Any Throwable
     * during construction gives null instead of an exception.
     */
    public final ImportAttempt createImageSource(Uri uri)
    {
        Object t;
        Context context;
        DocumentFile level;

        try
        {
            context = application;
            level = DocumentFile.fromTreeUri(context, uri);

            Object projection = DocumentFolder.DOCUMENT_PROJECTION;
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.getClass();

            DocumentFolder tree = new DocumentFolder();
            tree.resolver = contentResolver;
            tree.root = level;
            
            VarHandle.storeStoreFence();

            MetadataStore store = new MetadataStore(tree);
            
            Clock clock = Clock.systemDefaultZone();
            clock.getClass();

            ImportAttempt attempt = new ImportAttempt();
            t = attempt;
            attempt.tree = tree;
            attempt.metadata = store;
            attempt.clock = clock;
            attempt.thumbnails = new ItemThumbnailBinding(tree, store);

            VarHandle.storeStoreFence();
        }
        catch (Throwable th)
        {
            t = ViewDragCallback.failure(th);
        }

        if (t instanceof FailureResult)
        {
            t = null;
        }

        return (ImportAttempt) t;
    }

    /**
     * Returns the URI of a new temp photo file and moves the controller to Capturing, or null when
     * the controller is not in PageSaveState.
     */
    public final Uri createCaptureUri(boolean usePlacement)
    throws IOException
    {
        HolderRef holderRef = this.holderRef;
        holderRef.getClass();
        File cacheDir = ((Application) holderRef.target).getCacheDir();
        File captureDir = new File(cacheDir, "captures");
        captureDir.mkdirs();
        // The file is made before the state check, so in the null case it is deleted again below.
        File file = File.createTempFile("capture-", ".jpg", captureDir);
        file.getClass();

        ImageFile imageFile = holderRef.wrapFile(file);
        PlacementController captureState = this.captureState;
        captureState.getClass();

        if (!(captureState.state instanceof PageSaveState))
        {
            imageFile.delete();
            return null;
        }

        PageInfo pieceInfo = captureState.label;

        Placement placement;
        // usePlacement only takes effect when a label exists; otherwise the photo is placed as new
        // via EmptyMarker.
        if (!usePlacement || pieceInfo == null)
        {
            placement = EmptyMarker.INSTANCE;
        }
        else
        {
            String group = pieceInfo.group;
            group.getClass();
            NextPage nextPage = new NextPage();
            nextPage.group = group;
            placement = nextPage;
        }

        captureState.state = new Capturing(imageFile, placement);
        // Saving right after entering Capturing records the photo path, so a rebuilt view model
        // can find the file again.
        saveState();

        return imageFile.uri;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
