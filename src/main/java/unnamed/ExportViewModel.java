package unnamed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Displays one entry.
 */
public final class ExportViewModel extends ViewModelBase {

    /**
     * Set and read by other code; buildState returns null until it and its page state and plan are
     * all non-null.
     */
    public ScoreRenderer detailLoader;
    public Listener loadedData;
    public ExportResult pendingState;
    public boolean exportStarted;
    public ExportResult lastState;
    public final SavedStateHandle savedStateHandle;
    public final String entryKey;
    public final CoroutineDispatcher dispatchContext;
    /** Counts the loads under way on dispatchContext; true while one runs. */
    public final CountingLiveData dispatcher = new CountingLiveData();
    public final PageLoader pageLoader;
    public final ExportQueue uiState;
    public final ExportQueue readonlyState;
    public final ExportController exportController;
    /** One-shot notices the notation screen shows (AnnotationGrouper.collectMessages). */
    public final EventChannel events = new EventChannel();

    /**
     * Requires an "entry" value in the saved state handle; construction fails without it.
     */
    public ExportViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.savedStateHandle = savedStateHandle;
        final Object givenEntryKey = savedStateHandle.get("entry");
        if (givenEntryKey == null) {
            ThrowHelper.failArgument("No score to display");
            // Not reached after the failArgument call; the throw keeps the compiler from treating
            // entryKey as possibly unassigned.
            throw null;
        }
        final String entryKey = (String) givenEntryKey;
        EntryId.validate(entryKey);
        this.entryKey = entryKey;

        // single-threaded dispatcher for loading
        dispatchContext = Dispatchers.getIO().limitedParallelism(1, null);
        pageLoader = new PageLoader();
        uiState = new ExportQueue(LoadingState.INSTANCE);
        // Both fields name the same queue, so setting uiState is what readers of readonlyState
        // see.
        readonlyState = uiState;

        final ExportController controller = new ExportController(application, MathsKt.scopeOf(this));
        // Every controller update recomputes the export state through showAnnotations.
        controller.onUpdate = new MethodReference(0, this, ExportViewModel.class, "showAnnotations", "showAnnotations()V", 0, (byte) 12);
        exportController = controller;

        // Starts the initial load as soon as the view model exists.
        SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new StartCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void startCollecting() {
        // builds a scope from the loading dispatcher and launches the collector in it
        final ScopeElement element = ScopeElement.INSTANCE;
        final CoroutineDispatcher dispatcher = this.dispatchContext;
        final JobContext scopeContext = ContextOps.plus(dispatcher, element);
        // Adds a job only when the context has none, so an existing job is not replaced.
        final JobContext withJob = scopeContext.get(ContextKeys.JOB) == null ? scopeContext.plus(new ScopeJob()) : scopeContext;
        final ScoreEventHandler handler = new ScoreEventHandler(this, null, (byte) 1);
        final JobContext launchContext = Coroutines.newContext(withJob, EmptyContext.INSTANCE, true);
        final DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        // Falls back to the default dispatcher when the context has no interceptor of its own.
        final JobContext finalContext = launchContext != defaultDispatcher && launchContext.get(ContextKeys.INTERCEPTOR) == null
                ? launchContext.plus(defaultDispatcher)
                : launchContext;
        final CoroutineBase coroutine = new LaunchedCoroutine(finalContext, true);
        coroutine.start(1, coroutine, handler);
    }

    public final void showAnnotations() {
        final ExportController controller = this.exportController;
        final boolean annotationsSet = controller.getSettings().enabled;
        final String entryKey = this.entryKey;
        // The PDF flag needs both the annotation setting and at least one layer for this entry.
        final Boolean pdfRequired = annotationsSet && !controller.layersOf(entryKey).isEmpty();
        final PageSize pageSize = ((EntryStore) controller.contents).entryOf(entryKey).pageSize;
        final ExportResult nextState = new ExportResult(pdfRequired, pageSize);
        // Equal states are dropped, so repeated controller updates with no real change launch
        // nothing.
        if (nextState.equals(lastState)) {
            return;
        }
        lastState = nextState;
        final RunnableTask task = new RunnableTask((byte) 7);
        task.receiver = this;
        task.argument = nextState;
        // Publishes the task fields before the task is handed to another coroutine.
        VarHandle.storeStoreFence();
        launchAction(task);
    }

    public final void applyState(ExportResult state) {
        final ScoreState sourceState = (ScoreState) state.first;
        final ViewPlan stateToSave = (ViewPlan) state.second;
        final ExportController controller = this.exportController;
        final String entryKey = this.entryKey;
        final ScoreState newState = ScoreState.withPlanAndSettings(
                sourceState,
                controller.layersOf(entryKey),
                controller.getSettings());
        uiState.set(newState);

        final String measure = stateToSave.measure;
        final SavedStateHandle handle = this.savedStateHandle;
        handle.set("measure", measure);
        handle.set("zoom", stateToSave.zoom);

        // The annotation read below runs at most once per view model, on the first state applied.
        if (!exportStarted) {
            exportStarted = true;
            // Only strokes anchored to an ElementId are passed on to the read.
            final Iterable annotations = ((EntryStore) controller.contents).entryOf(entryKey).strokes;
            final ArrayList existingAnnotations = new ArrayList<>();
            for (Object candidate : annotations) {
                if (((InkStroke) candidate).anchor instanceof ElementId) {
                    existingAnnotations.add(candidate);
                }
            }
            if (!existingAnnotations.isEmpty()) {
                SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null,
                        new DispatchCoroutine(this, existingAnnotations, null, (byte) 3), 3);
                return;
            }
        }
    }

    /**
     * Enqueues an action which manipulates the UI state.
     *
     * @param action callback working with this view model
     */
    public final void launchAction(Dispatchable action) {
        SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new SyncCoroutine(this, action, null), 3);
    }

    /**
     * Creates a state with optionally all pages.
     * @return null if no file loaded yet
     */
    public final ExportResult buildState(boolean includeSurrounding) {
        // Reads the field once so every check below uses the same snapshot.
        final Listener dataSnapshot = this.loadedData;
        if (dataSnapshot != null) {
            final PageState state = dataSnapshot.pageState;
            if (state != null) {
                final NotationPlan planSnapshot = dataSnapshot.plan;
                if (planSnapshot != null) {
                    final LinkedHashMap implementationCache = dataSnapshot.cache;
                    final PageRange newPages;
                    if (includeSurrounding) {
                        // With includeSurrounding the whole range is loaded, otherwise only the
                        // visible pages.
                        newPages = state.allPages();
                    } else {
                        newPages = state.visiblePages();
                    }

                    // only keep cached pages that are still visible
                    final Collection cachedPages = implementationCache.keySet();
                    final PageProgression visiblePages = state.visiblePages();
                    cachedPages.retainAll((Object) visiblePages instanceof Collection
                            ? (Collection) (Object) visiblePages
                            : CollectionUtils.toList(visiblePages));

                    // The range is inclusive; with first greater than last nothing is loaded, and
                    // the explicit break avoids an int overflow when last is Integer.MAX_VALUE.
                    int index = newPages.first;
                    final int last = newPages.last;
                    if (index <= last) {
                        while (true) {
                            final Integer key = index;
                            if (implementationCache.get(key) == null) {
                                // Cache keys are zero-based but the source is one-based, so key 0
                                // loads page 1.
                                implementationCache.put(key, dataSnapshot.source.load(index + 1));
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }

                    // The state gets a snapshot rather than the live cache, which the next call
                    // changes.
                    final Map stashSnapshot = CapacitiesKt.snapshot(implementationCache);
                    final EmptyMarkers drawingMarkers = EmptyMarkers.INSTANCE;
                    final EmptyItems importedNeither = EmptyItems.INSTANCE;
                    final Layers selection = new Layers(importedNeither, drawingMarkers, null);
                    final AnnotationsState annotationsState = new AnnotationsState(true, false, false, false, selection, -15374912);
                    final ScoreState returnState = new ScoreState(
                            state,
                            planSnapshot,
                            stashSnapshot,
                            importedNeither,
                            annotationsState);
                    final ViewPlan stateToSave = dataSnapshot.viewPlan;
                    return new ExportResult(returnState, stateToSave);
                }
            }
        }
        return null;
    }
}
