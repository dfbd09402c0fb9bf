/*
 * Copies chosen pieces from a source document and folder into a target folder and keeps the picker
 * state around that copy. performCopy loads the target metadata, gathers the ids, links and paths
 * already in use, lets a NameAssigner build a plan for the groups the request selected, writes
 * each planned file and then reconciles the metadata; a thrown failure or a conflict deletes the
 * files written so far. buildState groups the source against the loaded target and derives a
 * ReadyState, while clearCategory and previewItem act on the ReadyState held in state.
 * sourceFolder, targetFolder and source must be assigned before performCopy, and source and base
 * before buildState.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

public final class CopyViewModel extends ViewModelBase {
    public DocumentFolder sourceFolder;
    public Uri uri;
    public DocumentFolder targetFolder;
    public Document source;
    /**
     * Target metadata loaded at the start of performCopy, then replaced by the base of a completed
     * or reverted copy.
     */
    public LoadResult base;
    public final CountingLiveData events;
    public final ExportQueue state;
    /**
     * Each view field refers to the same queue object as the field above it.
     */
    public final ExportQueue stateView;
    public final ExportQueue pendingEvents;
    public final ExportQueue pendingEventsView;
    public final ExportQueue messages;
    public final ExportQueue messagesView;
    public Map selections;
    /**
     * Choices keyed by EntryId; clearCategory moves a removed choice back into the ready state's
     * choices.
     */
    public final LinkedHashMap categoryActions;

    /**
     * State starts at LoadingState and the selections start as an empty map.
     */
    public CopyViewModel(Application application) {
        super();
        this.application = application;
        this.events = new CountingLiveData();
        this.state = new ExportQueue(LoadingState.INSTANCE);
        this.stateView = this.state;
        this.pendingEvents = new ExportQueue();
        this.pendingEventsView = this.pendingEvents;
        this.messages = new ExportQueue();
        this.messagesView = this.messages;
        this.selections = Collections.emptyMap();
        this.categoryActions = new LinkedHashMap();
    }

    /**
     * Builds a new snapshot on every call, so the source and target snapshots in performCopy are
     * separate objects.
     */
    public static FolderSnapshot wrapFolder(DocumentFolder tree) {
        DocumentSource prefs = new DocumentSource(tree);
        FolderSnapshot store = new FolderSnapshot();
        store.store = prefs;
        return store;
    }

    public final PickerState performCopy(FolderImportRequest request) {
        Object lock = MetadataStore.LOCK;
        DocumentFolder targetTree = this.targetFolder;
        if (targetTree == null) {
            Equality.throwUninitialized("targetFolder");
            throw null;
        }
        MetadataStore images = new MetadataStore(targetTree);
        // base is replaced before any later check, so even a failure further on leaves it at this
        // fresh load.
        LoadResult rootNav = this.base = images.load();
        Document destination = this.source;
        if (destination == null) {
            Equality.throwUninitialized("source");
            throw null;
        }
        Document baseInfo = rootNav.document;
        // Files under the three fixed prefixes count as paths already in use, alongside the target
        // entries' own files gathered below.
        Iterable folders = CollectionUtilsKt.listOf(new String[]{"images", "scores", "lyrics"});
        ArrayList baseItems = new ArrayList();
        for (String prefix : (Iterable<String>) folders) {
            DocumentFolder targetTree2 = this.targetFolder;
            if (targetTree2 == null) {
                Equality.throwUninitialized("targetFolder");
                throw null;
            }
            ListUtils.addAll(baseItems, targetTree2.findFiles(prefix));
        }
        ArrayList baseSuffixes = new ArrayList(ListUtils.sizeOrDefault(baseItems, 10));
        int baseCount = baseItems.size();
        int index = 0;
        while (index < baseCount) {
            Object item = baseItems.get(index);
            index++;
            baseSuffixes.add(CacheKey.of(((FileRecord) item).name));
        }
        DocumentFolder sourceTree = this.sourceFolder;
        if (sourceTree == null) {
            Equality.throwUninitialized("sourceFolder");
            throw null;
        }
        FolderSnapshot sourceCache = wrapFolder(sourceTree);
        DocumentFolder targetTree3 = this.targetFolder;
        if (targetTree3 == null) {
            Equality.throwUninitialized("targetFolder");
            throw null;
        }
        FolderSnapshot targetCache = wrapFolder(targetTree3);
        EntryIdGenerator generateFileName = EntryId.GENERATOR;
        // The two references wrap the entry-id and link-id generators and are handed to the
        // assigner as its name mappers.
        InvalidateRef callableReference2 = new InvalidateRef(0, generateFileName, EntryIdGenerator.class, "generate", "generate-i-W0Fls()Ljava/lang/String;", 0, (byte) 3);
        LinkIdGenerator generateLinkId = LinkId.GENERATOR;
        InvalidateRef callableReference3 = new InvalidateRef(0, generateLinkId, LinkIdGenerator.class, "generate", "generate-iO46Jn0()Ljava/lang/String;", 0, (byte) 4);
        Iterable regularEntries = baseInfo.entries;
        NameAssigner srcId = new NameAssigner();
        srcId.inheritedModel = destination;
        srcId.model = baseInfo;
        srcId.options = request;
        srcId.classAnnotations = sourceCache;
        srcId.memberAnnotations = targetCache;
        srcId.classNameMapper = callableReference2;
        srcId.memberNameMapper = callableReference3;
        int entriesCapacity = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(regularEntries, 10));
        // The capacity never goes below 16; e.g. a computed capacity of 12 becomes 16.
        LinkedHashMap entriesById = new LinkedHashMap(entriesCapacity < 16 ? 16 : entriesCapacity);
        // A later entry with the same id replaces an earlier one in this map.
        for (Object element : regularEntries) {
            entriesById.put(EntryId.of(((EntryRecord) element).id), element);
        }
        srcId.membersByName = entriesById;
        LinkedHashSet entryIds = new LinkedHashSet();
        for (EntryRecord entry : (Iterable<EntryRecord>) regularEntries) {
            entryIds.add(EntryId.of(entry.id));
        }
        srcId.usedNames = entryIds;
        // Only entries whose page and page group are both non-null add a link id.
        LinkedHashSet linkIds = new LinkedHashSet();
        for (EntryRecord entry : (Iterable<EntryRecord>) regularEntries) {
            PositionInfo link = entry.page;
            String string = link != null ? link.group : null;
            LinkId linkId = string != null ? LinkId.of(string) : null;
            if (linkId != null) {
                linkIds.add(linkId);
            }
        }
        srcId.usedSignatures = linkIds;
        ArrayList targetSuffixes = new ArrayList(ListUtils.sizeOrDefault(regularEntries, 10));
        for (EntryRecord entry : (Iterable<EntryRecord>) regularEntries) {
            targetSuffixes.add(CacheKey.of(entry.file));
        }
        // A list, not a set: a file found under a prefix that is also an entry's file appears
        // twice.
        ArrayList already = CollectionUtils.plus(baseSuffixes, targetSuffixes);
        srcId.usedPaths = new ArrayList(already);
        Map existingParts = CommonUtils2.matchItemIds(destination, baseInfo);
        srcId.nameMap = new LinkedHashMap(existingParts);
        ArrayList allGroups = CommonUtils2.groupItems(destination, baseInfo);
        // A group is kept only when the request's pieces contain the EntryId of its first entry
        // name.
        ArrayList selectedGroups = new ArrayList();
        int groupCount = allGroups.size();
        int groupIndex = 0;
        while (groupIndex < groupCount) {
            Object element = allGroups.get(groupIndex);
            groupIndex++;
            IncomingPiece group = (IncomingPiece) element;
            if (request.pieces.contains(EntryId.of(group.firstEntryName()))) {
                selectedGroups.add(element);
            }
        }
        srcId.memberGroups = selectedGroups;
        int actionsCapacity = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(selectedGroups, 10));
        LinkedHashMap actions = new LinkedHashMap(actionsCapacity >= 16 ? actionsCapacity : 16);
        int selectedCount = selectedGroups.size();
        int selectedIndex = 0;
        while (selectedIndex < selectedCount) {
            Object element = selectedGroups.get(selectedIndex);
            selectedIndex++;
            IncomingPiece group = (IncomingPiece) element;
            EntryId dupId = EntryId.of(group.firstEntryName());
            Action suffixNumber;
            // A group with no matches in the target is always New, whatever the request chose; a
            // matched group with no stored choice falls back to Skip.
            if (group.matches.isEmpty()) {
                suffixNumber = Action.New;
            } else {
                Choice choice = (Choice) request.choices.get(EntryId.of(group.firstEntryName()));
                if (choice == null) {
                    choice = Choice.Skip;
                }
                // This mapping depends on the declaration order of Choice: 0 Add, 1 Skip,
                // 2 CopyDouble, 3 Join; reordering that enum changes which action runs.
                switch (choice.ordinal()) {
                    case 0:
                        suffixNumber = Action.Add;
                        break;
                    case 1:
                        suffixNumber = Action.Skip;
                        break;
                    case 2:
                        suffixNumber = Action.CopyDouble;
                        break;
                    case 3:
                        suffixNumber = Action.Join;
                        break;
                    default:
                        Logger.unreachable();
                        return null;
                }
            }
            actions.put(dupId, suffixNumber);
        }
        srcId.actions = actions;
        // Fresh mutable collections that the assigner fills while building the plan.
        srcId.updatedMembers = new LinkedHashMap();
        srcId.pendingMembers = new ArrayList();
        srcId.mappings = new ArrayList();
        srcId.annotationsByName = new LinkedHashMap();
        FolderImportPlan plan = srcId.buildResult();
        DocumentFolder sourceTree2 = this.sourceFolder;
        if (sourceTree2 == null) {
            Equality.throwUninitialized("sourceFolder");
            throw null;
        }
        DocumentFolder destinationTree = this.targetFolder;
        if (destinationTree == null) {
            Equality.throwUninitialized("targetFolder");
            throw null;
        }
        DocumentSource destinationStore = new DocumentSource(destinationTree);
        ItemThumbnailBinding thumbnails = new ItemThumbnailBinding((byte) 13);
        thumbnails.owner = sourceTree2;
        thumbnails.store = images;
        thumbnails.target = destinationStore;
        LoadResult navigationPosition = this.base;
        if (navigationPosition == null) {
            Equality.throwUninitialized("base");
            throw null;
        }
        // A mapping is recorded only after its writeFile returns, so rollback deletes only files
        // whose write finished.
        ArrayList createdItems = new ArrayList();
        ReconcileResult snapshot;
        try {
            ArrayList files = plan.copies;
            int fileCount = files.size();
            int fileIndex = 0;
            // Each planned copy is written to its target name, with the dispatcher carrying the
            // thumbnail binding and the mapping into the write.
            while (fileIndex < fileCount) {
                Object item = files.get(fileIndex);
                fileIndex++;
                Mapping entry2 = (Mapping) item;
                String s2 = entry2.target;
                CallbackDispatcher mutator = new CallbackDispatcher((byte) 12);
                mutator.target = thumbnails;
                mutator.extra = entry2;
                destinationTree.writeFile(s2, mutator);
                createdItems.add(entry2);
            }
            // Reconciles the plan's document against the base loaded at the start of this call.
            snapshot = ((MetadataStore) thumbnails.store).reconcile(plan.document, navigationPosition);
        } catch (Exception e) {
            // Roll back the files written so far, keeping cleanup failures as suppressed
            int createdCount = createdItems.size();
            int createdIndex = 0;
            while (createdIndex < createdCount) {
                Object item = createdItems.get(createdIndex);
                createdIndex++;
                Mapping entry4 = (Mapping) item;
                Object itemsToStop;
                // Each delete has its own try, so one failed delete does not stop the rest.
                try {
                    destinationTree.deleteFile(entry4.target);
                    itemsToStop = Unit.INSTANCE;
                } catch (Throwable cleanupError) {
                    itemsToStop = CoroutineErrors.createFailure(cleanupError);
                }
                Throwable throwable = OperationResult.exceptionOrNull(itemsToStop);
                if (throwable != null) {
                    e.addSuppressed(throwable);
                }
            }
            // The original failure is rethrown after cleanup, so this call returns nothing and
            // base keeps the load made at the start.
            throw e;
        }
        Object result;
        // On a conflict every written file is deleted, and the result carries the conflict's
        // current base.
        if (snapshot instanceof Conflict) {
            int createdCount = createdItems.size();
            int createdIndex = 0;
            while (createdIndex < createdCount) {
                Object item = createdItems.get(createdIndex);
                createdIndex++;
                destinationTree.deleteFile(((Mapping) item).target);
            }
            LoadResult conflictBase = ((Conflict) snapshot).current;
            RevertedCopy reverted = new RevertedCopy();
            result = reverted;
            reverted.base = conflictBase;
        } else if (snapshot instanceof KeepResult) {
            result = thumbnails.finish(plan, ((KeepResult) snapshot).loaded);
        } else {
            if (!(snapshot instanceof MergedLoaded)) {
                Logger.unreachable();
                return null;
            }
            result = thumbnails.finish(plan, ((MergedLoaded) snapshot).loaded);
        }
        // A completed copy updates base and reports the plan's added, skipped and joined counts.
        if (result instanceof CompletedCopy) {
            this.base = ((CompletedCopy) result).base;
            int added = plan.added;
            int skipped = plan.skipped;
            int joined = plan.joined;
            CopyFinishedState finished = new CopyFinishedState();
            finished.addedCount = added;
            finished.skippedCount = skipped;
            finished.joinedCount = joined;
            return finished;
        }
        // A reverted copy updates base to the conflict's current state and returns the loading
        // state.
        if (result instanceof RevertedCopy) {
            this.base = ((RevertedCopy) result).base;
            return LoadingState.INSTANCE;
        }
        Logger.unreachable();
        return null;
    }

    /**
     * Only acts when the category had a stored choice and state currently holds a ReadyState.
     */
    public final void clearCategory(String categoryId) {
        Choice wasClearedCategory = (Choice) this.categoryActions.remove(EntryId.of(categoryId));
        if (wasClearedCategory != null) {
            ExportQueue readyState = this.state;
            Object value = readyState.d();
            ReadyState currentReady;
            if (value instanceof ReadyState) {
                currentReady = (ReadyState) value;
            } else {
                currentReady = null;
            }
            if (currentReady != null) {
                Map currentSelections = currentReady.choices;
                EntryId oldValue = EntryId.of(categoryId);
                Map updatedSelections;
                // An empty choices map is replaced by a one-entry map; otherwise a copy gets the
                // entry, replacing any choice already kept for that id. E.g. stored A→Join with
                // choices {B→Skip} gives {B→Skip, A→Join}.
                if (currentSelections.isEmpty()) {
                    updatedSelections = Collections.singletonMap(oldValue, wasClearedCategory);
                } else {
                    AbstractMap copied = new LinkedHashMap(currentSelections);
                    copied.put(oldValue, wasClearedCategory);
                    updatedSelections = copied;
                }
                // Mask 23 keeps the current chosen ids and withAnnotations; only the choices are replaced.
                readyState.g(ReadyState.copy$default(currentReady, null, updatedSelections, false, 23));
            }
        }
        // This runs on every call, even when nothing was removed.
        this.pendingEvents.g(null);
    }

    /**
     * Passing null builds a first state: every group is chosen, no choices are kept and
     * withAnnotations is true.
     */
    public final PickerState buildState(ReadyState state) {
        Document source = this.source;
        if (source == null) {
            Equality.throwUninitialized("source");
            throw null;
        }
        LoadResult nav = this.base;
        if (nav == null) {
            Equality.throwUninitialized("base");
            throw null;
        }
        Document target = nav.document;
        // Groups are sorted by a collator-based name comparator wrapped in the span comparator.
        ExportClock collator = MathUtils.collator();
        ArrayList groups = CommonUtils2.groupItems(source, target);
        ItemComparator byName = new ItemComparator((byte) 1);
        byName.delegate = collator;
        SpanComparator comparator = new SpanComparator((byte) 4);
        comparator.target = byName;
        List sorted = CollectionUtils.sortedWith(groups, comparator);
        // With no groups at all, an error state is returned instead of a ReadyState.
        if (sorted.isEmpty()) {
            return new ErrorState(2131951883);
        }
        LoadResult navigation = this.base;
        if (navigation == null) {
            Equality.throwUninitialized("base");
            throw null;
        }
        Iterable baseEntries = navigation.document.entries;
        int namesCapacity = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(baseEntries, 10));
        Map knownNames = new LinkedHashMap(namesCapacity < 16 ? 16 : namesCapacity);
        for (Object element : baseEntries) {
            knownNames.put(EntryId.of(((EntryRecord) element).id), element);
        }
        // Only groups that match something in the target get a display name below.
        ArrayList withMembers = new ArrayList();
        Iterator iterator = sorted.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!((IncomingPiece) element).matches.isEmpty()) {
                withMembers.add(element);
            }
        }
        int fileNamesCapacity = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(withMembers, 10));
        Map fileNames = new LinkedHashMap(fileNamesCapacity >= 16 ? fileNamesCapacity : 16);
        int memberCount = withMembers.size();
        int memberIndex = 0;
        while (memberIndex < memberCount) {
            Object next = withMembers.get(memberIndex);
            memberIndex++;
            IncomingPiece memberGroup = (IncomingPiece) next;
            EntryId groupId = EntryId.of(memberGroup.firstEntryName());
            // The name comes from the target entry of the group's first match: its work title, or,
            // when that is null or blank, the simple name of its file. E.g. a title of "  " falls
            // back to the file name.
            EntryRecord entry = (EntryRecord) CapacitiesKt.getValue(knownNames, CollectionUtils.first(memberGroup.matches.values()));
            String fallbackFile = entry.workTitle;
            if (fallbackFile == null || TextUtilsKt.isBlank(fallbackFile)) {
                fallbackFile = null;
            }
            if (fallbackFile == null) {
                fallbackFile = SharedHelpers.extractSimpleName(entry.file);
            }
            fileNames.put(groupId, fallbackFile);
        }
        ArrayList sortedIds = new ArrayList(ListUtils.sizeOrDefault(sorted, 10));
        Iterator idIterator = sorted.iterator();
        while (idIterator.hasNext()) {
            sortedIds.add(EntryId.of(((IncomingPiece) idIterator.next()).firstEntryName()));
        }
        // With a previous state, the chosen ids are narrowed to those still present; e.g. chosen
        // {A, Z} over groups A and B leaves {A}.
        Set visibleIds = CollectionUtils.toSet(sortedIds);
        if (state != null) {
            Iterable expanded = state.chosen;
            LinkedHashSet stillVisible = new LinkedHashSet();
            for (Object element : expanded) {
                if (visibleIds.contains(EntryId.of(((EntryId) element).value))) {
                    stillVisible.add(element);
                }
            }
            visibleIds = stillVisible;
        }
        Map prevSelections = null;
        if (state != null) {
            prevSelections = state.choices;
        }
        // Previous choices are kept only for groups that have a display name, that is, groups with
        // matches.
        Map selectionsToFilter = prevSelections == null ? Collections.emptyMap() : prevSelections;
        AbstractMap visibleSelections = new LinkedHashMap();
        for (Map.Entry entry2 : (Set<Map.Entry>) selectionsToFilter.entrySet()) {
            if (fileNames.containsKey(EntryId.of(((EntryId) entry2.getKey()).value))) {
                visibleSelections.put(entry2.getKey(), entry2.getValue());
            }
        }
        // The previous withAnnotations value carries over; a first state starts with it true.
        boolean expandDuplicatesByDefault = state != null ? state.withAnnotations : true;
        return new ReadyState(sorted, fileNames, visibleIds, visibleSelections, expandDuplicatesByDefault);
    }

    /**
     * Does nothing unless state holds a ReadyState that has a piece whose first entry name equals
     * the given id.
     */
    public final void previewItem(String threadId) {
        Object value = this.state.d();
        ReadyState ready;
        if (value instanceof ReadyState) {
            ready = (ReadyState) value;
        } else {
            ready = null;
        }
        if (ready != null) {
            Iterator iterator = ready.pieces.iterator();
            Object element;
            // Stops at the first piece whose first entry name equals the id; if none does, element
            // ends as null.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!Equality.areEqual(((IncomingPiece) element).firstEntryName(), threadId));
            IncomingPiece mg = (IncomingPiece) element;
            if (mg == null) {
                return;
            }
            // The preview task gets the piece, the id and the ready state it was found in, and
            // runs in this model's scope.
            SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new PreviewTask(this, mg, threadId, ready, null, (byte) 2), 3);
        }
    }
}
