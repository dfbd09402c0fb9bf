/*
 * Runs one of several background jobs and chooses it by the byte label: twelve numbered cases plus
 * a default. invoke calls create to build a fresh instance with the same label, the same receiver
 * (info) and the same argument (captured), bound to the given continuation. It then calls
 * invokeSuspend, which switches on label and does the job's work directly. Three of the branches
 * load a folder: label 4, label 10 and the default. Each resolves a Uri into a DocumentFolder,
 * reads it with MetadataStore, and turns FolderUnavailableException, MetadataException or
 * IOException into a failure result that carries a matching Problem.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleRegistry;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body shared by several screens; {@code label} selects which one runs.
 */
public final class DocumentTreeTask extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend, and create passes it on unchanged to
     * the copy. Values outside 0–11 reach the default branches, and create turns any such value
     * into 12.
     */
    public final byte label;
    /**
     * The job's argument, whose type depends on label. It is a PreviewState for 0, a Uri for 4, 5,
     * 10 and the default, and the ArrayList of ink strokes for 8. It is read through a cast, so a
     * mismatched label causes a ClassCastException.
     */
    public final Object captured;
    /**
     * Holds the receiver of the job for most labels. For label 6 it holds instead the
     * CoroutineScope that create receives as its value argument. It is not final because create
     * assigns it after the label-6 constructor has run.
     */
    public Object info;

    /**
     * Serves every label except 6. The caller must pass a b whose branch expects exactly these
     * runtime types for info and captured.
     */
    public DocumentTreeTask(Object info, Object captured, Continuation completion, byte b) {
        // The arity passed to the superclass is 2, matching the two parameters of
        // Function2.invoke.
        super(2, completion);
        this.label = b;
        this.info = info;
        this.captured = captured;
    }

    /**
     * For label 6, info stays null until create stores the scope in it, so this instance must go
     * through create before invokeSuspend.
     */
    public DocumentTreeTask(LifecycleCoroutineScopeImpl impl, Continuation completion) {
        super(2, completion);
        this.label = 6;
        this.captured = impl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.label) {
            case 0:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            // For label 6 the result of invokeSuspend is dropped and Unit is returned. The other
            // cases hand back whatever their branch produced.
            case 6:
                ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DocumentTreeTask) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        byte b = this.label;
        Object obj = this.captured;
        switch (b) {
            case 0:
                return new DocumentTreeTask((CaptureViewModel) this.info, (PreviewState) obj, completion, (byte) 0);
            case 1:
                return new DocumentTreeTask((CaptureViewModel) this.info, (Capturing) obj, completion, (byte) 1);
            case 2:
                return new DocumentTreeTask((AsyncImageCache) this.info, (Named2) obj, completion, (byte) 2);
            case 3:
                return new DocumentTreeTask((ImageViewModel) this.info, (LoadResult) obj, completion, (byte) 3);
            case 4:
                return new DocumentTreeTask((ImageViewModel) this.info, (Uri) obj, completion, (byte) 4);
            case 5:
                return new DocumentTreeTask((CopyViewModel) this.info, (Uri) obj, completion, (byte) 5);
            case 6:
                // The label-6 constructor takes the lifecycle scope as captured, and the coroutine
                // scope goes into info afterwards.
                DocumentTreeTask documentTreeTask = new DocumentTreeTask((LifecycleCoroutineScopeImpl) obj, completion);
                documentTreeTask.info = value;
                return documentTreeTask;
            case 7:
                return new DocumentTreeTask((TextEditor) this.info, (String) obj, completion, (byte) 7);
            case 8:
                return new DocumentTreeTask((ExportViewModel) this.info, (ArrayList) obj, completion, (byte) 8);
            case 9:
                return new DocumentTreeTask((Dispatchable) this.info, (ExportViewModel) obj, completion, (byte) 9);
            case 10:
                return new DocumentTreeTask((SetsViewModel) this.info, (Uri) obj, completion, (byte) 10);
            case 11:
                return new DocumentTreeTask((SetsViewModel) this.info, (LoadResult) obj, completion, (byte) 11);
            default:
                // Any label with no case of its own is rebuilt as 12, so the copy runs the license
                // branch in invokeSuspend.
                return new DocumentTreeTask((UriViewModel) this.info, (Uri) obj, completion, (byte) 12);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte b2 = this.label;
        Object obj = this.captured;
        switch (b2) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 0 builds the preview bitmaps from the captured state's photo and its
                // corrected field.
                return ((CaptureViewModel) this.info).buildPreviewBitmaps(((PreviewState) obj).photo, ((PreviewState) obj).corrected);
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 1 renders a preview of the captured photo and passes null as the second
                // argument.
                return ((CaptureViewModel) this.info).renderPreview(((Capturing) obj).photo, null);
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 2 loads the captured key through the cache's repository and passes null as
                // the second argument.
                return ((AsyncImageCache) this.info).repository.load((Named2) obj, null);
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 3 needs no I/O because the metadata is already loaded, and it returns only
                // the document part of the model.
                return ImageViewModel.createDocumentModel((LoadResult) obj).document;
            // Label 4 returns a Pair. On success it holds the FilesState and the loaded metadata.
            // On any of the three caught exceptions it holds a FailedResult and null, so a null
            // second element marks the failure.
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                ViewModelBase imageViewModel = (ImageViewModel) this.info;
                Uri folder = (Uri) obj;
                Pair loaded;
                try {
                    if (false) {
                        throw (FolderUnavailableException) null;
                    }
                    if (false) {
                        throw (MetadataException) null;
                    }
                    // The view model's application context is used both to resolve the Uri and to
                    // supply the ContentResolver.
                    Context context = imageViewModel.application;
                    ResolvedUri resolvedUri = ResolvedUri.resolve(context, folder);
                    Object folderLock = DocumentFolder.LOCK;
                    ContentResolver contentResolver = context.getContentResolver();
                    DocumentFolder documentFolder = new DocumentFolder();
                    documentFolder.resolver = contentResolver;
                    documentFolder.root = resolvedUri;
                    // The fence orders the stores to resolver and root before any later store that
                    // shares documentFolder.
                    VarHandle.storeStoreFence();
                    // Resolving or loading can fail. Each of the three caught exception types maps
                    // to its own Problem, and any exception not caught here propagates out of
                    // invokeSuspend.
                    LoadResult metadata = new MetadataStore(documentFolder).load();
                    // The same model builder as label 3 is used, but this branch keeps its state,
                    // cast to FilesState, instead of its document.
                    FilesState document = (FilesState) ImageViewModel.createDocumentModel(metadata).state;
                    loaded = new Pair(document, metadata);
                } catch (FolderUnavailableException e) {
                    Problem problem = Problem.FolderUnavailable;
                    FailedResult failedResult = new FailedResult();
                    failedResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded = new Pair(failedResult, null);
                } catch (MetadataException e2) {
                    Problem problem = Problem.MetadataUnreadable;
                    FailedResult failedResult = new FailedResult();
                    failedResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded = new Pair(failedResult, null);
                } catch (IOException e3) {
                    Problem problem = Problem.ReadFailed;
                    FailedResult failedResult = new FailedResult();
                    failedResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded = new Pair(failedResult, null);
                }
                return loaded;
            // Label 5 prepares a copy from the captured source folder to the folder that
            // FileResolver reports. It returns either a MessageResult or the state built by the
            // view model.
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                CopyViewModel copyViewModel = (CopyViewModel) this.info;
                Uri sourceUri = (Uri) obj;
                Context context2 = copyViewModel.application;
                Uri targetUri = new FileResolver(context2).getFolderUri();
                PickerState copyState;
                // When no target folder is set, this branch returns the same MessageResult used
                // for any exception below.
                if (targetUri == null) {
                    copyState = new MessageResult(2131951901);
                } else {
                    // Tree ids are compared only when both URIs share an authority. For example,
                    // two tree URIs from one provider with equal tree document ids give the second
                    // MessageResult before any folder is opened.
                    if (Equality.equal(sourceUri.getAuthority(), targetUri.getAuthority())) {
                        Object sameTree;
                        try {
                            sameTree = Equality.equal(DocumentsContract.getTreeDocumentId(sourceUri),
                                    DocumentsContract.getTreeDocumentId(targetUri));
                        } catch (Throwable th) {
                            // getTreeDocumentId throws on a URI that is not a tree URI. The
                            // failure is kept as a Result failure object, so the check below can
                            // detect it.
                            sameTree = CoroutineErrors.createFailure(th);
                        }
                        // falls back to comparing the URIs when the tree ids can't be read
                        Boolean sameUri = sourceUri.equals(targetUri);
                        // sameTree holds either a Boolean or a failure. On failure the plain Uri
                        // equality decides, and otherwise the tree-id comparison decides.
                        if ((Boolean) (sameTree instanceof kotlin.Result.Failure ? sameUri : sameTree)) {
                            return new MessageResult(2131951898);
                        }
                    }
                    try {
                        ResolvedUri sourceRoot = ResolvedUri.resolve(context2, sourceUri);
                        Object folderLock2 = DocumentFolder.LOCK;
                        ContentResolver sourceResolver = context2.getContentResolver();
                        DocumentFolder sourceFolder = new DocumentFolder();
                        sourceFolder.resolver = sourceResolver;
                        sourceFolder.root = sourceRoot;
                        VarHandle.storeStoreFence();
                        // Both folders are stored on the view model before any metadata is read,
                        // so they stay set even when a later load throws.
                        copyViewModel.sourceFolder = sourceFolder;
                        ResolvedUri targetRoot = ResolvedUri.resolve(context2, targetUri);
                        ContentResolver targetResolver = context2.getContentResolver();
                        DocumentFolder targetFolder = new DocumentFolder();
                        targetFolder.resolver = targetResolver;
                        targetFolder.root = targetRoot;
                        VarHandle.storeStoreFence();
                        copyViewModel.targetFolder = targetFolder;
                        Object metadataLock = MetadataStore.LOCK;
                        LoadResult sourceMetadata = new MetadataStore(copyViewModel.sourceFolder).load();
                        // A source whose LoadResult kind is NEW gives a MessageResult and leaves
                        // source and base as they were.
                        if (sourceMetadata.kind == FileKind.NEW) {
                            copyState = new MessageResult(2131951884);
                        } else {
                            copyViewModel.source = sourceMetadata.document;
                            // The target's whole LoadResult becomes base, while only the source's
                            // document is kept.
                            copyViewModel.base = new MetadataStore(copyViewModel.targetFolder).load();
                            copyState = copyViewModel.buildState(null);
                        }
                    } catch (Exception e4) {
                        copyState = new MessageResult(2131951901);
                    }
                }
                return copyState;
            // Label 6 registers the lifecycle scope as an observer of its lifecycle.
            // Lifecycle.State orders DESTROYED before INITIALIZED, so only a destroyed lifecycle
            // takes the branch that cancels the scope's Job.
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.info;
                LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) obj;
                androidx.lifecycle.Lifecycle lifecycle = lifecycleCoroutineScopeImpl.getLifecycle$lifecycle_common();
                if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleCoroutineScopeImpl);
                } else {
                    // If the context holds no Job, nothing is cancelled and the branch still
                    // returns Unit.
                    kotlinx.coroutines.Job job = coroutineScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 7 parses the captured text with the ChordPro format type.
                return ((TextEditor) this.info).parse((String) obj, FormatType.CHORDPRO);
            // Label 8 fits each ink stroke to the score element it is anchored to and returns a
            // map from each original stroke to its fitted copy. A stroke is left out when it lacks
            // an ElementId with an id, when no page or matching item is found, or when fitStroke
            // returns null. A missing renderer, loaded data or plan gives an empty map.
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                ExportViewModel exportViewModel = (ExportViewModel) this.info;
                ArrayList arrayList = (ArrayList) obj;
                ScoreRenderer scoreRenderer = exportViewModel.detailLoader;
                Map fitted;
                if (scoreRenderer != null) {
                    Listener listener = exportViewModel.loadedData;
                    if (listener != null) {
                        NotationPlan plan = listener.plan;
                        if (plan != null) {
                            // Caches the parsed SVG items by page number, so each page is rendered
                            // and parsed at most once per call.
                            LinkedHashMap pageItems = new LinkedHashMap<>();
                            int scale = plan.scale;
                            // scale * 18 is an int product that is then divided as floating point.
                            // For example, a scale of 50 gives 900 / 100.0 = 9.0, and 100 gives
                            // 18.0.
                            double pointScale = scale * 18 / 100.0F;
                            fitted = new LinkedHashMap<>();
                            // Keyed by the identity of the item list. Because pageItems hands back
                            // the same list for a page, each page gets exactly one PageConverter.
                            IdentityHashMap converters = new IdentityHashMap<>();
                            int size = arrayList.size();
                            int i = 0;
                            // Pairs the last fitted notation with the item list of its page, so it
                            // can serve as the prior for the next stroke on that page.
                            Pair previous = null;
                            while (i < size) {
                                Object element = arrayList.get(i);
                                i++;
                                InkStroke inkStroke = (InkStroke) element;
                                Anchor anchor = inkStroke.anchor;
                                ElementId elementId;
                                // Strokes whose anchor is not an ElementId are skipped.
                                if (anchor instanceof ElementId) {
                                    elementId = (ElementId) anchor;
                                } else {
                                    elementId = null;
                                }
                                if (elementId != null) {
                                    String id = elementId.id;
                                    if (id != null) {
                                        Number findPageOfElement = scoreRenderer.findPageOfElement(id);
                                        List items;
                                        // An id that the renderer places on no page yields null
                                        // items, so the stroke is skipped.
                                        if (findPageOfElement != null) {
                                            int intValue = findPageOfElement.intValue();
                                            Integer pageKey = intValue;
                                            Object cached = pageItems.get(pageKey);
                                            if (cached == null) {
                                                cached = SvgUtil.parseSvg(scoreRenderer.toolkit.renderSvg(intValue));
                                                pageItems.put(pageKey, cached);
                                            }
                                            items = (List) cached;
                                        } else {
                                            items = null;
                                        }
                                        if (items != null) {
                                            Iterator iterator = items.iterator();
                                            Object candidate;
                                            // A linear search for the first item whose id equals
                                            // the element id. When nothing matches, candidate ends
                                            // as null and the stroke is skipped.
                                            do {
                                                if (!iterator.hasNext()) {
                                                    candidate = null;
                                                    break;
                                                }
                                                candidate = iterator.next();
                                            } while (!((Item) candidate).id.equals(id));
                                            Item item = (Item) candidate;
                                            if (item != null) {
                                                PageRect pageRect = item.rect;
                                                Iterable points = inkStroke.points;
                                                int capacity = ListUtils.capacityOf(points, 10);
                                                ArrayList mapped = new ArrayList<>(capacity);
                                                // page coordinates of the stroke, scaled to the element's rectangle
                                                for (InkPoint point2 : (Iterable<InkPoint>) points) {
                                                    double rectX = pageRect.x;
                                                    // Each point is scaled by pointScale and shifted by
                                                    // the item rectangle's origin. For example, the
                                                    // point (2, 3) with pointScale 9 and a rect at (100,
                                                    // 200) becomes (118, 227), and the pressure is
                                                    // carried over unchanged.
                                                    double x = point2.x * pointScale + rectX;
                                                    double rectY = pageRect.y;
                                                    double y = point2.y * pointScale + rectY;
                                                    Float weight = point2.pressure;
                                                    mapped.add(new InkPoint(x, y, weight, 8));
                                                }
                                                Notation previousNotation;
                                                if (previous != null) {
                                                    Pair samePage;
                                                    // Identity comparison: the same list instance means
                                                    // the same page, because lists are cached per page.
                                                    if (previous.second == items) {
                                                        samePage = previous;
                                                    } else {
                                                        samePage = null;
                                                    }
                                                    if (samePage != null) {
                                                        previousNotation = (Notation) samePage.first;
                                                    } else {
                                                        previousNotation = null;
                                                    }
                                                } else {
                                                    previousNotation = null;
                                                }
                                                Object converter = converters.get(items);
                                                if (converter == null) {
                                                    converter = new PageConverter(items, pointScale);
                                                    converters.put(items, converter);
                                                }
                                                // The last two arguments are fixed at zero.
                                                // previousNotation is null unless the previous
                                                // fitted stroke was on this page.
                                                StrokeFit fit = Equality.fitStroke(mapped, (CoordinateMapper) converter, previousNotation, 0L, 0L);
                                                if (fit == null) {
                                                    // A null fit leaves this stroke out of the result
                                                    // and keeps previous as it was for the next stroke.
                                                    continue;
                                                }
                                                Notation notation = (Notation) fit.notation;
                                                if (notation != null) {
                                                    // A fit that has no notation clears previous, so the
                                                    // next stroke is fitted without a prior.
                                                    previous = new Pair(notation, items);
                                                } else {
                                                    previous = null;
                                                }
                                                List fittedPoints = (List) fit.points;
                                                // The original stroke is the key. The LinkedHashMap
                                                // keeps fitted strokes in the order of the input
                                                // list.
                                                fitted.put(inkStroke, InkStroke.copy(inkStroke, MusicOptions.INSTANCE, fittedPoints, null, 110));
                                            }
                                        }
                                    }
                                }
                            }
                            return fitted;
                        }
                    }
                }
                fitted = java.util.Collections.emptyMap();
                return fitted;
            // Label 9 runs the Dispatchable first, so the state built afterwards reflects its
            // effect.
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                ((Dispatchable) this.info).run();
                return ((ExportViewModel) obj).buildState(true);
            // Label 10 follows the same load as label 4, but the state comes from
            // SetsViewModel.buildState and failures become SetsLoadFailed paired with null.
            case 10:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                SetsViewModel setsViewModel = (SetsViewModel) this.info;
                Uri folder2 = (Uri) obj;
                Pair loaded2;
                try {
                    if (false) {
                        throw (FolderUnavailableException) null;
                    }
                    if (false) {
                        throw (MetadataException) null;
                    }
                    Object metadataLock2 = MetadataStore.LOCK;
                    Context context4 = setsViewModel.application;
                    ResolvedUri resolvedUri2 = ResolvedUri.resolve(context4, folder2);
                    Object folderLock3 = DocumentFolder.LOCK;
                    ContentResolver contentResolver4 = context4.getContentResolver();
                    DocumentFolder documentFolder2 = new DocumentFolder();
                    documentFolder2.resolver = contentResolver4;
                    documentFolder2.root = resolvedUri2;
                    VarHandle.storeStoreFence();
                    LoadResult metadata2 = new MetadataStore(documentFolder2).load();
                    LoadState sets = setsViewModel.buildState(metadata2);
                    loaded2 = new Pair(sets, metadata2);
                } catch (FolderUnavailableException e9) {
                    Problem problem = Problem.FolderUnavailable;
                    SetsLoadFailed failureResult = new SetsLoadFailed();
                    failureResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded2 = new Pair(failureResult, null);
                } catch (MetadataException e10) {
                    Problem problem = Problem.MetadataUnreadable;
                    SetsLoadFailed failureResult = new SetsLoadFailed();
                    failureResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded2 = new Pair(failureResult, null);
                } catch (IOException e11) {
                    Problem problem = Problem.ReadFailed;
                    SetsLoadFailed failureResult = new SetsLoadFailed();
                    failureResult.problem = problem;
                    VarHandle.storeStoreFence();
                    loaded2 = new Pair(failureResult, null);
                }
                return loaded2;
            case 11:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                // Label 11 builds the sets state from metadata that is already loaded, with no
                // folder access.
                return ((SetsViewModel) this.info).buildState((LoadResult) obj);
            // Label 12 and any unknown label read the folder's metadata entries and group them
            // into licenses. Unlike labels 4 and 10, this branch returns the result object itself
            // rather than a Pair.
            default:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineErrors.throwOnFailure(result);
                ViewModelBase uriViewModel = (UriViewModel) this.info;
                Uri folder3 = (Uri) obj;
                Object licenseResult;
                LicenseFailedResult failure;
                try {
                    if (false) {
                        throw (FolderUnavailableException) null;
                    }
                    if (false) {
                        throw (MetadataException) null;
                    }
                    Object metadataLock3 = MetadataStore.LOCK;
                    Context context5 = uriViewModel.application;
                    ResolvedUri resolvedUri3 = ResolvedUri.resolve(context5, folder3);
                    Object folderLock4 = DocumentFolder.LOCK;
                    ContentResolver contentResolver5 = context5.getContentResolver();
                    DocumentFolder documentFolder3 = new DocumentFolder();
                    documentFolder3.resolver = contentResolver5;
                    documentFolder3.root = resolvedUri3;
                    VarHandle.storeStoreFence();
                    // Grouping is given the loaded document's entries together with the context
                    // returned by MathUtils.ioContext().
                    List licenses = CreativeCommonsLicenses.groupLicenses(new MetadataStore(documentFolder3).load().document.entries, MathUtils.ioContext());
                    LoadedLicenses loadedLicenses = new LoadedLicenses();
                    licenseResult = loadedLicenses;
                    loadedLicenses.licenses = licenses;
                    VarHandle.storeStoreFence();
                    // Success returns from inside the try, so only the catch paths reach the
                    // shared return below, with failure set.
                    return licenseResult;
                } catch (FolderUnavailableException e12) {
                    Problem problem = Problem.FolderUnavailable;
                    failure = new LicenseFailedResult();
                    failure.problem = problem;
                    VarHandle.storeStoreFence();
                } catch (MetadataException e13) {
                    Problem problem = Problem.MetadataUnreadable;
                    failure = new LicenseFailedResult();
                    failure.problem = problem;
                    VarHandle.storeStoreFence();
                } catch (IOException e14) {
                    Problem problem = Problem.ReadFailed;
                    failure = new LicenseFailedResult();
                    failure.problem = problem;
                    VarHandle.storeStoreFence();
                }
                licenseResult = failure;
                return licenseResult;
        }
    }
}
