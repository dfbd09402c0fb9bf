/*
 * Runs one of three coroutine bodies against an ExportViewModel, selected by a stage byte fixed at
 * construction. invoke and create both build a fresh task with the same stage and host before
 * running invokeSuspend, so one instance can be launched repeatedly. The loading body reads the
 * chosen document folder and its metadata, finds the score entry whose id matches the view model's
 * entryKey, opens it into a renderer and builds a Listener from saved view settings. It writes
 * detailLoader and loadedData on the host, and the release body later closes and clears
 * detailLoader; loading returns null on success or an OpenProblem naming the failure.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.util.Iterator;

import de.midenor.notenkladde.R;
import androidx.lifecycle.SavedStateHandle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Stage 0 loads the score, stage 1 releases it, stage 2 rebuilds the state.
public final class ExportViewModelTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Selects the body; any value other than 0 or 1 behaves as stage 2.
     */
    public final byte stage;
    public final ExportViewModel host;
    /**
     * The arity 2 passed up matches invoke's two arguments, scope and continuation.
     */
    public ExportViewModelTask(ExportViewModel exportViewModel, Continuation<Object> continuation, byte b) {
        super(2, continuation);
        this.stage = b;
        this.host = exportViewModel;
    }

    /**
     * Copies stage and host onto the given continuation; the receiver argument is ignored.
     */
    @Override
    public final Continuation<Object> create(Continuation<Object> continuation, Object obj) {
        byte b = this.stage;
        ExportViewModel exportViewModel = this.host;
        switch (b) {
            case 0:
                return new ExportViewModelTask(exportViewModel, continuation, (byte) 0);
            case 1:
                return new ExportViewModelTask(exportViewModel, continuation, (byte) 1);
            default:
                return new ExportViewModelTask(exportViewModel, continuation, (byte) 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.stage;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation<Object> continuation = (Continuation<Object>) obj2;
        // Stage 1 runs only for its side effect and always reports Unit, while the other stages
        // hand back invokeSuspend's result.
        switch (b) {
            case 0:
                return ((ExportViewModelTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 1:
                ((ExportViewModelTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                return ((ExportViewModelTask) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.stage;
        OpenProblem viewMode2 = null;
        ExportViewModel exportViewModel = this.host;
        switch (b) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                CoroutineErrors.throwOnFailure(obj);
                String entryKey = exportViewModel.entryKey;
                SavedStateHandle savedStateHandle = exportViewModel.savedStateHandle;
                Context context = exportViewModel.application;
                try {
                    FileResolver fileResolver = new FileResolver(context);
                    Uri chosenFolderUri = fileResolver.getFolderUri();
                    // A missing folder choice becomes FolderException, caught below and reported
                    // as FolderUnavailable.
                    if (chosenFolderUri == null) {
                        throw new FolderException("No folder chosen", null);
                    }
                    DocumentFile root = DocumentFile.fromTreeUri(context, chosenFolderUri);
                    ContentResolver contentResolver = context.getContentResolver();
                    DocumentFolder documentTree = new DocumentFolder();
                    documentTree.resolver = contentResolver;
                    documentTree.root = root;
                    // Keeps the writes of resolver and root ordered before any later store that
                    // hands the folder object to MetadataStore.
                    VarHandle.storeStoreFence();
                    MetadataStore metadataStore = new MetadataStore(documentTree);
                    LoadResult load = metadataStore.load();
                    // Linear search for the first entry whose id equals entryKey (either may be
                    // null) and whose file type is a score; a later entry with the same id is
                    // ignored.
                    Iterator it = load.document.entries.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        Object next = it.next();
                        if (Equality.equalsNullable(((EntryRecord) next).id, entryKey) && (((EntryRecord) next).fileType instanceof ScoreFile)) {
                            obj = next;
                            break;
                        }
                    }
                    EntryRecord entryRecord = (EntryRecord) obj;
                    byte[] bArr = null;
                    if (entryRecord != null) {
                        // A null stream leaves bArr null, which is reported as NotFound just like
                        // a missing entry.
                        InputStream openInputStream = documentTree.openInputStream(entryRecord.file);
                        if (openInputStream != null) {
                            // One byte over the limit, so oversized files can be detected below.
                            try {
                                bArr = openInputStream.readNBytes(67108865);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    ThrowableUtil.closeFinally(openInputStream, th);
                                    throw th2;
                                }
                            }
                            openInputStream.close();
                        }
                    }
                    if (entryRecord == null || bArr == null) {
                        return OpenProblem.NotFound;
                    }
                    // 67108864 is 64 × 1024 × 1024; a file of exactly that size passes, while
                    // getting all 67108865 requested bytes means the file is larger and it is
                    // rejected as ReadFailed.
                    if (bArr.length > 67108864) {
                        return OpenProblem.ReadFailed;
                    }
                    KeyProvider hasFileHandleEntity = entryRecord.fileType;
                    hasFileHandleEntity.getClass();
                    // MXL entries are unpacked first; other formats are passed on exactly as read.
                    byte[] scoreBytes = ((ScoreFile) hasFileHandleEntity).format == ScoreFormat.MXL ? MxlReader.unpack(bArr) : bArr;
                    InkEnum.shared.initFonts(context);
                    ScoreRenderer openScore = AnnotationGrouper.openScore(context, ByteSources.fromBytes(scoreBytes));
                    if (openScore == null) {
                        return OpenProblem.ReadFailed;
                    }
                    // The renderer is stored on the host before the export controller is prepared
                    // with just this one entry id.
                    exportViewModel.detailLoader = openScore;
                    ExportController bulkExportController = exportViewModel.exportController;
                    bulkExportController.prepare(documentTree, metadataStore, load, java.util.Collections.singleton(EntryId.of(entryKey)));
                    Resources resources = context.getResources();
                    String str = (String) savedStateHandle.get("measure");
                    Float f = (Float) savedStateHandle.get("zoom");
                    // Zoom defaults to 1.0 when no value was saved; measure may stay null.
                    ViewPlan zoomSettings = new ViewPlan(str, f != null ? f.floatValue() : 1.0f);
                    float dimension = resources.getDimension(R.dimen.score_page_horizontal_margin);
                    int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.score_page_gap);
                    // max_pages is passed through as a possibly null Integer.
                    Listener listener = new Listener(openScore, dimension, dimensionPixelSize, (Integer) savedStateHandle.get("max_pages"), zoomSettings);
                    ExportResult pair2 = exportViewModel.pendingState;
                    // When pendingState holds a size, its two numbers are boxed into a new
                    // ExportResult for the listener, which is then started; otherwise the listener
                    // is stored without starting.
                    if (pair2 != null) {
                        int intValue = ((Number) pair2.first).intValue();
                        int intValue2 = ((Number) pair2.second).intValue();
                        Integer valueOf = Integer.valueOf(intValue);
                        Integer valueOf2 = Integer.valueOf(intValue2);
                        listener.targetSize = new ExportResult(valueOf, valueOf2);
                        listener.start();
                    }
                    exportViewModel.loadedData = listener;
                    // viewMode2 is still null here, so a null result means the score opened
                    // without a problem.
                    return viewMode2;
                } catch (FolderException unused) {
                    return OpenProblem.FolderUnavailable;
                } catch (MetadataException unused2) {
                    return OpenProblem.MetadataUnreadable;
                } catch (ParseException | IOException unused3) {
                    return OpenProblem.ReadFailed;
                }
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(obj);
                ScoreRenderer scoreRenderer = exportViewModel.detailLoader;
                // Closing is skipped when nothing was loaded, and the field is cleared either way
                // so a second release does nothing.
                if (scoreRenderer != null) {
                    scoreRenderer.close();
                }
                exportViewModel.detailLoader = null;
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(obj);
                // Delegates to buildState with false and returns its result as the coroutine's
                // value.
                return exportViewModel.buildState(false);
        }
    }
}
