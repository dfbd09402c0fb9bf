/*
 * Runs one small callback per call, chosen by the kind byte fixed at construction; each callback
 * reads its captured values from the mutable target and extra fields and treats the invoke
 * argument as its input. The callbacks rebuild annotation maps with replaced strokes, cache
 * converted ink strokes, parse JSON point lists, toggle membership in selection collections,
 * render folder import states, copy a stream between folders, react to export outcomes and hand a
 * hardware buffer to a surface transaction. Callers must assign target and extra before invoke,
 * because each branch casts them to the types it expects. A throwable raised inside, checked or
 * not, leaves through sneakyThrow as the same object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.HardwareBuffer;
import android.net.Uri;
import android.print.PrintManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.midenor.notenkladde.ui.capture.CaptureFragment;
import de.midenor.notenkladde.ui.folderimport.FolderImportFragment;
import de.midenor.notenkladde.ui.settings.SettingsFragment;
import de.midenor.notenkladde.ui.settings.WorksLicensesFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import androidx.graphics.surface.SurfaceControlCompat;
import kotlin.Unit;
import com.google.android.material.snackbar.Snackbar;

/**
 * Runs one of several small callbacks, picked by kind, over the captured target and extra values.
 */
public final class CallbackDispatcher implements LocationRef {
    /**
     * Selects the branch in invoke; any value outside 0 to 20 falls to the default branch, which
     * treats target as a string id and extra as a Mapper.
     */
    public final byte kind;
    /**
     * First captured value, whose expected type depends on kind; a mismatch only shows up as a
     * ClassCastException when invoke runs.
     */
    public Object target;
    public Object extra;

    /**
     * Only kind is fixed here; target and extra start null and are assigned by the creator
     * afterwards.
     */
    public CallbackDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns Unit.INSTANCE for callbacks that act only by side effect, and a computed map, list,
     * string or state copy for the others; a few branches return null when their input is
     * malformed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Object invoke(Object input) {
        try {
            // The fields are read into locals once, so each branch works from the values present
            // when the call began.
            byte kind = this.kind;
            Object target = this.target;
            Object extra = this.extra;
            switch (kind) {
                // Input is the current map from piece id to AnnotationSet; the result swaps each
                // stroke of the captured piece's set for its entry in the replacement map, or is
                // the input map itself when that piece has no set.
                case 0: {
                    String pieceRawId = (String) target;
                    Map replacementMap = (Map) extra;
                    Map map = (Map) input;
                    // The raw id is wrapped with EntryId.of before lookup, the same form used as
                    // the key when the updated set is written back.
                    AnnotationSet currentSet = (AnnotationSet) map.get(EntryId.of(pieceRawId));
                    Map result = map;
                    if (currentSet != null) {
                        EntryId pieceId = EntryId.of(pieceRawId);
                        Iterable strokes = currentSet.strokes;
                        // Replace old strokes with new strokes in the AnnotationSet
                        List<InkStroke> newStrokes = new ArrayList<>(ListUtils.collectionSizeOrDefault(strokes, 10));
                        // Strokes absent from the replacement map are kept, so stroke order and
                        // count are unchanged; for example strokes [a, b, c] with replacements {b:
                        // b2} become [a, b2, c].
                        for (InkStroke stroke : (Iterable<InkStroke>) strokes) {
                            InkStroke replacement = (InkStroke) replacementMap.get(stroke);
                            newStrokes.add(replacement != null ? replacement : stroke);
                        }
                        AnnotationSet newSet = AnnotationSet.copy(currentSet, newStrokes, null, null, 30);
                        // The input map itself is not modified: the updated entry goes into a
                        // LinkedHashMap copy that keeps the existing key order, or into a
                        // singleton map when the input is empty.
                        if (result.isEmpty()) {
                            result = Collections.singletonMap(pieceId, newSet);
                        } else {
                            Map newMap = new LinkedHashMap<>(result);
                            newMap.put(pieceId, newSet);
                            result = newMap;
                        }
                    }
                    return result;
                }
                // Converts an InkStroke into the stroke object returned below, memoised in the
                // layer's map so each stroke instance is converted once and later calls return the
                // cached object.
                case 1: {
                    AnnotationLayer annotationLayer = (AnnotationLayer) target;
                    StrokeGroup group = (StrokeGroup) extra;
                    InkStroke usedInkStroke2 = (InkStroke) input;
                    // IdentityHashMap compares keys by reference, so two equal but distinct
                    // InkStroke instances get separate cache entries.
                    IdentityHashMap strokeCache = annotationLayer.strokeToTouchMap;
                    Object stroke = strokeCache.get(usedInkStroke2);
                    if (stroke == null) {
                        // Scale factors come from the captured group, so a cached result keeps the
                        // scale in effect when that stroke was first converted.
                        stroke = AnnotationGrouper.createStroke(
                                usedInkStroke2.points,
                                usedInkStroke2.brush,
                                usedInkStroke2.color,
                                usedInkStroke2.width,
                                group.xScale,
                                group.yScale
                        );
                        strokeCache.put(usedInkStroke2, stroke);
                    }
                    return (androidx.ink.strokes.d) stroke;
                }
                // Input is a throwable or null; a non-null throwable shows its message in a
                // Snackbar on the anchor (String.valueOf turns a missing message into the text
                // "null"; duration 0 is Snackbar.LENGTH_LONG) and completes the controller's queue
                // with null.
                case 2: {
                    View anchor = (View) target;
                    ExportController controller = (ExportController) extra;
                    Throwable result = (Throwable) input;
                    if (result != null) {
                        Snackbar.make(anchor, String.valueOf(result.getMessage()), 0).show();
                        ((ExportQueue) controller.queue).complete(null);
                    }
                    return Unit.INSTANCE;
                }
                // Parses a JSON array of points tied to music positions. With a captured staff,
                // each element is a plain point value and the staff is attached to the copy;
                // without one, each element must be an array of 5 items, or 6 with a trailing
                // pressure, resolved against rootRefs.
                case 3: {
                    ChordEntry staff = (ChordEntry) target;
                    List rootRefs = (List) extra;
                    JsonElement jsonElement = (JsonElement) input;
                    JsonList jsonList = JsonElements.asJsonList(jsonElement);
                    List<InkPoint> entries3 = new ArrayList<>(ListUtils.collectionSizeOrDefault(jsonList, 10));
                    for (JsonElement entryElement : (List<JsonElement>) jsonList.content) {
                        InkPoint entry3;
                        if (staff != null) {
                            entry3 = InkPoint.copy(ThrowableUtil.parsePointValue(entryElement), null, staff, 7);
                        } else {
                            JsonList entryList = JsonElements.asJsonList(entryElement);
                            List entryItems = entryList.content;
                            // A wrong-length element is reported and aborts the whole list with
                            // null, not just that point; a 4-item element makes the callback
                            // return null even if earlier points parsed.
                            if (entryItems.size() != 5 && entryItems.size() != 6) {
                                ErrorLogUtilsKt.report("A point on music is [staff, left, right, fraction, down] or with pressure: ", entryElement);
                                return null;
                            }
                            // Index 5 holds the optional pressure: getOrNull gives null for a
                            // 5-item array, leaving pressure null, while for 6 items the
                            // primitive's text is parsed as a double and narrowed to float.
                            JsonElement pressureElement = (JsonElement) CollectionUtils.getOrNull(entryList, 5);
                            Float pressure = pressureElement != null
                                    ? Float.valueOf((float) Double.parseDouble(JsonElements.asPrimitive(pressureElement).getContent()))
                                    : null;
                            ChordEntry staffInfo = ThrowableUtil.parseFretNote(entryList, rootRefs);
                            // In this path both numeric fields are 0.0 and the parsed ChordEntry
                            // is stored with the point.
                            entry3 = new InkPoint(0.0, 0.0, pressure, staffInfo);
                        }
                        entries3.add(entry3);
                    }
                    return entries3;
                }
                // Same shape as kind 3 but for lyrics: without a captured line, each element must
                // have 4 items, or 5 with pressure.
                case 4: {
                    DiagramModel lyricsLine = (DiagramModel) target;
                    List rootRefs2 = (List) extra;
                    JsonElement element2 = (JsonElement) input;
                    JsonList results = JsonElements.asJsonList(element2);
                    List<InkPoint> entries2 = new ArrayList<>(ListUtils.collectionSizeOrDefault(results, 10));
                    for (JsonElement aResult : (List<JsonElement>) results.content) {
                        InkPoint entry2;
                        if (lyricsLine != null) {
                            entry2 = InkPoint.copy(ThrowableUtil.parsePointValue(aResult), null, lyricsLine, 7);
                        } else {
                            JsonList resultList = JsonElements.asJsonList(aResult);
                            List resultItems = resultList.content;
                            if (resultItems.size() != 4 && resultItems.size() != 5) {
                                ErrorLogUtilsKt.report("A point on lyrics is [line, offset, x, y] or with pressure: ", aResult);
                                return null;
                            }
                            // The first two items go into a new JsonList so parsePointValue sees a
                            // two-element array, for example [line, offset] from [line, offset, x,
                            // y]; the whole element is still passed to parseCoordinate.
                            List firstTwo = CollectionUtils.takeFirst(resultList, 2);
                            JsonList coordinates = new JsonList();
                            coordinates.content = firstTwo;
                            entry2 = InkPoint.copy(ThrowableUtil.parsePointValue(coordinates), null, ThrowableUtil.parseCoordinate(resultList, rootRefs2), 7);
                        }
                        entries2.add(entry2);
                    }
                    return entries2;
                }
                // Adds or removes a license name in the view model's selection set from a checkbox
                // state, then sets viewState.loading to true exactly when the set is non-empty
                // after the change.
                case 5: {
                    String licenseName = (String) target;
                    LazyViewModel vm = (LazyViewModel) extra;
                    Boolean isChecked = (Boolean) input;
                    SetLicensesViewModel viewState = (SetLicensesViewModel) vm.getValue();
                    boolean checked = isChecked;
                    TaggedHolder selection = viewState.selection;
                    // A LinkedHashSet ignores duplicate adds and removal of an absent name, so
                    // repeated checkbox events leave the set consistent.
                    Collection selected = (LinkedHashSet) selection.payload;
                    if (checked) {
                        selected.add(licenseName);
                    } else {
                        selected.remove(licenseName);
                    }
                    viewState.loading.setValue(!((LinkedHashSet) selection.payload).isEmpty());
                    return Unit.INSTANCE;
                }
                // Handles a produced hardware buffer: unless the holder is closed, it puts the
                // buffer on the active surface layer when the stored key still matches the current
                // snapshot's spans, then releases the span reference and decrements the pending
                // count.
                case 6: {
                    CaptureSession session = (CaptureSession) target;
                    FrameHolder frameHolder = (FrameHolder) extra;
                    BufferEntry bufferEntry = (BufferEntry) input;
                    session.assertReady();
                    // A closed holder skips all work, including the release and the count
                    // decrement.
                    if (!((AtomicBoolean) frameHolder.closed).get()) {
                        HardwareBuffer hardwareBuffer = bufferEntry.buffer;
                        FrameImageState imageState = (FrameImageState) frameHolder.state;
                        CaptureSession reader = (CaptureSession) frameHolder.session;
                        reader.assertReady();
                        HolderRef spanRef = reader.ref;
                        Snapshot snapshot = (Snapshot) ((AtomicReference) ((SnapshotSlot) frameHolder.snapshotSlot).reference).get();
                        // With no current snapshot nothing further happens; the attach, release
                        // and key reset below run only when a snapshot exists, whether or not its
                        // spans matched.
                        if (snapshot != null) {
                            SpanSet activeKey = snapshot.spans;
                            // The buffer reaches the layer only when the stored key equals the
                            // active spans; otherwise it is not shown, but the cleanup below still
                            // runs.
                            if (Equality.areEqual((SpanSet) imageState.key, activeKey)) {
                                SurfaceBuilder keySurfaceBuilder = (SurfaceBuilder) activeKey.surface;
                                SurfaceControlCompat keyTypes = (SurfaceControlCompat) keySurfaceBuilder.layer;
                                HashMap<SurfaceBuilder, Integer> uniqueParents = new HashMap<>();
                                // One transaction per buffer sets the buffer and, if configured,
                                // the layer order, then commits, so both changes apply together.
                                SurfaceTransaction surfaceTxn = ThrowableUtil.transactionFactory.create();
                                surfaceTxn.setBuffer(keyTypes, hardwareBuffer, null);
                                Number zOrderLike = ((FrameConfig) frameHolder.config).zOrder;
                                // A null zOrder leaves the layer's z-order unchanged.
                                if (zOrderLike != null) {
                                    int zOrder = zOrderLike.intValue();
                                    uniqueParents.put(keySurfaceBuilder, zOrder);
                                    surfaceTxn.setLayer(keyTypes, zOrder);
                                }
                                uniqueParents.clear();
                                surfaceTxn.commit();
                            }
                            spanRef.attach(reader.surfaceNode);
                            spanRef.release();
                            // Clearing the key means later calls cannot match until a new key is
                            // stored.
                            imageState.key = null;
                            int detachCount = imageState.count;
                            // The count drops only while positive, so it never goes below zero,
                            // and recycle runs only alongside that decrement; count 1 becomes 0
                            // and recycles, count 0 does neither.
                            if (detachCount > 0) {
                                detachCount--;
                                imageState.count = detachCount;
                                frameHolder.recycle();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Enables the holder's button only when the fragment currently detects page
                // corners; input is ignored.
                case 7: {
                    BindingHolder holder = (BindingHolder) target;
                    CaptureFragment fragment = (CaptureFragment) extra;
                    holder.button.setEnabled(fragment.detectPageCorners() != null);
                    return Unit.INSTANCE;
                }
                // Adds or removes the wrapper's id, wrapped with EntryId.of, in the holder's
                // selection collection according to the boolean input.
                case 8: {
                    SourceCardViewHolder holder = (SourceCardViewHolder) target;
                    FragmentWrapper wrapper = (FragmentWrapper) extra;
                    boolean isSelected = (Boolean) input;
                    Collection wrappers = holder.selectedItems;
                    EntryId entryId = EntryId.of(wrapper.id);
                    if (isSelected) {
                        wrappers.add(entryId);
                    } else {
                        wrappers.remove(entryId);
                    }
                    return Unit.INSTANCE;
                }
                // Same toggle as kind 8, applied to a SelectionHolder's selection collection.
                case 9: {
                    SelectionHolder holder = (SelectionHolder) target;
                    FragmentWrapper wrapper = (FragmentWrapper) extra;
                    boolean isSelected = (Boolean) input;
                    Collection wrappers = holder.selectedItems;
                    EntryId entryId = EntryId.of(wrapper.id);
                    if (isSelected) {
                        wrappers.add(entryId);
                    } else {
                        wrappers.remove(entryId);
                    }
                    return Unit.INSTANCE;
                }
                // Stores the new load result in the box and launches a coroutine in the view
                // model's scope with the previous result, the new document model and the view
                // model.
                case 10: {
                    ImageViewModel vm = (ImageViewModel) target;
                    Box boxRef = (Box) extra;
                    LoadResult current = (LoadResult) input;
                    DocumentModel doc2 = ImageViewModel.createDocumentModel(current);
                    // The previous value must be read before the box is overwritten; reading it
                    // afterwards would hand the continuation the new result twice.
                    LoadResult prev = (LoadResult) boxRef.value;
                    boxRef.value = current;
                    SharedHelpers.launchCoroutine(MathsKt.viewModelScope(vm), null, new DocumentAccessContinuation(vm, prev, doc2, null, (byte) 3), 3);
                    return Unit.INSTANCE;
                }
                // Renders a PickerState into the fragment's views: the message text shows only for
                // ErrorState, the list area and import button only for ReadyState, and a
                // CopyFinishedState opens a summary dialog.
                case 11: {
                    FolderImportFragment fragment = (FolderImportFragment) target;
                    RecyclerAdapterBase adapter = (SongListAdapter) extra;
                    PickerState state = (PickerState) input;
                    PdfExporter exporter = fragment.binding;
                    View copyView = (TextView) exporter.thumbnails;
                    // Visibility is recomputed from the state type on every call, so moving away
                    // from an error hides the message again.
                    boolean isMessage = state instanceof ErrorState;
                    int visibility = View.GONE;
                    if (isMessage) {
                        visibility = View.VISIBLE;
                    }
                    copyView.setVisibility(visibility);
                    ErrorState messageState = null;
                    if (isMessage) {
                        messageState = (ErrorState) state;
                    }
                    if (messageState != null) {
                        PdfExporter exporter2 = fragment.binding;
                        TextView copyView2 = (TextView) exporter2.thumbnails;
                        copyView2.setText(messageState.messageRes);
                    }
                    ReadyState readyState = state instanceof ReadyState ? (ReadyState) state : null;
                    PdfExporter songsBinding = fragment.binding;
                    ((LinearLayout) songsBinding.annotations).setVisibility(readyState != null ? View.VISIBLE : View.GONE);
                    PdfExporter songsBindingFinal = fragment.binding;
                    ((Button) songsBindingFinal.context).setVisibility(readyState != null ? View.VISIBLE : View.GONE);
                    // The summary dialog is built only while fragment.dialog is null, so a
                    // repeated CopyFinishedState does not open a second dialog while one is held.
                    if (state instanceof CopyFinishedState) {
                        CopyFinishedState statsState = (CopyFinishedState) state;
                        if (fragment.dialog == null) {
                            // Three label and count pairs are built from the added, joined and
                            // skipped counts.
                            ExportResult[] resultLines = new ExportResult[3];
                            Integer captured88 = 2131820552;
                            Integer captured89 = statsState.addedCount;
                            resultLines[0] = new ExportResult(captured88, captured89);
                            Integer captured87 = 2131820554;
                            Integer captured88entry = statsState.joinedCount;
                            resultLines[1] = new ExportResult(captured87, captured88entry);
                            Integer captured90 = 2131820557;
                            Integer captured89entry = statsState.skippedCount;
                            resultLines[2] = new ExportResult(captured90, captured89entry);
                            Iterable lines = CollectionUtilsKt.asList(resultLines);
                            List<ExportResult> nonZero = new ArrayList<>();
                            // Pairs with a count of zero or less are dropped; added 4, joined 0,
                            // skipped 1 gives two lines joined by a newline.
                            for (Object o : lines) {
                                int count = ((Number) ((ExportResult) o).second).intValue();
                                if (count > 0) {
                                    nonZero.add((ExportResult) o);
                                }
                            }
                            // The formatter is passed as joinToString's element transform, so it
                            // decides how each kept pair is rendered into text.
                            LabelFormatter formatter = new LabelFormatter((byte) 2);
                            formatter.target = fragment;
                            // The store-store fence keeps the target assignment ordered before the
                            // formatter is handed on.
                            VarHandle.storeStoreFence();
                            String message = CollectionUtils.joinToString(nonZero, "\n", null, null, formatter, 30);
                            Context context = fragment.requireContext();
                            DialogBuilder dialogBuilder = new DialogBuilder(context);
                            DialogParams params = (DialogParams) dialogBuilder.params;
                            dialogBuilder.setTitle(2131951943);
                            params.message = message;
                            dialogBuilder.setPositiveButton(android.R.string.ok, null);
                            DismissListener dismissListener = new DismissListener();
                            dismissListener.fragment = fragment;
                            VarHandle.storeStoreFence();
                            params.onDismissListener = dismissListener;
                            (fragment.dialog = dialogBuilder.create()).show();
                        }
                    }
                    // For ReadyState, the checkboxes, the title notice and the rows are refreshed
                    // from the state on each call.
                    if (readyState != null) {
                        Map titles = readyState.doubleTitles;
                        List entries = readyState.pieces;
                        Set includedEntries = readyState.chosen;
                        PdfExporter binding = fragment.binding;
                        ((MaterialCheckBox) binding.paint).setChecked(readyState.withAnnotations);
                        PdfExporter binding2 = fragment.binding;
                        ((MaterialCheckBox) binding2.sources).setChecked(includedEntries.size() == entries.size());
                        PdfExporter binding3 = fragment.binding;
                        ((TextView) binding3.viewport).setVisibility(!titles.isEmpty() ? View.VISIBLE : View.GONE);
                        List<FolderImportRow> array = new ArrayList<>(ListUtils.collectionSizeOrDefault(entries, 10));
                        // Each row is keyed by the piece's first entry name wrapped as EntryId,
                        // matching the form in the chosen set and title map; a piece missing from
                        // the title map gets a null title.
                        for (IncomingPiece entry : (List<IncomingPiece>) entries) {
                            boolean contains = includedEntries.contains(EntryId.of(entry.firstEntryName()));
                            String parseText = (String) titles.get(EntryId.of(entry.firstEntryName()));
                            Choice parseChoice = readyState.choiceFor(entry);
                            FolderImportRow piece = new FolderImportRow();
                            piece.entry = entry;
                            piece.included = contains;
                            piece.title = parseText;
                            piece.choice = parseChoice;
                            VarHandle.storeStoreFence();
                            array.add(piece);
                        }
                        // submitList replaces the adapter's rows with this freshly built list.
                        adapter.submitList((List) array);
                        Object[] fmtArgs = new Object[1];
                        // The button label is a quantity string chosen by the count of chosen
                        // pieces, and the button is disabled when that count is zero.
                        int count = includedEntries.size();
                        PdfExporter btnBinding = fragment.binding;
                        TextView btnPaint = (Button) btnBinding.context;
                        Resources resources = fragment.getResources();
                        fmtArgs[0] = count;
                        btnPaint.setText(resources.getQuantityString(2131820553, count, fmtArgs));
                        PdfExporter binding5 = fragment.binding;
                        ((Button) binding5.context).setEnabled(count > 0);
                    }
                    return Unit.INSTANCE;
                }
                // Copies the mapping's source file from the owner's folder into the given output
                // stream; a null input stream becomes an IOException naming the file.
                case 12: {
                    ItemThumbnailBinding target2 = (ItemThumbnailBinding) target;
                    Mapping mapping = (Mapping) extra;
                    OutputStream outputStream = (OutputStream) input;
                    DocumentFolder source = (DocumentFolder) target2.owner;
                    InputStream input2 = source.openInputStream(mapping.source);
                    if (input2 == null) {
                        throw new IOException(mapping.source + " is missing in the other folder");
                    }
                    // On failure the input is closed through closeFinally with the original
                    // throwable, which then propagates; on success the input is closed after the
                    // copy. The output stream is not closed here, so the caller keeps ownership of
                    // it.
                    try {
                        ByteStreams.copy(input2, outputStream);
                    } catch (Throwable caught) {
                        try {
                            throw caught;
                        } finally {
                            ThrowableUtil.closeFinally(input2, caught);
                        }
                    }
                    input2.close();
                    return Unit.INSTANCE;
                }
                // Builds a two-line label: the formatted file name or a fallback string resource,
                // a newline, then the resolved action message or an empty string; with no action
                // the result ends with the newline.
                case 13: {
                    TextFormatter nameLookup = (TextFormatter) target;
                    BaseFragment fragment = (BaseFragment) extra;
                    ImportEntry pendingImport = (ImportEntry) input;
                    String inputFile = pendingImport.name;
                    String displayName = inputFile != null ? nameLookup.format(inputFile) : null;
                    if (displayName == null) {
                        displayName = fragment.getString(2131951944);
                    }
                    NoticeMessage importAction = Equality.fromEntry(pendingImport.item);
                    String actionMessage = null;
                    if (importAction != null) {
                        actionMessage = SharedHelpers.resolveMessageText(fragment, importAction);
                    }
                    if (actionMessage == null) {
                        actionMessage = "";
                    }
                    return TextConcat.join(displayName, "\n", actionMessage);
                }
                // Binds one string entry into the parent layout through MathsKt.bindLabel.
                case 14: {
                    LicenseSheet sheetBinding = (LicenseSheet) target;
                    LinearLayout parent = (LinearLayout) extra;
                    String entry = (String) input;
                    MathsKt.bindLabel(sheetBinding, entry, parent);
                    return Unit.INSTANCE;
                }
                // A null outcome does nothing. Otherwise it resolves the anchor view, completes
                // the exporter's pending signal with null, then prints, shares or ignores a
                // produced file, or shows a Snackbar for success, failure or cancellation.
                case 15: {
                    ItemThumbnailBinding binding2 = (ItemThumbnailBinding) target;
                    Dispatchable dispatchable = (Dispatchable) extra;
                    ExportOutcome outcome2 = (ExportOutcome) input;
                    if (outcome2 != null) {
                        // The anchor is obtained before the branching, so each Snackbar below can
                        // use it.
                        View anchor = (View) dispatchable.invoke();
                        binding2.getExporter().pending.complete(null);
                        BaseFragment fragment = (BaseFragment) binding2.first;
                        Context context = fragment.requireContext();
                        if (outcome2 instanceof ExportOutput) {
                            ExportOutput outcome = (ExportOutput) outcome2;
                            String msg = outcome.title;
                            File output = outcome.file;
                            // Ordinal 0 prints through the system PrintManager using a
                            // PdfPrintAdapter holding the file and its name, 1 shares the file as
                            // application/pdf through a chooser, 2 does nothing, and any other
                            // ordinal fails.
                            switch (outcome.kind.ordinal()) {
                                case 0: {
                                    PrintManager printManager = context.getSystemService(PrintManager.class);
                                    String name = output.getName();
                                    PdfPrintAdapter documentAdapter = new PdfPrintAdapter();
                                    documentAdapter.file = output;
                                    documentAdapter.title = name;
                                    VarHandle.storeStoreFence();
                                    printManager.print(msg, documentAdapter, null);
                                    break;
                                }
                                case 1: {
                                    Context context3 = fragment.requireContext();
                                    // The FileProvider authority is the package name plus
                                    // ".captures"; getUriForFile throws IllegalArgumentException
                                    // for a file outside the roots that provider exposes.
                                    Uri fileUri = FileProvider.getUriForFile(context3, context3.getPackageName() + ".captures", output);
                                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
                                    // the content URI without its own storage access.
                                    Intent sendIntent = new Intent("android.intent.action.SEND")
                                            .setType("application/pdf")
                                            .putExtra("android.intent.extra.STREAM", fileUri)
                                            .putExtra("android.intent.extra.TITLE", msg)
                                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    fragment.startActivity(Intent.createChooser(sendIntent, msg));
                                    break;
                                }
                                case 2:
                                    break;
                                default:
                                    ThrowHelper.failEmpty();
                                    return null;
                            }
                        } else if (outcome2.equals(ExportSuccess.INSTANCE)) {
                            Snackbar.make(anchor, 2131952118, 0).show();
                        } else if (outcome2.equals(ExportFailed.INSTANCE)) {
                            Snackbar.make(anchor, 2131952110, 0).show();
                        } else {
                            // Any outcome that none of the branches above matched ends in
                            // failEmpty.
                            if (!outcome2.equals(ExportCancelled.INSTANCE)) {
                                ThrowHelper.failEmpty();
                                return null;
                            }
                            Snackbar.make(anchor, 2131952109, 0).show();
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Posts a PreparingState with the current page index and the total page count;
                // index 2 of a 10-page list posts (2, 10).
                case 16: {
                    PdfImportViewModel vm = (PdfImportViewModel) target;
                    List pages = (List) extra;
                    Integer pageIndex = (Integer) input;
                    ExportQueue state = vm.state;
                    Integer pageCount = pages.size();
                    state.post(new PreparingState(pageIndex, pageCount));
                    return Unit.INSTANCE;
                }
                // Rebuilds the detail state's works from the dialog's checked flags: checked ids
                // keep their existing WorkEntry in the state's order, checked ids without an entry
                // get a new empty WorkEntry appended, and unchecked works are dropped.
                case 17: {
                    List inputIds = (List) target;
                    TagPickerDialog tagPickerDialog = (TagPickerDialog) extra;
                    DetailState stateReadyState = (DetailState) input;
                    List<EntryId> wrapperList = new ArrayList<>(ListUtils.collectionSizeOrDefault(inputIds, 10));
                    for (FragmentWrapper wrapperEntry : (Iterable<FragmentWrapper>) inputIds) {
                        wrapperList.add(EntryId.of(wrapperEntry.id));
                    }
                    // checkedStates is indexed in step with inputIds, so it needs at least as many
                    // flags as ids; ids [a, b, c] with flags [true, false, true] select a and c.
                    boolean[] checkedStates = (boolean[]) tagPickerDialog.checkedStates;
                    List<Object> checkedWrappers = new ArrayList<>();
                    int checkedIndex = 0;
                    for (Object value : wrapperList) {
                        int currentIndex = checkedIndex++;
                        // Guards the index counter against wrapping past Integer.MAX_VALUE.
                        if (currentIndex < 0) {
                            CollectionUtilsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (checkedStates[currentIndex]) {
                            checkedWrappers.add(value);
                        }
                    }
                    Iterable selectionIterable = stateReadyState.works;
                    List<Object> selectedEntries = new ArrayList<>();
                    for (Object selectedEntryObj : selectionIterable) {
                        // Each work name is wrapped with EntryId.of so it compares equal to the
                        // wrapped checked ids.
                        if (checkedWrappers.contains(EntryId.of(((WorkEntry) selectedEntryObj).work))) {
                            selectedEntries.add(selectedEntryObj);
                        }
                    }
                    // Collects checked ids with no kept entry, comparing each id's raw string with
                    // each kept entry's work.
                    List<Object> missingWrappers = new ArrayList<>();
                    for (Object checked : checkedWrappers) {
                        String checkedKey = ((EntryId) checked).value;
                        boolean present = false;
                        if (!selectedEntries.isEmpty()) {
                            for (Object selectedEntryObj : selectedEntries) {
                                if (Equality.areEqual(((WorkEntry) selectedEntryObj).work, checkedKey)) {
                                    present = true;
                                    break;
                                }
                            }
                        }
                        if (!present) {
                            missingWrappers.add(checked);
                        }
                    }
                    List<WorkEntry> newEntries = new ArrayList<>(ListUtils.collectionSizeOrDefault(missingWrappers, 10));
                    for (Object missingEntry : missingWrappers) {
                        String missingKey = ((EntryId) missingEntry).value;
                        EmptyItems emptyList = EmptyItems.INSTANCE;
                        newEntries.add(new WorkEntry(missingKey, null, emptyList));
                    }
                    // Kept entries come first and new empty ones after; works [b, x] with checked
                    // ids [a, b] become [b, a].
                    return DetailState.copy(stateReadyState, null, null, null, null, CollectionUtils.plus(selectedEntries, newEntries), 31);
                }
                // Sets the holder's name to the captured string; input is ignored.
                case 18: {
                    NameHolder nameHolder = (NameHolder) extra;
                    String str = (String) target;
                    nameHolder.setName(str);
                    return Unit.INSTANCE;
                }
                // Adds or removes the section name in the fragment's expanded sections according
                // to the boolean input.
                case 19: {
                    SettingsFragment fragment = (SettingsFragment) extra;
                    String sectionName = (String) target;
                    boolean isExpanded = (Boolean) input;
                    Collection expanded = fragment.expandedSections;
                    if (isExpanded) {
                        expanded.add(sectionName);
                    } else {
                        expanded.remove(sectionName);
                    }
                    return Unit.INSTANCE;
                }
                // Adds or removes the work's name in the fragment's opened works according to the
                // boolean input.
                case 20: {
                    WorksLicensesFragment fragment = (WorksLicensesFragment) target;
                    String workName = ((WorkLicense) extra).name;
                    boolean isOpened = (Boolean) input;
                    Collection opened = fragment.openedWorks;
                    if (isOpened) {
                        opened.add(workName);
                    } else {
                        opened.remove(workName);
                    }
                    return Unit.INSTANCE;
                }
                // Any kind outside 0 to 20 calls the Mapper with the captured string id; input is
                // ignored.
                default: {
                    Mapper callback = (Mapper) extra;
                    String pieceId2 = (String) target;
                    callback.invoke(pieceId2);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable, including checked ones from the stream copy, passes out unwrapped;
            // sneakyThrow never returns, so this throw only marks the path as ending.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
