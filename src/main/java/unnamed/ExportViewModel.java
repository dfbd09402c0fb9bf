/*
 * Keeps the view state of one score entry, named by the "entry" key of the saved state, together
 * with the export settings that shape it. The constructor checks the key and sets up a loading
 * dispatcher that runs one task at a time. It also creates a queue that starts in LoadingState and
 * a controller whose change callback is showAnnotations, and then launches a start coroutine.
 * buildState turns loadedData into a ShowingScore and ViewPlan pair, loading missing pages into
 * the cache. applyState merges the controller's layers and settings into that pair, publishes it,
 * and saves measure and zoom. UI changes run through launchAction, and onCleared starts a last
 * task that cancellation cannot stop.
 */
package unnamed;

import android.app.Application;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.NonCancellable;

/**
 * Displays one entry.
 */
public final class ExportViewModel extends ViewModelBase {

    public ScoreRenderer detailLoader;
    /**
     * Stays null until a file is loaded. buildState returns null, and turnPages does nothing,
     * while it or its page state is null.
     */
    public Listener loadedData;
    public ExportResult pendingState;
    /**
     * Set on the first applyState call, so the scan for strokes anchored to an ElementId runs at
     * most once per view model.
     */
    public boolean exportStarted;
    /**
     * The last pair that showAnnotations acted on. An equal pair is dropped, so repeated
     * controller notices with no real change launch nothing.
     */
    public ExportResult lastState;
    public final SavedStateHandle savedStateHandle;
    public final String entryKey;
    /**
     * Dispatchers.IO limited to parallelism 1, so at most one load runs on it at a time.
     */
    public final CoroutineDispatcher dispatchContext;
    /** Counts the loads under way on dispatchContext; true while one runs. */
    public final CountingLiveData pageLoader;
    public final ExportQueue uiState;
    /**
     * This is the same object as uiState, reachable under a second name.
     */
    public final ExportQueue readonlyState;
    public final ExportController exportController;
    /** One-shot notices the notation screen shows (AnnotationGrouper.collectMessages). */
    public final EventChannel events = new EventChannel();

    public ExportViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.savedStateHandle = savedStateHandle;
        // A missing "entry" key fails with an argument error. A present key must pass
        // EntryId.validate before it is stored.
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
        pageLoader = new CountingLiveData();
        uiState = new ExportQueue(LoadingState.INSTANCE);
        readonlyState = uiState;

        final ExportController controller = new ExportController(application, MathsKt.scopeOf(this));
        // A method reference with arity 0, so each controller change notice becomes a call to
        // showAnnotations.
        controller.onChanged = new MethodReference(0, this, ExportViewModel.class, "showAnnotations", "showAnnotations()V", 0, (byte) 12);
        exportController = controller;

        // Launched last, once every field the coroutine may read has been assigned.
        SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new StartCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void onCleared() {
        // releases the score on the loading dispatcher, in a scope its cancelled parent cannot stop
        final NonCancellable element = NonCancellable.INSTANCE;
        final CoroutineDispatcher dispatcher = this.dispatchContext;
        final CoroutineContext scopeContext = dispatcher.plus(element);
        // NonCancellable is itself a Job, so get(Job.Key) is non-null and no fresh Job is added.
        // The task is therefore not tied to the view model's cancelled scope.
        final CoroutineContext withJob = scopeContext.get(Job.Key) == null ? scopeContext.plus(JobKt.Job(null)) : scopeContext;
        final ExportViewModelTask handler = new ExportViewModelTask(this, null, (byte) 1);
        final CoroutineContext launchContext = CoroutineContextKt.newCoroutineContext(CoroutineScopeKt.CoroutineScope(withJob), EmptyCoroutineContext.INSTANCE);
        final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The context already holds dispatchContext as its interceptor, so Default is not added
        // and the task runs on the single-worker loading dispatcher.
        final CoroutineContext finalContext = launchContext != defaultDispatcher && launchContext.get(ContinuationInterceptor.Key) == null
                ? launchContext.plus(defaultDispatcher)
                : launchContext;
        final LoadJob coroutine = new LoadJob(finalContext, true);
        coroutine.startCoroutine(1, coroutine, handler);
    }

    /**
     * pdfRequired is true only when annotations are enabled and the entry has at least one layer;
     * enabled with no layers gives false. The pair of that flag and the entry's page size is
     * compared with lastState. Only a changed pair is stored and handed to a RunnableTask (mode 7)
     * through launchAction.
     */
    public final void showAnnotations() {
        final ExportController controller = this.exportController;
        final boolean annotationsSet = controller.getSettings().enabled;
        final String entryKey = this.entryKey;
        final Boolean pdfRequired = annotationsSet && !controller.layersOf(entryKey).isEmpty();
        final PageSize pageSize = controller.store.findEntry(entryKey).pageSize;
        final ExportResult nextState = new ExportResult(pdfRequired, pageSize);
        if (nextState.equals(lastState)) {
            return;
        }
        lastState = nextState;
        final RunnableTask task = new RunnableTask((byte) 7);
        task.target = this;
        task.value = nextState;
        // The fence makes the task's target and value writes visible before the task is handed to
        // another thread.
        VarHandle.storeStoreFence();
        launchAction(task);
    }

    /**
     * Expects a pair in the shape buildState returns: a ShowingScore first and a ViewPlan second.
     * Any other shape fails the casts.
     */
    public final void applyState(ExportResult state) {
        final ShowingScore sourceState = (ShowingScore) state.first;
        final ViewPlan stateToSave = (ViewPlan) state.second;
        final ExportController controller = this.exportController;
        final String entryKey = this.entryKey;
        // Layers and settings are taken from the controller on every call, so the published state
        // follows the current annotation settings and not the defaults that buildState placed in
        // it.
        final ShowingScore newState = ShowingScore.withPlanAndSettings(
                sourceState,
                controller.layersOf(entryKey),
                controller.getSettings());
        uiState.set(newState);

        final String measure = stateToSave.measure;
        final SavedStateHandle handle = this.savedStateHandle;
        // Storing measure and zoom in the SavedStateHandle lets them outlive process recreation.
        handle.set("measure", measure);
        handle.set("zoom", stateToSave.zoom);

        if (!exportStarted) {
            exportStarted = true;
            // Only strokes anchored to an ElementId are collected. If there are any, a
            // DispatchCoroutine (mode 3) is launched with them.
            final Iterable annotations = controller.store.findEntry(entryKey).strokes;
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

    /** Turns forward by one screenful of pages, stopping where the last page shows. */
    public final void next() {
        turnPages(1);
    }

    /** Turns back by one screenful of pages, stopping at the first page. */
    public final void previous() {
        turnPages(-1);
    }

    /**
     * Moves firstVisible by direction times visibleCount and clamps the result to the range from 0
     * to pageCount minus visibleCount. With 10 pages and 4 visible, next from 4 gives 8, clamped
     * to 6. previous from 2 gives -2, clamped to 0. With fewer pages than visibleCount the upper
     * bound is negative, and max yields 0.
     */
    private void turnPages(int direction) {
        launchAction(() -> {
            final Listener data = this.loadedData;
            final PageState state = data != null ? data.pageState : null;
            if (state != null) {
                final int first = state.firstVisible + direction * state.visibleCount;
                // pageState is replaced with a new PageState, not changed in place, inside the
                // queued action.
                data.pageState = new PageState(Math.max(0, Math.min(state.pageCount - state.visibleCount, first)), state.visibleCount, state.pageCount);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Creates a state with optionally all pages.
     * @return null if no file loaded yet
     */
    public final ExportResult buildState(boolean includeSurrounding) {
        final Listener dataSnapshot = this.loadedData;
        // Also returns null when the page state or the plan is still missing, not only when no
        // file is loaded.
        if (dataSnapshot != null) {
            final PageState state = dataSnapshot.pageState;
            if (state != null) {
                final NotationPlan planSnapshot = dataSnapshot.plan;
                if (planSnapshot != null) {
                    final LinkedHashMap implementationCache = dataSnapshot.cache;
                    final IntRange2 newPages;
                    if (includeSurrounding) {
                        newPages = state.allPages();
                    } else {
                        newPages = state.visiblePages();
                    }

                    // only keep cached pages that are still visible
                    final Collection cachedPages = implementationCache.keySet();
                    final IntStepRange visiblePages = state.visiblePages();
                    // Eviction always uses the visible range, even when includeSurrounding is
                    // true. Cached pages outside that range are therefore dropped here and loaded
                    // again by the loop below.
                    cachedPages.retainAll((Object) visiblePages instanceof Collection
                            ? (Collection) (Object) visiblePages
                            : CollectionUtils.toList(visiblePages));

                    // Loads every index in newPages that has no cache entry. source.load takes the
                    // index plus 1, so index 0 loads page 1. An empty range, where first is
                    // greater than last, skips the loop.
                    int index = newPages.first;
                    final int last = newPages.last;
                    if (index <= last) {
                        while (true) {
                            final Integer key = index;
                            if (implementationCache.get(key) == null) {
                                implementationCache.put(key, dataSnapshot.source.load(index + 1));
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }

                    // The state receives CapacitiesKt.snapshot of the cache rather than the live
                    // map.
                    final Map stashSnapshot = CapacitiesKt.snapshot(implementationCache);
                    final EmptyLists drawingMarkers = EmptyLists.INSTANCE;
                    final EmptyItems importedNeither = EmptyItems.INSTANCE;
                    final Layers selection = new Layers(importedNeither, drawingMarkers, null);
                    // A default annotations state with an empty layer selection. applyState later
                    // combines the result with the controller's layers and settings.
                    final AnnotationsState annotationsState = new AnnotationsState(true, false, false, false, selection, -15374912);
                    final ShowingScore returnState = new ShowingScore(
                            state,
                            planSnapshot,
                            stashSnapshot,
                            drawingMarkers,
                            annotationsState);
                    final ViewPlan stateToSave = dataSnapshot.viewPlan;
                    return new ExportResult(returnState, stateToSave);
                }
            }
        }
        return null;
    }
}
