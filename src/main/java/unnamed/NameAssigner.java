/*
 * Plans how a folder of incoming members is imported into a target document model and returns the
 * result as a FolderImportPlan. buildResult drives everything in two passes over memberGroups: the
 * first gives incoming entries new names in nameMap, and the second, per group action, either
 * appends entries as new members through appendMembers or merges matched entries into existing
 * members and appends the rest after the group's highest position. nextUniqueName and
 * nextFreeSignature hand out names and signatures that are not yet in usedNames and
 * usedSignatures, and appendMembers picks files that are not yet in usedPaths, comparing them
 * without regard to case. After both passes, the model's members, annotation layers and set lists
 * are combined with the results, and per-action counts are added to the plan. buildResult changes
 * the instance's collections as it goes, so a second call starts from the state the first one left
 * behind.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class NameAssigner {
    /**
     * Read only for withAnnotations, which gates findAnnotations, and for joinChoices, a
     * per-incoming-entry map from property to the side chosen when a Join conflicts.
     */
    public FolderImportRequest options;
    /**
     * Only this model's set lists and annotation layers are drawn on, and only when the incoming
     * members refer to them; its members are never copied.
     */
    public Document inheritedModel;
    /**
     * Target model: its members, layers and set lists form the base of the returned document, and
     * its member positions decide where unmatched members of a matched group are numbered.
     */
    public Document model;
    /**
     * Annotations of incoming entries, looked up by the entry's own id, not by its new name.
     */
    public FolderSnapshot classAnnotations;
    /**
     * Annotations of existing members, looked up by the existing member's name and read only when
     * that member already has an annotation link.
     */
    public FolderSnapshot memberAnnotations;
    public Dispatchable classNameMapper;
    public Dispatchable memberNameMapper;
    /**
     * Existing members keyed by name; every match target must be present here, since lookups go
     * through getOrThrow.
     */
    public LinkedHashMap membersByName;
    /**
     * Names already taken in the target; nextUniqueName and the first pass of buildResult add to
     * it, so each name is handed out at most once per instance.
     */
    public LinkedHashSet usedNames;
    /**
     * Signatures already taken; nextFreeSignature adds every signature it returns.
     */
    public LinkedHashSet usedSignatures;
    /**
     * Files already taken; they are compared without regard to case, and every file placed by
     * appendMembers is added.
     */
    public ArrayList usedPaths;
    /**
     * Incoming entry id to new member name, filled by the first pass of buildResult and read by
     * appendMembers, collectRenamedNames and the set-list rewrite.
     */
    public LinkedHashMap nameMap;
    /**
     * Incoming groups; each group's action is looked up under the name of its first entry.
     */
    public ArrayList memberGroups;
    /**
     * Action per group, keyed by the first entry's name; the plan's counts are taken from its
     * values.
     */
    public LinkedHashMap actions;
    /**
     * Merged replacements for existing members, keyed by existing name; each one replaces the
     * model member with the same id.
     */
    public LinkedHashMap updatedMembers;
    /**
     * New members in the order they were appended; they are placed after all model members.
     */
    public ArrayList pendingMembers;
    /**
     * One source-to-target file mapping per appended member, returned as the plan's copies.
     */
    public ArrayList mappings;
    /**
     * Annotation sets to write, keyed by the member name they belong to.
     */
    public LinkedHashMap annotationsByName;

    /**
     * Adds each entry of list as a new member, numbering positions consecutively from i under
     * signature str, which is null when no signature was found. Each entry must already have a
     * name in nameMap, so the first pass of buildResult has to run before this. For example, i = 6
     * with three entries gives positions 6, 7 and 8.
     */
    public final void appendMembers(List list, String str, int i) {
        int i2 = 0;
        for (Object obj : list) {
            int i3 = i2 + 1;
            // i2 going negative means the index wrapped past Integer.MAX_VALUE.
            if (i2 < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            EntryRecord entryRecord = (EntryRecord) obj;
            // getOrThrow fails when the entry was not given a name in the first pass.
            String str2 = ((EntryId) CapacitiesKt.getOrThrow(nameMap, EntryId.of(entryRecord.id))).value;
            ArrayList list2 = usedPaths;
            // The lowercase copy of usedPaths is rebuilt for each entry because the previous
            // entry's file has just been added to usedPaths.
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(list2, 10));
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                String str3 = ((CacheKey) it.next()).value;
                Locale locale = Locale.ROOT;
                locale.getClass();
                String lowerCase = str3.toLowerCase(locale);
                lowerCase.getClass();
                arrayList.add(lowerCase);
            }
            // Comparing lowercase forms makes "Song.pdf" and "song.PDF" collide.
            Set usedLowerCasePaths = CollectionUtils.toSet(arrayList);
            String str6 = entryRecord.file;
            Locale locale2 = Locale.ROOT;
            locale2.getClass();
            String lowerCase2 = str6.toLowerCase(locale2);
            lowerCase2.getClass();
            String str4;
            // A path that is not yet taken keeps the entry's file unchanged.
            if (!usedLowerCasePaths.contains(lowerCase2)) {
                str4 = str6;
            } else {
                // The path is already taken (ignoring case): derive a unique file name in the same folder
                String substringAfterLast = TextUtilsKt.substringAfterLast(str6, '/');
                // Splits the path into folder, base name and extension, such as "scores", "a" and
                // "pdf" for "scores/a.pdf", and lets FileNames.uniqueName choose against
                // usedPaths.
                str4 = FileNames.uniqueName(TextUtilsKt.substringBeforeLast(str6, '/'), TextUtilsKt.substringBeforeLast(substringAfterLast, '.'), TextUtilsKt.substringAfterLast(substringAfterLast, '.'), list2);
            }
            // Reserving the chosen file makes later entries, in this call and later ones, avoid
            // it.
            list2.add(CacheKey.of(str4));
            ArrayList arrayList2 = mappings;
            Mapping mapping = new Mapping();
            mapping.source = str6;
            mapping.target = str4;
            // The fence orders the mapping's field writes before the reference is stored into the
            // list.
            VarHandle.storeStoreFence();
            arrayList2.add(mapping);
            // The linked names hold the remapped links plus the entry's own new name.
            LinkedHashSet collectRenamedNames = collectRenamedNames(entryRecord, str2);
            // Only entries that already had a position get one, but every entry uses up a number
            // because i2 counts all entries. For example, with i = 1 and entries positioned,
            // unpositioned, positioned, the positions are 1, none and 3.
            PositionInfo positionInfo = entryRecord.page != null ? new PositionInfo(str, i + i2) : null;
            AnnotationSet findAnnotations = findAnnotations(entryRecord);
            AnnotationsLink annotationSource = null;
            if (findAnnotations != null) {
                // Annotations are stored under the new name, not the incoming id.
                annotationsByName.put(EntryId.of(str2), findAnnotations);
                // The annotation file is derived from the new name with slashes turned into
                // underscores, so "a/b" gives "annotations/a_b.json" before normalizePath; it
                // carries the source hash of the entry's annotations when there is one.
                annotationSource = new AnnotationsLink(MathsKt.normalizePath("annotations/".concat(str2.replace('/', '_')) + ".json"), (entryRecord.annotations != null ? entryRecord.annotations.sourceSha256 : null));
            }
            // The pending member carries the new name, the chosen file, the linked names, the
            // position and the annotation link.
            pendingMembers.add(EntryRecord.copy(entryRecord, str2, null, null, str4, null, null, null, collectRenamedNames, null, null, null, null, null, null, null, positionInfo, null, null, annotationSource, null, 1277814));
            i2 = i3;
        }
    }

    /**
     * Walks a fresh kind-0 NameSequence and returns the first name that is not in usedNames,
     * reserving it. Throws NoSuchElementException if the sequence ends with every name taken.
     */
    public final String nextUniqueName() {
        Set set = usedNames;
        NameSequence nameSequence = new NameSequence((byte) 0);
        nameSequence.owner = this;
        // The fence orders the owner write before the sequence starts producing names.
        VarHandle.storeStoreFence();
        for (Iterator iterator = FlowBuilders.fromProvider(nameSequence).iterator(); iterator.hasNext();) {
            EntryId entryId = (EntryId) iterator.next();
            String str = entryId.value;
            // Testing and then adding reserves the name, so the same name cannot be returned
            // twice.
            if (!set.contains(EntryId.of(str))) {
                set.add(EntryId.of(str));
                return str;
            }
        }
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    /**
     * Takes the signature of the first entry in list whose position has a non-null group; when no
     * entry has one, it returns null and reserves nothing. The found signature is kept when it is
     * free and z is false; otherwise a kind-1 NameSequence supplies the first free one. Either way
     * the result is added to usedSignatures.
     */
    public final String nextFreeSignature(List list, boolean z) {
        Set set = usedSignatures;
        Iterator it = list.iterator();
        Reference2 reference2 = null;
        while (it.hasNext()) {
            PositionInfo positionInfo = ((EntryRecord) it.next()).page;
            String signature = positionInfo != null ? positionInfo.group : null;
            reference2 = signature != null ? Reference2.of(signature) : null;
            // Later entries are ignored even when their signatures differ.
            if (reference2 != null) {
                break;
            }
        }
        String str = reference2 != null ? reference2.value : null;
        if (str == null) {
            return null;
        }
        // z forces a fresh signature even when the group's own is free; buildResult sets it for
        // CopyDouble.
        if (z || set.contains(Reference2.of(str))) {
            NameSequence nameSequence = new NameSequence((byte) 1);
            nameSequence.owner = this;
            VarHandle.storeStoreFence();
            Iterator it2 = FlowBuilders.fromProvider(nameSequence).iterator();
            // Draws until a signature is free and throws if the sequence runs out first.
            do {
                if (!it2.hasNext()) {
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                str = ((Reference2) it2.next()).value;
            } while (set.contains(Reference2.of(str)));
        }
        set.add(Reference2.of(str));
        return str;
    }

    /**
     * Returns the incoming entry's annotation set from classAnnotations. Returns null when
     * annotations are turned off, when the entry has no annotation link, or when the set has
     * neither strokes nor failed strokes.
     */
    public final AnnotationSet findAnnotations(EntryRecord entryRecord) {
        if (options.withAnnotations && entryRecord.annotations != null) {
            Object h = classAnnotations.get(EntryId.of(entryRecord.id));
            // A set counts as present if either list, strokes or failed strokes, is non-empty.
            if (((AnnotationSet) h).strokes.isEmpty()) {
                if (((AnnotationSet) h).failedStrokes.isEmpty()) {
                    return null;
                }
                return (AnnotationSet) h;
            }
            return (AnnotationSet) h;
        }
        return null;
    }

    /**
     * Maps each linked entry through nameMap, drops those with no new name and adds str. For
     * example, links [a, b] with nameMap mapping only a to x, and str "y", give {x, y}; duplicates
     * collapse because the result is a set.
     */
    public final LinkedHashSet collectRenamedNames(EntryRecord entryRecord, String str) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (EntryId entryId : (Iterable<EntryId>) entryRecord.linkedEntries) {
            String source = entryId.value;
            LinkedHashMap linkedHashMap = nameMap;
            EntryId entryId2 = (EntryId) linkedHashMap.get(EntryId.of(source));
            EntryId destination = null;
            String str2 = entryId2 != null ? entryId2.value : null;
            if (str2 != null) {
                destination = EntryId.of(str2);
            }
            if (destination != null) {
                linkedHashSet.add(destination);
            }
        }
        return SetUtils.plus(linkedHashSet, EntryId.of(str));
    }

    /**
     * Builds the plan in a fixed order. Names are assigned for all groups before any member is
     * placed, because appendMembers and collectRenamedNames read nameMap. Groups are then placed
     * or merged, and finally the document, layers, set lists and counts are built from the
     * collected results.
     */
    public final FolderImportPlan buildResult() {
        Document document = inheritedModel;
        LinkedHashMap linkedHashMap = updatedMembers;
        Set set = usedNames;
        LinkedHashMap linkedHashMap2 = annotationsByName;
        LinkedHashMap linkedHashMap3 = nameMap;
        Document document2 = model;
        LinkedHashMap linkedHashMap4 = actions;
        // First pass: reserve target names for members that are not matched to existing ones
        Iterator it2 = memberGroups.iterator();
        while (it2.hasNext()) {
            IncomingPiece memberGroup = (IncomingPiece) it2.next();
            // A group's action is keyed by its first entry's name; ordinal 2 groups get no names
            // here and add nothing in the second pass.
            int ordinal = ((Action) CapacitiesKt.getOrThrow(linkedHashMap4, EntryId.of(memberGroup.firstEntryName()))).ordinal();
            if (ordinal != 2) {
                Iterable iterable = memberGroup.entries;
                // Ordinal 3 gives every entry a fresh generated name, matched entries and
                // still-free ids included.
                if (ordinal == 3) {
                    Iterator it3 = iterable.iterator();
                    while (it3.hasNext()) {
                        EntryRecord entryRecord = (EntryRecord) it3.next();
                        linkedHashMap3.put(EntryId.of(entryRecord.id), EntryId.of(nextUniqueName()));
                    }
                } else {
                    // Other actions name only unmatched entries; a matched entry merges into an
                    // existing member and keeps that member's name.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterable) {
                        if (!memberGroup.matches.containsKey(EntryId.of(((EntryRecord) obj2).id))) {
                            arrayList.add(obj2);
                        }
                    }
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        String str = ((EntryRecord) it4.next()).id;
                        EntryId of = EntryId.of(str);
                        // An incoming id becomes the new name when it is free. For example,
                        // "intro" stays "intro" if unused; otherwise the next generated name is
                        // used.
                        if (set.contains(EntryId.of(str))) {
                            str = nextUniqueName();
                        } else {
                            set.add(EntryId.of(str));
                        }
                        linkedHashMap3.put(of, EntryId.of(str));
                    }
                }
            }
        }
        // Second pass: places or merges each group according to its action, using the names the
        // first pass assigned.
        Iterator it5 = memberGroups.iterator();
        while (it5.hasNext()) {
            IncomingPiece memberGroup2 = (IncomingPiece) it5.next();
            String groupName = memberGroup2.firstEntryName();
            List list = memberGroup2.entries;
            Action action = (Action) CapacitiesKt.getOrThrow(linkedHashMap4, EntryId.of(groupName));
            switch (action.ordinal()) {
                case 0:
                case 3:
                    // Ordinals 0 and 3 append the whole group as new members numbered from 1;
                    // CopyDouble makes nextFreeSignature skip the group's own signature.
                    appendMembers(list, nextFreeSignature(list, action == Action.CopyDouble), 1);
                    break;
                case 1:
                case 4: {
                    // Ordinals 1 and 4 merge each matched entry into its existing member, then
                    // append the unmatched entries.
                    LinkedHashMap linkedHashMap5 = membersByName;
                    Map matches = memberGroup2.matches;
                    for (EntryRecord entryRecord2 : (List<EntryRecord>) list) {
                        EntryId entryId = (EntryId) matches.get(EntryId.of(entryRecord2.id));
                        String str2 = entryId != null ? entryId.value : null;
                        // Entries with no match are left for the append step after this loop.
                        if (str2 == null) {
                            continue;
                        }
                        EntryRecord entryRecord3 = (EntryRecord) CapacitiesKt.getOrThrow(linkedHashMap5, EntryId.of(str2));
                        // A choice can only change the outcome under Join; with no choices for the
                        // entry, no property is overridden.
                        Map map = (Map) options.joinChoices.get(EntryId.of(entryRecord2.id));
                        if (map == null) {
                            map = EmptyItems.INSTANCE;
                        }
                        // The incoming copy's links are remapped and include str2, the name of the
                        // existing member it joins.
                        EntryRecord copy$default = EntryRecord.copy(entryRecord2, null, null, null, null, null, null, null, collectRenamedNames(entryRecord2, str2), null, null, null, null, null, null, null, null, null, null, null, null, 2097023);
                        // The existing member's annotation link may be null; it later decides
                        // whether its stored annotations are read or the merge starts from an
                        // empty set.
                        AnnotationsLink annotationSource = entryRecord3.annotations;
                        EnumEntryIterator properties = new EnumEntryIterator(MemberProperty.ENTRIES);
                        EntryRecord entryRecord4 = entryRecord3;
                        // Merge each property of the incoming member into the existing one
                        while (properties.hasNext()) {
                            MemberProperty memberProperty = (MemberProperty) properties.next();
                            // c comes from the existing member as it was before this merge and c2
                            // from the incoming copy; writes go into entryRecord4, so every
                            // property is compared against the unchanged original.
                            Object c = memberProperty.get(entryRecord3);
                            Object c2 = memberProperty.get(copy$default);
                            if (memberProperty.mergeable) {
                                c2 = MemberProperty.merge(c, c2);
                            } else if (c != null) {
                                if (c2 != null && !c.equals(c2)) {
                                    Origin origin;
                                    if (action != Action.Join || (origin = (Origin) map.get(memberProperty)) == null) {
                                        origin = Origin.Here;
                                    }
                                    if (origin != Origin.Imported) {
                                        c2 = c;
                                    }
                                } else {
                                    c2 = c;
                                }
                            }
                            // Only changed values are written; the property's ordinal picks the
                            // field to replace, and a null list or set is stored as an empty one.
                            if (!Equality.areEqual(c2, c)) {
                                CoroutineFailure emptySet = CoroutineFailure.INSTANCE;
                                EmptyLists emptyList = EmptyLists.INSTANCE;
                                switch (memberProperty.ordinal()) {
                                    case 0:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, (String) c2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097135);
                                        break;
                                    case 1:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, (String) c2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097119);
                                        break;
                                    case 2:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, (DateValue) c2, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097087);
                                        break;
                                    case 3:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, (String) c2, null, null, null, null, null, null, null, null, null, null, null, 2096895);
                                        break;
                                    case 4:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, (String) c2, null, null, null, null, null, null, null, null, null, 2096127);
                                        break;
                                    case 5:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, (String) c2, null, null, null, null, null, null, null, null, 2095103);
                                        break;
                                    case 6:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, (String) c2, null, null, null, null, null, null, null, 2093055);
                                        break;
                                    case 7: {
                                        // Ordinals 7 to 11 live inside the nested ExtraFields, so
                                        // that object is copied with one field replaced and set
                                        // back as a whole.
                                        ExtraFields extra = entryRecord4.music;
                                        List list2 = (List) c2;
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, ExtraFields.copy(extra, list2 == null ? emptyList : list2, null, null, null, null, null, 62), null, null, null, null, null, null, 2088959);
                                        break;
                                    }
                                    case 8: {
                                        ExtraFields extra = entryRecord4.music;
                                        List list2 = (List) c2;
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, ExtraFields.copy(extra, null, list2 == null ? emptyList : list2, null, null, null, null, 61), null, null, null, null, null, null, 2088959);
                                        break;
                                    }
                                    case 9:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, ExtraFields.copy(entryRecord4.music, null, null, (Duration) c2, null, null, null, 59), null, null, null, null, null, null, 2088959);
                                        break;
                                    case 10:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, ExtraFields.copy(entryRecord4.music, null, null, null, (TimeSignature) c2, null, null, 55), null, null, null, null, null, null, 2088959);
                                        break;
                                    case 11:
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, ExtraFields.copy(entryRecord4.music, null, null, null, null, (SequenceNumber) c2, null, 47), null, null, null, null, null, null, 2088959);
                                        break;
                                    case 12: {
                                        Set set2 = (Set) c2;
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, set2 == null ? emptySet : set2, null, null, null, null, null, null, null, null, null, null, 2096639);
                                        break;
                                    }
                                    case 13: {
                                        Set set3 = (Set) c2;
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, set3 == null ? emptySet : set3, null, null, null, null, null, null, null, null, null, null, null, null, 2097023);
                                        break;
                                    }
                                    case 14: {
                                        List list2 = (List) c2;
                                        entryRecord4 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, null, null, null, null, null, null, null, list2 == null ? emptyList : list2, null, null, null, null, null, 2080767);
                                        break;
                                    }
                                    default:
                                        Logger.throwNoWhenBranchMatched();
                                        return null;
                                }
                            }
                        }
                        // The merged record also links to the existing member's id and combines
                        // the remaining fields of both sides.
                        EntryRecord copy$default2 = EntryRecord.copy(entryRecord4, null, null, null, null, null, null, null, SetUtils.plus(entryRecord4.linkedEntries, EntryId.of(entryRecord3.id)), null, null, null, null, null, null, null, null, null, null, null, CapacitiesKt.mergeNullable(copy$default.remaining, entryRecord3.remaining), 1048447);
                        // Incoming annotations are looked up by the incoming entry's id.
                        AnnotationSet findAnnotations = findAnnotations(entryRecord2);
                        if (findAnnotations != null) {
                            AnnotationSet annotationSet;
                            // With a link, the existing member's stored set is read by its name;
                            // without one, the merge starts from a new set.
                            if (annotationSource != null) {
                                annotationSet = (AnnotationSet) memberAnnotations.get(EntryId.of(str2));
                            } else {
                                annotationSet = new AnnotationSet();
                            }
                            List list3 = annotationSet.failedStrokes;
                            List list4 = annotationSet.strokes;
                            switch (action) {
                                case Add:
                                    // Keep the incoming annotations only when the target has none of its own
                                    if (list4.isEmpty() && list3.isEmpty()) {
                                        break;
                                    }
                                    // The target already has annotations, so Add leaves them as
                                    // they are.
                                    findAnnotations = null;
                                    break;
                                // Any other action merges the sets: existing strokes first, then
                                // incoming strokes not already present, and failed strokes from
                                // both sides without duplicates.
                                default: {
                                    PageSize pageSize2 = annotationSet.pageSize;
                                    Iterable iterable2 = findAnnotations.strokes;
                                    ArrayList arrayList2 = new ArrayList();
                                    for (Object next : iterable2) {
                                        if (!list4.contains((InkStroke) next)) {
                                            arrayList2.add(next);
                                        }
                                    }
                                    ArrayList plus = CollectionUtils.plus(list4, arrayList2);
                                    List distinct = CollectionUtils.toList(CollectionUtils.toMutableSet(CollectionUtils.plus(list3, findAnnotations.failedStrokes)));
                                    PageSize pageSize;
                                    // The page size is the existing one when it is set and the
                                    // existing set has strokes; otherwise it is the incoming size,
                                    // falling back to the existing size.
                                    if (pageSize2 != null && !list4.isEmpty()) {
                                        pageSize = pageSize2;
                                    } else {
                                        pageSize = findAnnotations.pageSize;
                                        if (pageSize == null) {
                                            pageSize = pageSize2;
                                        }
                                    }
                                    findAnnotations = AnnotationSet.copy(annotationSet, plus, distinct, pageSize, 10);
                                    // A merged set equal to what is stored means there is nothing
                                    // to write.
                                    if (findAnnotations.equals(annotationSet)) {
                                        findAnnotations = null;
                                    }
                                    break;
                                }
                            }
                            if (findAnnotations != null) {
                                // The set is written under the existing member's name. A link is
                                // created only when the member had none, using the same path rule
                                // as appendMembers but the incoming entry's source hash.
                                linkedHashMap2.put(EntryId.of(str2), findAnnotations);
                                if (annotationSource == null) {
                                    annotationSource = new AnnotationsLink(MathsKt.normalizePath("annotations/".concat(str2.replace('/', '_')) + ".json"), (entryRecord2.annotations != null ? entryRecord2.annotations.sourceSha256 : null));
                                }
                                copy$default2 = EntryRecord.copy(copy$default2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, annotationSource, null, 1572863);
                            }
                        }
                        // This record replaces the existing member in the output document.
                        linkedHashMap.put(EntryId.of(str2), copy$default2);
                    }
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj3 : list) {
                        if (!matches.containsKey(EntryId.of(((EntryRecord) obj3).id))) {
                            arrayList3.add(obj3);
                        }
                    }
                    if (arrayList3.isEmpty()) {
                        continue;
                    }
                    // Unmatched members take the signature of the first matched member that has one
                    Iterator it7 = matches.values().iterator();
                    Reference2 reference2 = null;
                    while (it7.hasNext()) {
                        // getOrThrow requires every match target to be in membersByName; the
                        // iteration order of matches decides which signature is used.
                        PositionInfo positionInfo = ((EntryRecord) CapacitiesKt.getOrThrow(linkedHashMap5, EntryId.of(((EntryId) it7.next()).value))).page;
                        String candidate = positionInfo != null ? positionInfo.group : null;
                        reference2 = candidate != null ? Reference2.of(candidate) : null;
                        if (reference2 != null) {
                            break;
                        }
                    }
                    String signature = reference2 != null ? reference2.value : null;
                    // When no matched member has a signature, the unmatched entries are placed
                    // like a new group, with a free signature and numbers from 1.
                    if (signature == null) {
                        appendMembers(arrayList3, nextFreeSignature(arrayList3, false), 1);
                        continue;
                    }
                    // New members are numbered after the highest model position under that
                    // signature; for example, positions 1, 2 and 5 give a start of 6.
                    Iterable iterable3 = document2.entries;
                    ArrayList arrayList4 = new ArrayList();
                    for (Object next2 : iterable3) {
                        PositionInfo positionInfo2 = ((EntryRecord) next2).page;
                        String str3 = positionInfo2 != null ? positionInfo2.group : null;
                        if (str3 != null && str3.equals(signature)) {
                            arrayList4.add(next2);
                        }
                    }
                    Iterator it9 = arrayList4.iterator();
                    if (it9.hasNext()) {
                        PositionInfo positionInfo3 = ((EntryRecord) it9.next()).page;
                        // The getClass call is a null check; entries filtered by group always have
                        // a position.
                        positionInfo3.getClass();
                        int i = positionInfo3.number;
                        while (it9.hasNext()) {
                            PositionInfo positionInfo4 = ((EntryRecord) it9.next()).page;
                            positionInfo4.getClass();
                            int i2 = positionInfo4.number;
                            if (i < i2) {
                                i = i2;
                            }
                        }
                        appendMembers(arrayList3, signature, i + 1);
                        continue;
                    }
                    // No model member carries the signature taken from the matched members, so
                    // there is no position to continue from.
                    Logger.throwNoSuchElement();
                    return null;
                }
                case 2:
                    break;
                default:
                    Logger.throwNoWhenBranchMatched();
                    return null;
            }
        }
        // Model members keep their order, each replaced by its merged version when one exists, and
        // pendingMembers follow.
        Iterable iterable4 = document2.entries;
        ArrayList arrayList5 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable4, 10));
        Iterator it10 = iterable4.iterator();
        while (it10.hasNext()) {
            Object next5 = it10.next();
            Object obj5 = linkedHashMap.get(EntryId.of(((EntryRecord) next5).id));
            if (obj5 != null) {
                next5 = (EntryRecord) obj5;
            }
            arrayList5.add(next5);
        }
        List plus2 = CollectionUtils.plus(arrayList5, pendingMembers);
        List list6 = document2.annotationLayers;
        List list7 = document2.setLists;
        // Collects the layer ids referenced by strokes in every annotation set to be written.
        Iterable values = linkedHashMap2.values();
        ArrayList arrayList6 = new ArrayList();
        for (AnnotationSet annotationSet2 : (Iterable<AnnotationSet>) values) {
            Iterable iterable5 = annotationSet2.strokes;
            ArrayList arrayList7 = new ArrayList();
            Iterator it11 = iterable5.iterator();
            while (it11.hasNext()) {
                String str3 = ((InkStroke) it11.next()).layer;
                LayerId layerId = str3 != null ? LayerId.of(str3) : null;
                if (layerId != null) {
                    arrayList7.add(layerId);
                }
            }
            MutableCollectionUtils.addAll(arrayList6, arrayList7);
        }
        Set set4 = CollectionUtils.toSet(arrayList6);
        // Inherited layers are kept only when some stroke refers to them.
        Iterable iterable6 = document.annotationLayers;
        ArrayList arrayList8 = new ArrayList();
        for (Object obj6 : iterable6) {
            if (set4.contains(LayerId.of(((InkLayer) obj6).layerId))) {
                arrayList8.add(obj6);
            }
        }
        // Layers referenced by the annotations that the model does not have yet
        ArrayList arrayList9 = new ArrayList();
        Iterator it12 = arrayList8.iterator();
        nextLayer:
        while (it12.hasNext()) {
            Object next6 = it12.next();
            List list8 = document2.annotationLayers;
            if (list8 == null || !list8.isEmpty()) {
                Iterator it13 = list8.iterator();
                while (it13.hasNext()) {
                    // Layers are compared by layerId only, so a model layer with the same id hides
                    // the inherited one.
                    if (Equality.areEqual(((InkLayer) it13.next()).layerId, ((InkLayer) next6).layerId)) {
                        continue nextLayer;
                    }
                }
            }
            arrayList9.add(next6);
        }
        // Model layers come first, then the newly needed ones.
        ArrayList plus3 = CollectionUtils.plus(list6, arrayList9);
        ArrayList arrayList10 = new ArrayList();
        // Ids of the incoming entries of every group, skipped groups included.
        Iterator it14 = memberGroups.iterator();
        while (it14.hasNext()) {
            Iterable iterable7 = ((IncomingPiece) it14.next()).entries;
            ArrayList arrayList11 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable7, 10));
            Iterator it15 = iterable7.iterator();
            while (it15.hasNext()) {
                arrayList11.add(EntryId.of(((EntryRecord) it15.next()).id));
            }
            MutableCollectionUtils.addAll(arrayList10, arrayList11);
        }
        Set set5 = CollectionUtils.toSet(arrayList10);
        // Inherited set lists that reference an imported member, rewritten to the new member names
        ArrayList arrayList12 = new ArrayList();
        Iterator it16 = document.setLists.iterator();
        while (it16.hasNext()) {
            SetList setList = (SetList) it16.next();
            List list9 = setList.works;
            SetList setList2 = null;
            boolean referencesMember = false;
            // A set list qualifies when at least one of its works is an incoming entry id.
            if (list9 == null || !list9.isEmpty()) {
                Iterator it17 = list9.iterator();
                while (it17.hasNext()) {
                    if (set5.contains(EntryId.of(((WorkEntry) it17.next()).work))) {
                        referencesMember = true;
                        break;
                    }
                }
            }
            if (referencesMember) {
                Iterable iterable8 = setList.works;
                ArrayList arrayList13 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable8, 10));
                boolean allMapped = true;
                Iterator it18 = iterable8.iterator();
                while (it18.hasNext()) {
                    WorkEntry setListEntry = (WorkEntry) it18.next();
                    // Every work must have a name in nameMap, incoming or not, and one missing
                    // name drops the whole set list. Outside ordinal 3 groups, matched entries get
                    // no name in the first pass.
                    EntryId entryId3 = (EntryId) linkedHashMap3.get(EntryId.of(setListEntry.work));
                    String str4 = entryId3 != null ? entryId3.value : null;
                    if (str4 == null) {
                        allMapped = false;
                        break;
                    }
                    arrayList13.add(WorkEntry.copy(setListEntry, str4, null, 6));
                }
                if (allMapped) {
                    setList2 = SetList.copy(setList, null, null, null, null, null, arrayList13, null, 191);
                }
            }
            if (setList2 != null) {
                arrayList12.add(setList2);
            }
        }
        // The map is sized for the rewritten lists with a floor of 16; a later set list with the
        // same id overwrites an earlier one.
        int capacity = CapacitiesKt.mapCapacity(ListUtils.collectionSizeOrDefault(arrayList12, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap6 = new LinkedHashMap(capacity);
        Iterator it19 = arrayList12.iterator();
        while (it19.hasNext()) {
            Object next7 = it19.next();
            linkedHashMap6.put(SetListId.wrap(((SetList) next7).setListId), next7);
        }
        ArrayList arrayList14 = new ArrayList(ListUtils.collectionSizeOrDefault(list7, 10));
        Iterator it20 = list7.iterator();
        while (it20.hasNext()) {
            SetList setList3 = (SetList) it20.next();
            String str5 = setList3.setListId;
            List list10 = setList3.works;
            SetList setList4 = (SetList) linkedHashMap6.get(SetListId.wrap(str5));
            if (setList4 != null) {
                // When a model set list has the same id, the model's playedWith wins unless it is
                // null. Dates are joined, deduplicated and sorted, and tags are joined.
                String str6 = setList3.playedWith;
                if (str6 == null) {
                    str6 = setList4.playedWith;
                }
                List list11 = CollectionUtils.sorted(CollectionUtils.toList(CollectionUtils.toMutableSet(CollectionUtils.plus(setList3.dates, setList4.dates))));
                LinkedHashSet union = SetUtils.union(setList3.tags, setList4.tags);
                // Works are the model's first, then the imported works whose work is not already
                // in the model list.
                Iterable iterable9 = setList4.works;
                ArrayList arrayList15 = new ArrayList();
                Iterator it21 = iterable9.iterator();
                nextEntry:
                while (it21.hasNext()) {
                    Object next8 = it21.next();
                    WorkEntry setListEntry2 = (WorkEntry) next8;
                    if (list10 == null || !list10.isEmpty()) {
                        Iterator it22 = list10.iterator();
                        while (it22.hasNext()) {
                            if (Equality.areEqual(((WorkEntry) it22.next()).work, setListEntry2.work)) {
                                continue nextEntry;
                            }
                        }
                    }
                    arrayList15.add(next8);
                }
                // Unknown fields from both sides are combined.
                setList3 = SetList.copy(setList3, null, null, str6, list11, union, CollectionUtils.plus(list10, arrayList15), CapacitiesKt.mergeNullable(setList4.unknownFields, setList3.unknownFields), 7);
            }
            arrayList14.add(setList3);
        }
        ArrayList arrayList16 = new ArrayList();
        // Imported set lists whose id the model lacks are appended after the model's lists.
        Iterator it23 = linkedHashMap6.values().iterator();
        nextSetList:
        while (it23.hasNext()) {
            Object next9 = it23.next();
            SetList setList5 = (SetList) next9;
            if (list7 == null || !list7.isEmpty()) {
                Iterator it24 = list7.iterator();
                while (it24.hasNext()) {
                    if (((SetList) it24.next()).setListId.equals(setList5.setListId)) {
                        continue nextSetList;
                    }
                }
            }
            arrayList16.add(next9);
        }
        // The result keeps the model's other fields and replaces its members, layers and set
        // lists.
        Document a2 = Document.copy(document2, plus2, 0, plus3, CollectionUtils.plus(arrayList14, arrayList16), 214);
        ArrayList arrayList17 = mappings;
        // Counts are taken over action values, so there is one per group key, not one per member;
        // New and CopyDouble count as added.
        Collection values2 = linkedHashMap4.values();
        int i;
        if (values2 != null && values2.isEmpty()) {
            i = 0;
        } else {
            Iterator it25 = values2.iterator();
            i = 0;
            while (it25.hasNext()) {
                Action action = (Action) it25.next();
                if ((action == Action.New || action == Action.CopyDouble) && ++i < 0) {
                    CollectionUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        Collection values3 = linkedHashMap4.values();
        int i2;
        if (values3 != null && values3.isEmpty()) {
            i2 = 0;
        } else {
            Iterator it26 = values3.iterator();
            i2 = 0;
            while (it26.hasNext()) {
                Action action2 = (Action) it26.next();
                // Add and Join count as joined.
                if ((action2 == Action.Add || action2 == Action.Join) && ++i2 < 0) {
                    CollectionUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        Collection values4 = linkedHashMap4.values();
        int i3;
        if (values4 != null && values4.isEmpty()) {
            i3 = 0;
        } else {
            Iterator it27 = values4.iterator();
            i3 = 0;
            while (it27.hasNext()) {
                // Skip counts as skipped.
                if (((Action) it27.next()) == Action.Skip && ++i3 < 0) {
                    CollectionUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        FolderImportPlan plan = new FolderImportPlan();
        plan.document = a2;
        plan.copies = arrayList17;
        plan.annotations = linkedHashMap2;
        plan.added = i;
        plan.joined = i2;
        plan.skipped = i3;
        // The fence orders the plan's field writes before the plan is returned.
        VarHandle.storeStoreFence();
        return plan;
    }
}
