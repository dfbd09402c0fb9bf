/*
 * Backs the sets screens: it reads a folder Uri from AppPreferences and exposes results through
 * ExportQueue holders for the catalog state, the selected set's details and other views. refresh
 * resets the catalog to Idle or NoUri as needed and launches a coroutine for the folder, keeping
 * its job in pendingLoad. buildState turns a LoadResult into the LoadedData shown, while
 * selectItem and startAction work from the LoadResult held in currentData. deleteSet goes through
 * startAction, which launches a save coroutine with the folder, the data and a callback.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import java.lang.invoke.VarHandle;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import java.time.ZoneId;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class SetsViewModel extends ViewModelBase {

    /**
     * Source of the folder Uri read by refresh and startAction; both stop early when it is null.
     */
    public final AppPreferences repository;

    public final Clock clock;

    /** The time zone of clock: "today" of the sets list is the date in this zone. */
    public final ZoneId zone;

    /**
     * The load of the sets that refresh started last (a job already finished before the first
     * one), so a screen that goes away can cancel a load still running.
     */
    public Job pendingLoad;

    public final CountingLiveData helper;

    /**
     * The folder refresh saw last; a different folder resets the catalog to Idle before loading.
     */
    public Uri lastUri;

    /**
     * Read by selectItem and startAction; while it is null, selectItem posts an empty DetailState
     * and startAction does nothing.
     */
    public LoadResult currentData;

    public final ExportQueue mutableCatalog;

    /**
     * Same object as mutableCatalog; installed, filter and result likewise alias their mutable
     * fields.
     */
    public final ExportQueue catalog;

    public final ExportQueue mutableInstalled;

    public final ExportQueue installed;

    public final ExportQueue mutableFilter;

    public final ExportQueue filter;

    public final ExportQueue mutableResult;

    public final ExportQueue result;
    /** The search text of the sets list (a String); null while no search is active. */
    public final ExportQueue queryData = new ExportQueue();

    public SetsViewModel(Application application) {
        super();
        Objects.requireNonNull(application);
        this.application = application;
        this.repository = new AppPreferences(application, (byte) 2);
        this.clock = java.time.Clock.systemDefaultZone();
        this.zone = this.clock.getZone();
        // Starting from a completed job lets persist call cancel before any refresh without a null
        // check.
        CompletableJob finished = JobKt.Job((Job) null);
        finished.complete();
        this.pendingLoad = finished;
        this.helper = new CountingLiveData();
        // Only the catalog starts from Idle; filter and result are given null, and installed uses
        // the no-argument constructor.
        Idle update = Idle.INSTANCE;
        this.mutableCatalog = new ExportQueue(update);
        this.catalog = this.mutableCatalog;
        update = null;
        this.mutableInstalled = new ExportQueue();
        this.installed = this.mutableInstalled;
        this.mutableFilter = new ExportQueue(update);
        this.filter = this.mutableFilter;
        this.mutableResult = new ExportQueue(update);
        this.result = this.mutableResult;
    }

    /**
     * Groups the document's entries and flattens them into cards, then sorts each card's opens
     * value with an ItemComparator, using the default collator as tie-breaker. It also builds date
     * entries for today and sorts the distinct played-with names and instruments of all set lists
     * with the default locale's collators.
     */
    public final LoadedData buildState(LoadResult data) {
        Document document = data.document;
        ExportClock defaultCollator = ExportFactory.getDefaultCollator();

        List cards = document.entries;
        List<SetList> setLists = document.setLists;

        List<CardSection> sections = AnnotationGrouper.group(cards, defaultCollator);
        List<FileCard> allCards = new ArrayList<>();
        for (CardSection section : sections) {
            ListUtils.addAll(allCards, section.cards);
        }

        List<FragmentWrapper> opens = new ArrayList<>(ListUtils.sizeOrDefault(allCards, 10));
        for (FileCard fileCard : allCards) {
            opens.add(fileCard.opens);
        }

        ItemComparator textComparator = new ItemComparator((byte) 4);
        textComparator.delegate = defaultCollator;
        ComparatorChain chain2 = new ComparatorChain((byte) 9);
        chain2.primaryComparator = textComparator;
        chain2.tieBreaker = defaultCollator;
        List<FragmentWrapper> works = CollectionUtils.sortedWith(opens, chain2);

        List setListList = document.entries;
        // Today comes from the stored clock, so its zone decides which day the date entries are
        // built around.
        java.time.LocalDate today = java.time.LocalDate.now(this.clock);
        Objects.requireNonNull(today);
        List dateList = ExportFactory.buildDateEntries(setListList, setLists, today, defaultCollator);

        Locale defaultLocale = Locale.getDefault();
        Objects.requireNonNull(defaultLocale);
        List<String> contributorList = new ArrayList<>();
        for (SetList setList : setLists) {
            // Set lists without a played-with name are skipped, and duplicates collapse in the set
            // below, so [B, null, A, B] leaves A and B before sorting.
            String contributorName = setList.playedWith;
            if (contributorName != null) {
                contributorList.add(contributorName);
            }
        }
        List<String> playedWithNames = CollectionUtils.sortedWith(
            CollectionUtils.toList(CollectionUtils.toSet(contributorList)),
            ExportFactory.createCollators(defaultLocale)
        );

        Locale tagLocale = Locale.getDefault();
        Objects.requireNonNull(tagLocale);
        List<String> tagList = new ArrayList<>();
        for (SetList setList : setLists) {
            List<WorkEntry> worksIterable = setList.works;
            List<String> instruments = new ArrayList<>();
            for (WorkEntry entry : worksIterable) {
                String tag = entry.instrument;
                // Works with a null instrument add nothing to the tag list.
                if (tag != null) {
                    instruments.add(tag);
                }
            }
            ListUtils.addAll(tagList, instruments);
        }
        List<String> instruments = CollectionUtils.sortedWith(
            CollectionUtils.toList(CollectionUtils.toSet(tagList)),
            ExportFactory.createCollators(tagLocale)
        );

        LoadedData state = new LoadedData();
        state.cards = dateList;
        state.works = works;
        state.playedWithNames = playedWithNames;
        state.instruments = instruments;
        // The fence follows the field writes so they are stored before the state object is handed
        // on.
        VarHandle.storeStoreFence();
        return state;
    }

    public final void refresh() {
        Uri uri = this.repository.getFolderUri();
        ExportQueue mutableCatalog = this.mutableCatalog;

        // With no folder, the catalog shows NoUri and pendingLoad keeps its previous job.
        if (uri == null) {
            mutableCatalog.g(NoUri.INSTANCE);
            return;
        }

        if (!uri.equals(this.lastUri)) {
            this.lastUri = uri;
            mutableCatalog.g(Idle.INSTANCE);
        }

        // A loaded state for the same folder stays on screen while it reloads; any other state is
        // set to Idle.
        if (!(mutableCatalog.d() instanceof LoadedData)) {
            mutableCatalog.g(Idle.INSTANCE);
        }
        // The new job replaces pendingLoad without cancelling the previous one.
        this.pendingLoad = SharedHelpers.launchCoroutine(
            MathsKt.scopeOf(this),
            null,
            new DispatchCoroutine(this, uri, null, (byte) 4),
            3
        );
    }

    public final void selectItem(String id) {
        SetList setList = null;
        SetList setList2;
        // A null id skips the search and posts an empty DetailState.
        if (id != null) {
            LoadResult data = this.currentData;
            if (data == null) {
                setList2 = null;
            } else {
                Document doc = data.document;
                if (doc == null) {
                    setList2 = null;
                } else {
                    Iterable<SetList> sets = doc.setLists;
                    if (sets == null) {
                        setList2 = null;
                    } else {
                        Iterator<SetList> it = sets.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                setList = null;
                                break;
                            }
                            SetList element = it.next();
                            // Linear search: the first set list with a matching id wins.
                            if (element.setListId.equals(id)) {
                                setList = element;
                                break;
                            }
                        }
                        setList2 = setList;
                    }
                }
            }
            setList = setList2;
        }

        DetailState state;
        if (setList != null) {
            String name = setList.name;
            String playedWith = setList.playedWith;
            // A missing played-with name is shown as an empty string.
            String playedName = playedWith != null ? playedWith : "";

            List<String> dates = setList.dates;
            Iterable<Contributor> peopleList = setList.tags;
            // Only each tag's name is kept, and joinList then joins the names into one text.
            List<String> nameList = new ArrayList<>(ListUtils.sizeOrDefault(peopleList, 10));
            for (Contributor person : peopleList) {
                nameList.add(person.name);
            }

            List<WorkEntry> workList = setList.works;
            state = new DetailState(setList, name, playedName, dates, TextParsingKt.joinList(nameList), workList);
        } else {
            state = new DetailState();
        }
        this.mutableResult.g(state);
    }

    public final void startAction(InstallStatus request, Function2 callback) {
        Uri uri = this.repository.getFolderUri();
        // Without a folder or loaded data, the request is dropped and the callback is never passed
        // on.
        if (uri != null) {
            LoadResult data = this.currentData;
            if (data != null) {
                SharedHelpers.launchCoroutine(
                    MathsKt.scopeOf(this),
                    null,
                    new SaveUriCoroutine(this, request, uri, callback, data, null),
                    3
                );
            }
        }
    }

    /**
     * Called when a set screen stops. Every change to a set is already written to the folder by
     * startAction when it is made, so no edit waits here; what persist ends is the load of the
     * sets still running for the stopped screen (pendingLoad), which the next refresh starts
     * again.
     */
    public final void persist() {
        this.pendingLoad.cancel(null);
    }

    /** Removes the set list setListId from the folder's document and saves it (no message). */
    public final void deleteSet(String setListId) {
        // The listener captures the set id, and startAction hands it to the save coroutine with a
        // null request.
        SetChooseListener remove = new SetChooseListener((byte) 3);
        remove.captured = setListId;
        // Publishes captured before the listener is passed on.
        VarHandle.storeStoreFence();
        startAction(null, remove);
    }
}
