/*
 * Runs one of seven short coroutine bodies chosen by a byte label: a check of a newly picked
 * import folder that returns a notice, a diff of matched items between two folders, a copy and an
 * import attempt each wrapped in an OperationResult, an image repository load, a preview render,
 * and an update of an image view model's current document. create builds a fresh instance with the
 * same label and captured values. For labels 1, 4 and 5 it also stores the incoming scope in
 * target. invoke calls create and then invokeSuspend with Unit. None of the blocks returns the
 * suspended marker. Most blocks catch any Throwable into a failure value and branch on instanceof
 * FailureResult instead of letting the exception escape.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * The arity 2 passed to super matches the Function2 shape (scope, continuation) that invoke
 * unpacks.
 */
public final class DocumentAccessContinuation extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the suspended blocks this instance runs.
    public final byte label;
    // Either the first captured value or, for labels 1, 4 and 5, the coroutine scope.
    public Object target;
    /**
     * The second captured value, cast per label: a Uri for label 6, a CopyViewModel for labels 4
     * and 5, an ImportAttempt for label 1, and so on.
     */
    public final Object firstArg;
    /**
     * The third captured value, such as ImportOptions, a request, a cache key string or a
     * PageQuad, again cast according to the label.
     */
    public final Object secondArg;

    /**
     * Used by labels 1, 4 and 5, whose target is filled with the coroutine scope after
     * construction rather than passed in.
     */
    public DocumentAccessContinuation(
      final Object newValue2,
      final Object newValue3,
      final Continuation completion,
      final byte label) {
        super(2, completion);
        this.label = label;
        this.firstArg = newValue2;
        this.secondArg = newValue3;
    }

    /**
     * Used by labels 0, 2, 3 and 6, where target holds the owning view model or cache captured at
     * launch.
     */
    public DocumentAccessContinuation(
      final Object newValue1,
      final Object newValue2,
      final Object newValue3,
      final Continuation completion,
      final byte label) {
        super(2, completion);
        this.label = label;
        this.target = newValue1;
        this.firstArg = newValue2;
        this.secondArg = newValue3;
    }

    @Override
    public final Continuation create(final Continuation completion, final Object o) {
        final byte label = this.label;
        Object loaded = this.secondArg;
        Object o2 = this.firstArg;
        switch (label) {
            default: {
                final FolderImportViewModel importViewModel = (FolderImportViewModel) this.target;
                final Uri uri = (Uri) o2;
                final ImportOptions importOptions = (ImportOptions) loaded;
                return new DocumentAccessContinuation(importViewModel, uri, importOptions, completion, (byte) 6);
            }
            case 5: {
                final CopyViewModel copyViewModel = (CopyViewModel) o2;
                final IncomingPiece memberGroup = (IncomingPiece) loaded;
                final DocumentAccessContinuation documentAccessContinuation = new DocumentAccessContinuation(
                  copyViewModel, memberGroup, completion, (byte) 5);
                // Sets target after construction because the four-argument constructor leaves it
                // unset. invokeSuspend later casts it back to CoroutineScope.
                documentAccessContinuation.target = o;
                return documentAccessContinuation;
            }
            case 4: {
                final CopyViewModel copyViewModel2 = (CopyViewModel) o2;
                final FolderImportRequest folderImportRequest = (FolderImportRequest) loaded;
                final DocumentAccessContinuation documentAccessContinuation2 = new DocumentAccessContinuation(
                  copyViewModel2, folderImportRequest, completion, (byte) 4);
                documentAccessContinuation2.target = o;
                return documentAccessContinuation2;
            }
            case 3: {
                final ImageViewModel imageViewModel2 = (ImageViewModel) this.target;
                final LoadResult coroutineScopeHolder = (LoadResult) o2;
                final DocumentModel documentUpdate = (DocumentModel) loaded;
                return new DocumentAccessContinuation(imageViewModel2, coroutineScopeHolder, documentUpdate,
                  completion, (byte) 3);
            }
            case 2: {
                final AsyncImageCache asyncImageCache = (AsyncImageCache) this.target;
                final Named2 named2 = (Named2) o2;
                final String s = (String) loaded;
                return new DocumentAccessContinuation(asyncImageCache, named2, s, completion, (byte) 2);
            }
            case 1: {
                final DocumentAccessContinuation documentAccessContinuation3 = new DocumentAccessContinuation(
                  (ImportAttempt) o2, (AttemptState) loaded, completion, (byte) 1);
                documentAccessContinuation3.target = o;
                return documentAccessContinuation3;
            }
            case 0: {
                final CaptureViewModel captureViewModel = (CaptureViewModel) this.target;
                final PendingState pendingState = (PendingState) o2;
                final PageQuad pageQuad = (PageQuad) loaded;
                return new DocumentAccessContinuation(captureViewModel, pendingState, pageQuad, completion,
                  (byte) 0);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The two Function2 arguments arrive untyped and are cast to scope and completion before a
        // fresh instance is started.
        final CoroutineScope scope = (CoroutineScope) o;
        final Continuation completion = (Continuation) o2;
        return ((DocumentAccessContinuation) this.create(completion, scope)).invokeSuspend(
          Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final byte label = this.label;
        Object result = null;
        Object loaded = this.secondArg;
        final Object firstArg = this.firstArg;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            default: {
                // Checks the resume value before any work, so a failure delivered on resume
                // surfaces here instead of running the block.
                ViewDragCallback.throwOnFailure(o);
                final FolderImportViewModel importViewModel = (FolderImportViewModel) this.target;
                final Uri uri = (Uri) firstArg;
                final ImportOptions importOptions = (ImportOptions) loaded;
                final Context appContext = importViewModel.appContext;
                final FileResolver reader = importViewModel.reader;
                final Uri root = reader.getFolderUri();
                // Compares the authority first. The tree-id comparison below is only reached when
                // the picked Uri and the stored folder come from the same provider.
                if (root != null && Equality.areEqual(uri.getAuthority(), root.getAuthority())) {
                    Object sameTree;
                    try {
                        // DocumentsContract.getTreeDocumentId throws IllegalArgumentException for
                        // a Uri that is not a tree Uri. The catch turns that into a failure, and
                        // the check below then falls back to plain Uri equality.
                        sameTree = Equality.areEqual(DocumentsContract.getTreeDocumentId(uri),
                          DocumentsContract.getTreeDocumentId(root));
                    }
                    catch (final Throwable t) {
                        sameTree = ViewDragCallback.failure(t);
                    }
                    final Boolean sameUri = uri.equals(root);
                    // For example, if both Uris share authority and tree id, the block returns
                    // this notice right away and never validates or stores the folder.
                    if ((Boolean) (sameTree instanceof FailureResult ? sameUri : sameTree)) {
                        return new NoticeMessage(2131952180, 6, null);
                    }
                }
                Object outcome;
                try {
                    // Wraps the picked tree Uri and the app's ContentResolver in a DocumentFolder
                    // so that checkDirectory can inspect the folder against the import options.
                    final DocumentFile resolve = DocumentFile.fromTreeUri(appContext, uri);
                    final Object companion = DocumentFolder.Companion;
                    final ContentResolver contentResolver = appContext.getContentResolver();
                    final DocumentFolder tree = new DocumentFolder();
                    tree.resolver = contentResolver;
                    tree.root = resolve;
                    // The fence orders the two field writes before the folder is handed to another
                    // method.
                    VarHandle.storeStoreFence();
                    outcome = NotenkladdeValidator.checkDirectory(importOptions, tree);
                }
                catch (final Throwable t2) {
                    outcome = ViewDragCallback.failure(t2);
                }
                final DirectoryStatus unreachable = DirectoryStatus.Unreachable;
                // Any throw while resolving or checking the folder is treated as
                // DirectoryStatus.Unreachable, so it takes the same notice branch as that status.
                final int ordinal = ((DirectoryStatus) (outcome instanceof FailureResult ? unreachable
                  : outcome)).ordinal();
                // Ordinal 0 is the only branch that accepts the folder. Ordinals 1, 2 and 3 each
                // pick their own notice, and any higher ordinal goes to ThrowHelper.failEmpty.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                result = new NoticeMessage(2131952183, 6, null);
                            }
                            else {
                                ThrowHelper.failEmpty();
                            }
                        }
                        else {
                            result = new NoticeMessage(2131952178, 6, null);
                        }
                    }
                    else {
                        result = new NoticeMessage(2131952179, 6, null);
                    }
                }
                else {
                    // The folder is stored before the message is built, so the reader already
                    // points at the new folder once the notice is shown.
                    reader.setFolderUri(uri);
                    String s = importViewModel.getDisplayName(uri);
                    // The name falls back from the display name to the Uri's last path segment and
                    // then to an empty string. The single-element list passed to the notice
                    // therefore never holds null.
                    if (s == null) {
                        s = uri.getLastPathSegment();
                        if (s == null) {
                            s = "";
                        }
                    }
                    final List list = ListUtils.listOf(s);
                    result = new NoticeMessage(2131952182, 4, list);
                }
                return result;
            }
            case 5: {
                final CoroutineScope scope = (CoroutineScope) this.target;
                ViewDragCallback.throwOnFailure(o);
                final CopyViewModel copyViewModel = (CopyViewModel) firstArg;
                final IncomingPiece memberGroup = (IncomingPiece) loaded;
                Object diff;
                // Each required field is checked in turn. A missing one throws through
                // throwUninitialized, and the catch below turns that throw into a failure value.
                try {
                    final Document source = copyViewModel.source;
                    if (source == null) {
                        Equality.throwUninitialized("source");
                        throw null;
                    }
                    final LoadResult base = copyViewModel.base;
                    if (base == null) {
                        Equality.throwUninitialized("base");
                        throw null;
                    }
                    final Document document = base.document;
                    final DocumentFolder sourceFolder = copyViewModel.sourceFolder;
                    if (sourceFolder == null) {
                        Equality.throwUninitialized("sourceFolder");
                        throw null;
                    }
                    // Both folders are wrapped with the same helper, so diffMatchedItems compares
                    // the source and base documents against like snapshots.
                    final FolderSnapshot wrapFolder = CopyViewModel.wrapFolder(sourceFolder);
                    final DocumentFolder targetFolder = copyViewModel.targetFolder;
                    if (targetFolder == null) {
                        Equality.throwUninitialized("targetFolder");
                        throw null;
                    }
                    diff = CommonUtils2.diffMatchedItems(source, document,
                      memberGroup, wrapFolder, CopyViewModel.wrapFolder(targetFolder));
                }
                catch (final Throwable t3) {
                    diff = ViewDragCallback.failure(t3);
                }
                // A successful diff is returned as is. On failure the block returns result, which
                // is still null at this point.
                return !(diff instanceof FailureResult) ? diff : result;
            }
            case 4: {
                final CoroutineScope scope2 = (CoroutineScope) this.target;
                ViewDragCallback.throwOnFailure(o);
                final CopyViewModel copyViewModel2 = (CopyViewModel) firstArg;
                final FolderImportRequest folderImportRequest = (FolderImportRequest) loaded;
                Object copied;
                try {
                    // Unlike label 5, a failure here is not dropped. The OperationResult below
                    // carries either the copy outcome or the failure value, so the caller inspects
                    // the result instead of catching.
                    copied = copyViewModel2.performCopy(folderImportRequest);
                }
                catch (final Throwable t4) {
                    copied = ViewDragCallback.failure(t4);
                }
                final OperationResult operationResult = new OperationResult();
                operationResult.value = copied;
                VarHandle.storeStoreFence();
                return operationResult;
            }
            case 2: {
                ViewDragCallback.throwOnFailure(o);
                final ImageRepository repository = ((AsyncImageCache) this.target).repository;
                final Named2 named2 = (Named2) firstArg;
                final String s = (String) loaded;
                // A null key string passes a null cache key to the repository, and any non-null
                // string is wrapped with CacheKey.of.
                return repository.load(named2, s != null ? CacheKey.of(s) : null);
            }
            case 0: {
                ViewDragCallback.throwOnFailure(o);
                final CaptureViewModel captureViewModel = (CaptureViewModel) this.target;
                // Renders from the pending state's photo with the given page quad and returns the
                // repository's value directly, without a try/catch.
                return captureViewModel.renderPreview(((PendingState) firstArg).photo,
                  (PageQuad) loaded);
            }
            case 1: {
                final CoroutineScope scope3 = (CoroutineScope) this.target;
                ViewDragCallback.throwOnFailure(o);
                final ImportAttempt importAttempt = (ImportAttempt) firstArg;
                final AttemptState attemptState = (AttemptState) loaded;
                Object attempt;
                try {
                    // useCached selects the previously cached file. Otherwise the photo of the
                    // loaded state is used.
                    final ImageFile file = attemptState.useCached ? attemptState.cached
                      : attemptState.loaded.photo;
                    attempt = importAttempt.run(
                      new InvalidateRef(0, file, ImageFile.class, "open", "open()Ljava/io/InputStream;", 0, (byte) 0),
                      attemptState.options, attemptState.flags);
                }
                catch (final Throwable t5) {
                    attempt = ViewDragCallback.failure(t5);
                }
                // As with label 4, success or failure is carried in the OperationResult's value
                // rather than thrown.
                final OperationResult operationResult2 = new OperationResult();
                operationResult2.value = attempt;
                VarHandle.storeStoreFence();
                return operationResult2;
            }
            case 3: {
                ViewDragCallback.throwOnFailure(o);
                final ImageViewModel imageViewModel2 = (ImageViewModel) this.target;
                final LoadResult coroutineScopeHolder = (LoadResult) firstArg;
                final DocumentModel documentUpdate = (DocumentModel) loaded;
                // Compares by identity. The update applies only if the view model still shows the
                // same LoadResult instance captured at launch, so an update built for an older
                // document is dropped.
                if (imageViewModel2.getCurrentDocument() == coroutineScopeHolder) {
                    imageViewModel2.setCurrentDocument(documentUpdate.document);
                    // The UI state is updated after the document is switched, so it is refreshed
                    // in the same step as the document it describes.
                    imageViewModel2.getUiState().update(documentUpdate.state);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
