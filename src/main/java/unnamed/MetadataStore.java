/*
 * Keeps a folder's metadata document in a JSON file, with a temporary file and a backup beside it.
 * load reads the main file, or failing that the unfinished save and then the backup, and turns the
 * bytes into a Document through parse. parse migrates old schema versions and keeps parts it
 * cannot read as raw JSON text. reconcile compares the file on disk with the hash recorded when
 * the document was loaded, then saves the local document, merges it with the changed file, or
 * hands back conflicts. save writes the temporary file, checks it and then rotates it into place.
 * load and reconcile hold the shared LOCK, and each LoadResult carries the content hash that the
 * next reconcile compares against.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.CharacterCodingException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MetadataStore {
    /**
     * Name of the main file, tried first by load and the only file that reconcile reads back and
     * compares.
     */
    private static final String METADATA_FILE_NAME = "notenkladde.json";
    /**
     * save writes and verifies this file first; the main file is only touched after that check
     * passes.
     */
    private static final String METADATA_UNFINISHED_SAVE_FILE_NAME = "notenkladde.json.tmp";
    /**
     * Holds the previous main file after a successful save, and is the last file load falls back
     * to.
     */
    private static final String METADATA_BACKUP_FILE_NAME = "notenkladde.json.bak";
    /**
     * Pairs of file name and kind, in the order load tries them: main file, then unfinished save,
     * then backup. A valid main file therefore wins even when the other two are present.
     */
    public static final List CANDIDATE_FILES = CollectionUtilsKt.listOf(new ExportResult[]{new ExportResult(METADATA_FILE_NAME, FileKind.FILE), new ExportResult(METADATA_UNFINISHED_SAVE_FILE_NAME, FileKind.UNFINISHED_SAVE), new ExportResult(METADATA_BACKUP_FILE_NAME, FileKind.BACKUP)});
    /**
     * Comes out as the main file name without its ".json" ending, the prefix that
     * listOtherMetadataFiles matches names against.
     */
    public static final String METADATA_FILE_PREFIX = TextUtilsKt.removeSuffix(METADATA_FILE_NAME, ".json");
    /**
     * Static, so every MetadataStore in the process shares one monitor; load and reconcile,
     * including the save that reconcile runs, never overlap across instances.
     */
    public static final Object LOCK = new Object();
    public final DocumentFolder folder;
    /**
     * Set up by the constructor with the default migrations; parse looks up one migration per
     * schema version in it.
     */
    public final MetadataCodec codec;

    public MetadataStore(DocumentFolder folder) {
        super();
        MetadataCodec codec = new MetadataCodec();
        // The migrations must be in place before the first parse, which walks codec.migrations by
        // version number.
        codec.migrations = MetadataCodec.DEFAULT_MIGRATIONS;
        this.folder = folder;
        this.codec = codec;
    }

    // Lists the other metadata-like JSON files in the folder, sorted by name.
    public final List listOtherMetadataFiles() {
        DocumentFolder folder = this.folder;
        // Lists the names in the root folder ("").
        ReadFileRequest task = new ReadFileRequest((byte) 1);
        task.folder = folder;
        task.filename = "";
        // The listing request yields the names in the folder's root, each checked below.
        Iterable fileNames = (List) folder.execute(task);
        ArrayList matches = new ArrayList<>();
        for (Object element : fileNames) {
            String name = (String) element;
            // Only the exact main file name is left out, and the comparison is case-sensitive. A
            // name that differs only in letter case still goes on to the prefix test.
            if (!Equality.areEqual(name, METADATA_FILE_NAME)) {
                String prefix = MetadataStore.METADATA_FILE_PREFIX;
                // The prefix and the ".json" ending are both matched ignoring case.
                // "notenkladde-copy.json" is listed. "notenkladde.json.bak" and
                // "notenkladde.json.tmp" are not, because they do not end in ".json".
                if (name.regionMatches(true, 0, prefix, 0, prefix.length()) && Strings.endsWith(name, ".json", true)) {
                    matches.add(element);
                }
            }
        }
        // Returns a new list sorted in natural order, so the folder's own listing order does not
        // reach the caller.
        return CollectionUtils.sortedWith(matches, MathUtils.naturalOrder());
    }

    // Parses metadata bytes, migrates them to the current schema version and splits out layers and sets.
    public final Document parse(byte[] bytes) throws MetadataException {
        // Invalid text, invalid JSON or an invalid schemaVersion becomes MetadataException.
        // Entries that fail to parse are kept as raw JSON text in the skipped entries.
        MetadataCodec codec = this.codec;

        String decoded;
        try {
            // Decoding is strict: malformed bytes raise CharacterCodingException instead of being
            // replaced. Turning that into a MetadataException lets load move on to the next
            // candidate file.
            decoded = Strings.decodeUtf8(bytes);
        } catch (CharacterCodingException cause) {
            throw new MetadataException("Metadata file is not UTF-8 text", cause);
        }

        // A leading byte order mark is dropped, so a file saved by an editor that adds one still
        // parses. Only a mark at the very start is removed.
        String text = TextUtilsKt.removePrefix(decoded, "\ufeff");

        JsonElement element;
        try {
            element = JsonParser.DEFAULT.parseToElement(text);
        } catch (kotlinx.serialization.SerializationException cause) {
            throw new MetadataException("Metadata file is not valid JSON", cause);
        }

        JsonMap root;
        if (element instanceof JsonMap) {
            root = (JsonMap) element;
        } else {
            root = null;
        }

        // Any JSON value other than an object, such as an array or a bare number, ends parsing
        // here.
        if (root == null) {
            throw new MetadataException("Metadata file must contain a JSON object", null);
        }

        JsonElement versionElement = (JsonElement) root.get("schemaVersion");
        int version;
        // The labelled block sets version in one of two ways: a missing schemaVersion gives 1, and
        // an integer primitive is taken as it is. Any other value, such as an object, an array or
        // a non-integer string, reaches the throw below.
        label123: {
            if (versionElement != null) {
                JsonPrimitive primitive;
                if (versionElement instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) versionElement;
                } else {
                    primitive = null;
                }

                if (primitive != null) {
                    // A primitive of the ModelSerializer type is treated as absent and falls
                    // through to the exception.
                    if (primitive instanceof ModelSerializer) {
                        primitive = null;
                    }
                    if (primitive != null) {
                        // intOrNull gives null for content that is not an integer, such as "2.5"
                        // or "two". That value then fails as an invalid schema version.
                        Integer asInt = JsonElements.intOrNull(primitive);
                        if (asInt != null) {
                            version = asInt;
                            break label123;
                        }
                    }
                }

                throw new MetadataException("Invalid schema version: " + versionElement, null);
            }

            // A file with no schemaVersion counts as version 1, so it goes through the migration
            // that starts at version 1.
            version = 1;
        }

        // Runs one migration per version, from the file's version up to but not including 2. A
        // version-1 file runs migration 1 once, and a version-0 file runs 0 and then 1. Version 2
        // or any higher value gives an empty range, so no migration runs.
        Iterator versions = MathUtils.until(version, 2).iterator();

        while (versions.hasNext()) {
            int from = ((IntIterator) versions).nextInt();
            // Each step is looked up by the version it starts from. A gap in the map stops parsing
            // through ParseErrors.fail instead of skipping that version.
            Object migration = codec.migrations.get(from);
            if (migration == null) {
                ParseErrors.fail("No migration from schema version " + from);
                return null;
            }
            // Each migration takes and returns the whole root object, and the next step works on
            // that result.
            root = (JsonMap) ((Mapper) migration).apply(root);
        }

        ArrayList entries = new ArrayList<>();
        ArrayList skipped = new ArrayList<>();
        // entries is read only after migration, so a migration may reshape it or move it under
        // this key.
        JsonElement entriesElement = (JsonElement) root.get("entries");
        List entryElements;
        if (entriesElement == null) {
            // A file without entries gives a document with no entries, not an error.
            entryElements = Collections.emptyList();
        } else {
            if (!(entriesElement instanceof JsonList)) {
                throw new MetadataException("'entries' must be an array", null);
            }

            entryElements = (List) entriesElement;
        }

        // Parsed entries keep the file's order. save writes the raw text of failed entries after
        // all parsed ones, so their place in the array moves to the end on the next save.
        for (JsonElement entry : (List<JsonElement>) entryElements) {
            try {
                entries.add(MetadataParser.parseFileMetadata(JsonElements.asObject(entry)));
            } catch (Exception e) {
                skipped.add(entry.toString());
            }
        }

        // readList returns a pair: the parsed layers first, then the leftovers kept as raw text.
        ExportResult layerPair = MetadataCodec.readList(root, "annotationLayers", new PageListFunction((byte) 5));
        List layers = (List) layerPair.first;
        List layerExtras = (List) layerPair.second;
        // Same split for set lists, with their own item parser.
        ExportResult setListPair = MetadataCodec.readList(root, "setLists", new PageListFunction((byte) 6));
        List setLists = (List) setListPair.first;
        List setListExtras = (List) setListPair.second;
        // These two keys are always consumed; the two array keys join them below only when they
        // hold arrays.
        Set known = SetUtils.setOf(new String[]{"schemaVersion", "entries"});
        Iterable arrayKeys = CollectionUtilsKt.listOf(new String[]{"annotationLayers", "setLists"});
        ArrayList presentArrays = new ArrayList<>();

        for (Object key : arrayKeys) {
            // A value under annotationLayers or setLists that is not an array does not count as
            // known. It stays in extraFields and save writes it back unchanged, so it is not lost.
            if (root.get((String) key) instanceof JsonList) {
                presentArrays.add(key);
            }
        }

        LinkedHashSet knownKeys = SetUtils.union(known, presentArrays);
        // Records at least 2, the level migration brings older files up to. A version-1 file gives
        // 2, and a version-5 file keeps 5.
        int schemaVersion = Math.max(version, 2);
        // A copy of the root, so removing the known keys leaves the parsed object alone. The
        // linked map keeps the file's key order for the extra fields.
        LinkedHashMap remaining = new LinkedHashMap<>(root);
        Collection remainingKeys = remaining.keySet();
        remainingKeys.removeAll(knownKeys);
        Map unknownFields = CollectionExtensions.copyOf(remaining);
        Map extraFields = new LinkedHashMap<>(CollectionExtensions.capacityFor(unknownFields.size()));
        for (Map.Entry entry : (Set<Map.Entry>) unknownFields.entrySet()) {
            // Each unknown value is kept as its JSON text. save puts these back at the root
            // through withExtraFields.
            extraFields.put(entry.getKey(), ((JsonElement) entry.getValue()).toString());
        }
        return new Document(entries, schemaVersion, skipped, layers, layerExtras, setLists, setListExtras, extraFields);
    }

    // Loads the document from the folder, falling back to the unfinished save and then the backup
    // when a file cannot be parsed.
    public final LoadResult load() {
        try {
            synchronized (LOCK) {
                // The listing is taken under the lock as well, so it matches the folder at the
                // moment the files are read.
                List otherMetadataFiles = this.listOtherMetadataFiles();
                MetadataException failure = null;
                // A missing file is skipped. A file that exists but fails to parse does not stop
                // the loop; the next candidate is tried.
                for (ExportResult candidate : (List<ExportResult>) CANDIDATE_FILES) {
                    String fileName = (String) candidate.first;
                    FileKind kind = (FileKind) candidate.second;
                    byte[] bytes = this.readFile(fileName);
                    if (bytes == null) {
                        continue;
                    }
                    try {
                        // The hash covers the exact bytes read, before decoding, so reconcile can
                        // compare it with a fresh read of the main file. If the main file is
                        // corrupt and the backup parses, the result has kind BACKUP and the
                        // backup's hash.
                        return new LoadResult(this.parse(bytes), kind, AppUtils.sha256Hex(new ByteArrayInputStream(bytes)), otherMetadataFiles);
                    } catch (MetadataException e) {
                        // The first failure becomes the cause, and later ones are attached to it
                        // as suppressed, so every parse error stays reachable from the final
                        // exception.
                        if (failure != null) {
                            failure.addSuppressed(e);
                            continue;
                        }
                        failure = e;
                    }
                }
                // Reached only when at least one candidate existed and none parsed. A folder
                // holding an unreadable file is therefore not treated as new.
                if (failure != null) {
                    throw new MetadataException("No readable metadata file in the folder", failure);
                }

                // With no candidate file at all, a new Document is returned with FileKind.NEW and
                // a null hash. Because a null hash never matches, a main file that later appears
                // counts as changed in reconcile and goes through the merge.
                return new LoadResult(new Document(null, 255), FileKind.NEW, null, otherMetadataFiles);
            }
        } catch (Throwable thrown) {
            // Any throwable, a MetadataException included, leaves unchanged; sneakyThrow only
            // spares the method a throws clause for checked ones.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a whole file of the folder into memory. It gives null when the open request returns no
     * stream, which load and reconcile treat as the file being absent.
     */
    public final byte[] readFile(String fileName) {
        try {
            DocumentFolder folder = this.folder;
            // Opens the file for reading, or gives null when it is missing.
            ReadFileRequest task = new ReadFileRequest((byte) 4);
            task.folder = folder;
            task.filename = fileName;
            InputStream inputStream = (InputStream) folder.execute(task);
            if (inputStream != null) {
                byte[] bytes;
                try {
                    // The file is read completely before anything parses or hashes it, so both
                    // steps work on the same bytes.
                    bytes = inputStream.readAllBytes();
                } catch (Throwable e) {
                    try {
                        // On a read failure the stream is closed through closeFinally and the
                        // original error is rethrown.
                        throw e;
                    } finally {
                        ThrowableUtil.closeFinally(inputStream, e);
                    }
                }
                // The success path closes the stream too, and the bytes are returned only after
                // close returns; a failing close raises instead.
                inputStream.close();
                return bytes;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Saves the local document; when the file on disk changed since it was loaded, both are merged
    // first and conflicts are returned instead of being saved.
    public final ReconcileResult reconcile(Document local, LoadResult onDisk) {
        synchronized (LOCK) {
            // The main file is read again under the lock, so the check below sees the folder as it
            // is at save time, not at load time.
            byte[] onDiskBytes = this.readFile(METADATA_FILE_NAME);
            String diskHash;
            if (onDiskBytes != null) {
                diskHash = AppUtils.sha256Hex(new ByteArrayInputStream(onDiskBytes));
            } else {
                diskHash = null;
            }
            if (onDiskBytes != null) {
                // contentHash is the hash recorded when onDisk was produced, whether by load, by
                // save or in a previous Conflict.
                String lastSeen = onDisk.contentHash;
                boolean unchanged = false;
                if (diskHash == null) {
                    if (lastSeen == null) {
                        unchanged = true;
                    }
                } else if (lastSeen != null) {
                    // With both hashes present they must match exactly. A null lastSeen, as from a
                    // NEW load, counts as changed when a file exists. A document loaded from the
                    // unfinished save or the backup carries that file's hash, which differs from
                    // the main file's unless the two files are byte-identical, so it usually goes
                    // through the merge.
                    unchanged = diskHash.equals(lastSeen);
                }
                if (!unchanged) {
                    Document external;
                    try {
                        // The changed file is parsed so that three versions can be merged.
                        external = this.parse(onDiskBytes);
                    } catch (MetadataException e) {
                        // A changed main file that no longer parses is overwritten by the local
                        // document; save moves the unreadable version to the backup name.
                        LoadResult saved = this.save(local);
                        KeepResult keep = new KeepResult();
                        keep.loaded = saved;
                        return keep;
                    }

                    // Three-way merge: onDisk.document is the common base, local holds this side's
                    // edits, and external holds the edits made on disk since loading.
                    MergeResult merged = DocumentMerger.merge(onDisk.document, local, external);
                    // On conflicts nothing is written. current describes the file as it is now,
                    // with its hash, so passing it back as onDisk makes the next call treat the
                    // file as unchanged and save the document it is given.
                    if (!merged.conflicts.isEmpty()) {
                        FileKind kind = FileKind.FILE;
                        List otherMetadataFiles = this.listOtherMetadataFiles();
                        LoadResult current = new LoadResult(external, kind, diskHash, otherMetadataFiles);
                        ArrayList conflicts = merged.conflicts;
                        Document mergedDocument = merged.merged;
                        Conflict conflict = new Conflict();
                        conflict.conflicts = conflicts;
                        conflict.provisional = mergedDocument;
                        conflict.current = current;
                        return conflict;
                    }

                    // Without conflicts the merged document is saved, and the result carries the
                    // hash of what was written.
                    LoadResult saved = this.save(merged.merged);
                    MergedLoaded result = new MergedLoaded();
                    result.loaded = saved;
                    return result;
                }
            }

            // Reached when no main file exists or its hash matches the one seen at load time; the
            // local document is written as it is.
            LoadResult saved = this.save(local);
            KeepResult keep = new KeepResult();
            keep.loaded = saved;
            return keep;
        }
    }

    // Serializes the document, verifies the temporary file, moves the current file to the backup
    // and the temporary file into its place.
    public final LoadResult save(Document document) {
        try {
            Iterable entryRecords = document.entries;
            // sizeOrDefault only sets the initial capacity of the list.
            ArrayList entryObjects = new ArrayList<>(ListUtils.sizeOrDefault(entryRecords, 10));
            for (EntryRecord entry : (Iterable<EntryRecord>) entryRecords) {
                Map pageCrops = entry.pageCrops;
                List publications = entry.publications;
                Set tags = entry.tags;
                Set linkedEntries = entry.linkedEntries;
                // Each entry is built as an ordered map: required keys first, then each optional
                // key only when it has a value.
                MapBuilder fields = CollectionExtensions.newBuilder();
                fields.put("id", JsonElements.ofString(entry.id));
                fields.put("createdAt", JsonElements.ofString(entry.createdAt.toString()));
                KeyProvider fileType = entry.fileType;
                // Type name and format both come from the file type's concrete class: ImageFormat
                // gives "image", ScoreFile "score" and LyricsFormat "lyrics". Any other class ends
                // in throwNoWhenBranchMatched.
                boolean isImage = fileType instanceof ImageFormat;
                String typeName;
                if (isImage) {
                    typeName = "image";
                } else if (fileType instanceof ScoreFile) {
                    typeName = "score";
                } else {
                    if (!(fileType instanceof LyricsFormat)) {
                        Logger.throwNoWhenBranchMatched();
                        return null;
                    }
                    typeName = "lyrics";
                }
                fields.put("fileType", JsonElements.ofString(typeName));

                String formatName;
                if (isImage) {
                    formatName = ((ImageFormat) fileType).format.name();
                } else if (fileType instanceof ScoreFile) {
                    formatName = ((ScoreFile) fileType).format.name();
                } else {
                    if (!(fileType instanceof LyricsFormat)) {
                        Logger.throwNoWhenBranchMatched();
                        return null;
                    }
                    formatName = ((LyricsFormat) fileType).format.name();
                }

                // The enum name is lowercased with Locale.ROOT so the output does not depend on
                // the device language. A constant named MUSIC_XML would be written as "music_xml".
                String format = formatName.toLowerCase(Locale.ROOT);
                fields.put("format", JsonElements.ofString(format));
                fields.put("file", JsonElements.ofString(entry.file));
                String author = entry.author;
                if (author != null) {
                    fields.put("author", JsonElements.ofString(author));
                }

                String workTitle = entry.workTitle;
                if (workTitle != null) {
                    fields.put("workTitle", JsonElements.ofString(workTitle));
                }

                DateValue workCreated = entry.workCreated;
                if (workCreated != null) {
                    // Partial dates go through formatPartialDate, the same helper used for
                    // publication dates below.
                    fields.put("workCreated", JsonElements.ofString(MetadataParser.formatPartialDate(workCreated)));
                }

                // An empty set is left out entirely rather than written as an empty array; tags
                // below follow the same rule.
                if (!linkedEntries.isEmpty()) {
                    ArrayList ids = new ArrayList<>(ListUtils.sizeOrDefault(linkedEntries, 10));
                    Iterator iterator = linkedEntries.iterator();
                    while (iterator.hasNext()) {
                        // Only each linked id's value string is written.
                        ids.add(((EntryId) iterator.next()).value);
                    }
                    fields.put("linkedEntries", MetadataParser.toJsonArray(ids));
                }

                String genre = entry.genre;
                if (genre != null) {
                    fields.put("genre", JsonElements.ofString(genre));
                }

                if (!tags.isEmpty()) {
                    ArrayList tagNames = new ArrayList<>(ListUtils.sizeOrDefault(tags, 10));
                    Iterator iterator = tags.iterator();
                    while (iterator.hasNext()) {
                        // Tags are written by name only.
                        tagNames.add(((Contributor) iterator.next()).name);
                    }
                    fields.put("tags", MetadataParser.toJsonArray(tagNames));
                }

                String comments = entry.comments;
                if (comments != null) {
                    fields.put("comments", JsonElements.ofString(comments));
                }

                String license = entry.license;
                if (license != null) {
                    fields.put("license", JsonElements.ofString(license));
                }

                String gemaNumber = entry.gemaNumber;
                if (gemaNumber != null) {
                    fields.put("gemaNumber", JsonElements.ofString(gemaNumber));
                }

                ExtraFields music = entry.music;
                // The music fields are collected on their own and nested under "music" only if the
                // result has content.
                MapBuilder musicFields = CollectionExtensions.newBuilder();
                Collection keys = music.keys;
                List tempi = music.tempi;
                if (!keys.isEmpty()) {
                    musicFields.put("keys", MetadataParser.toJsonArray(keys));
                }

                if (!tempi.isEmpty()) {
                    ArrayList tempoObjects = new ArrayList<>(ListUtils.sizeOrDefault(tempi, 10));
                    for (IndexedLabel tempo : (List<IndexedLabel>) tempi) {
                        MapBuilder tempoFields = CollectionExtensions.newBuilder();
                        // bpm is always written for a tempo; marking only when set.
                        tempoFields.put("bpm", JsonElements.ofNumber(tempo.bpm));
                        String marking = tempo.marking;
                        if (marking != null) {
                            tempoFields.put("marking", JsonElements.ofString(marking));
                        }
                        JsonMap tempoObject = new JsonMap();
                        tempoObject.content = CollectionExtensions.build(tempoFields);
                        tempoObjects.add(tempoObject);
                    }
                    JsonList tempiArray = new JsonList();
                    tempiArray.content = tempoObjects;
                    musicFields.put("tempi", tempiArray);
                }

                Duration lengthPlayed = music.lengthPlayed;
                if (lengthPlayed != null) {
                    // Duration.toString gives the ISO-8601 form, e.g. PT3M30S for three and a half
                    // minutes.
                    musicFields.put("lengthPlayed", JsonElements.ofString(lengthPlayed.toString()));
                }

                TimeSignature timeSignature = music.timeSignature;
                if (timeSignature != null) {
                    // Written as beats, a slash and the beat unit, e.g. 3/4.
                    musicFields.put("timeSignature", JsonElements.ofString(timeSignature.beats + "/" + timeSignature.beatUnit));
                }

                SequenceNumber metronome = music.metronome;
                if (metronome != null) {
                    Map metronomeFields = Collections.singletonMap("bpm", JsonElements.ofNumber(metronome.bpm));
                    JsonMap metronomeObject = new JsonMap();
                    metronomeObject.content = metronomeFields;
                    musicFields.put("metronome", metronomeObject);
                }

                // The music object's extra fields are merged in here, so the emptiness check below
                // counts them too. An entry with only unknown music keys still gets a music
                // object.
                JsonMap musicObject = StringExtensions.withExtraFields(CollectionExtensions.build(musicFields), music.extraFields);
                // With no known fields and no extras, the music key is left out.
                if (musicObject.content.isEmpty()) {
                    musicObject = null;
                }

                if (musicObject != null) {
                    fields.put("music", musicObject);
                }

                if (!publications.isEmpty()) {
                    ArrayList publicationObjects = new ArrayList<>(ListUtils.sizeOrDefault(publications, 10));
                    for (RawCredit publication : (List<RawCredit>) publications) {
                        // A publication object holds only the fields that are set; a publication
                        // with none of them becomes an empty object.
                        MapBuilder publicationFields = CollectionExtensions.newBuilder();
                        String publisher = publication.publisher;
                        if (publisher != null) {
                            publicationFields.put("publisher", JsonElements.ofString(publisher));
                        }

                        String songbook = publication.songbook;
                        if (songbook != null) {
                            publicationFields.put("songbook", JsonElements.ofString(songbook));
                        }

                        String page = publication.page;
                        if (page != null) {
                            publicationFields.put("page", JsonElements.ofString(page));
                        }

                        DateValue published = publication.published;
                        if (published != null) {
                            publicationFields.put("published", JsonElements.ofString(MetadataParser.formatPartialDate(published)));
                        }

                        JsonMap publicationObject = new JsonMap();
                        publicationObject.content = CollectionExtensions.build(publicationFields);
                        publicationObjects.add(publicationObject);
                    }

                    JsonList publicationsArray = new JsonList();
                    publicationsArray.content = publicationObjects;
                    fields.put("publications", publicationsArray);
                }

                PositionInfo page = entry.page;
                if (page != null) {
                    ExportResult[] pagePairs = new ExportResult[2];
                    pagePairs[0] = new ExportResult("group", JsonElements.ofString(page.group));
                    // The page reference is written as its group text and its number.
                    pagePairs[1] = new ExportResult("number", JsonElements.ofNumber(page.number));
                    JsonMap pageObject = new JsonMap();
                    pageObject.content = CollectionExtensions.mapOf(pagePairs);
                    fields.put("page", pageObject);
                }

                if (!pageCrops.isEmpty()) {
                    // Crops are written in the order KindComparator gives for the map entries, not
                    // in the map's own iteration order.
                    Iterable sortedCrops = CollectionUtils.sortedWith(pageCrops.entrySet(), new KindComparator((byte) 2));
                    ArrayList cropObjects = new ArrayList<>(ListUtils.sizeOrDefault(sortedCrops, 10));

                    for (Map.Entry crop : (Iterable<Map.Entry>) sortedCrops) {
                        // Each map key is a page number and each value the crop rectangle; all
                        // four edges are written.
                        int pageNumber = ((Number) crop.getKey()).intValue();
                        AspectRatio rect = (AspectRatio) crop.getValue();
                        ExportResult[] cropPairs = new ExportResult[5];
                        cropPairs[0] = new ExportResult("page", JsonElements.ofNumber(pageNumber));
                        cropPairs[1] = new ExportResult("left", JsonElements.ofNumber(rect.left));
                        cropPairs[2] = new ExportResult("top", JsonElements.ofNumber(rect.top));
                        cropPairs[3] = new ExportResult("right", JsonElements.ofNumber(rect.right));
                        cropPairs[4] = new ExportResult("bottom", JsonElements.ofNumber(rect.bottom));
                        JsonMap cropObject = new JsonMap();
                        cropObject.content = CollectionExtensions.mapOf(cropPairs);
                        cropObjects.add(cropObject);
                    }

                    JsonList cropsArray = new JsonList();
                    cropsArray.content = cropObjects;
                    fields.put("pageCrops", cropsArray);
                }

                FileSignature signature = entry.fileSignature;
                if (signature != null) {
                    ExportResult[] signaturePairs = new ExportResult[3];
                    // All three signature fields are written, with modifiedAt in its toString
                    // form.
                    signaturePairs[0] = new ExportResult("size", JsonElements.ofNumber(signature.size));
                    signaturePairs[1] = new ExportResult("modifiedAt", JsonElements.ofString(signature.modifiedAt.toString()));
                    signaturePairs[2] = new ExportResult("sha256", JsonElements.ofString(signature.sha256));
                    JsonMap signatureObject = new JsonMap();
                    signatureObject.content = CollectionExtensions.mapOf(signaturePairs);
                    fields.put("fileSignature", signatureObject);
                }

                PreviewImage preview = entry.preview;
                if (preview != null) {
                    MapBuilder previewFields = CollectionExtensions.newBuilder();
                    previewFields.put("file", JsonElements.ofString(preview.file));
                    String sourceSha256 = preview.sourceSha256;
                    if (sourceSha256 != null) {
                        previewFields.put("sourceSha256", JsonElements.ofString(sourceSha256));
                    }

                    Number pages = preview.pageCount;
                    if (pages != null) {
                        // The page count is written as an int.
                        previewFields.put("pages", JsonElements.ofNumber(pages.intValue()));
                    }

                    JsonMap previewObject = new JsonMap();
                    previewObject.content = CollectionExtensions.build(previewFields);
                    fields.put("preview", previewObject);
                }

                AnnotationsLink annotations = entry.annotations;
                if (annotations != null) {
                    MapBuilder annotationFields = CollectionExtensions.newBuilder();
                    annotationFields.put("file", JsonElements.ofString(annotations.file));
                    String sourceSha256 = annotations.sourceSha256;
                    if (sourceSha256 != null) {
                        annotationFields.put("sourceSha256", JsonElements.ofString(sourceSha256));
                    }

                    JsonMap annotationObject = new JsonMap();
                    annotationObject.content = CollectionExtensions.build(annotationFields);
                    fields.put("annotations", annotationObject);
                }

                // The entry's leftover fields from the file are merged into the built object, so
                // keys this code does not know survive a save.
                entryObjects.add(StringExtensions.withExtraFields(CollectionExtensions.build(fields), entry.remaining));
            }

            Iterable skippedEntries = document.skippedEntries;
            ArrayList skippedEntryElements = new ArrayList<>(ListUtils.sizeOrDefault(skippedEntries, 10));
            for (String raw : (Iterable<String>) skippedEntries) {
                // Skipped entries are parsed back from their stored text and placed after all
                // built entries.
                skippedEntryElements.add(JsonParser.DEFAULT.parseToElement(raw));
            }
            ArrayList allEntries = CollectionUtils.plus(entryObjects, skippedEntryElements);

            Iterable annotationLayers = document.annotationLayers;
            ArrayList layerObjects = new ArrayList<>(ListUtils.sizeOrDefault(annotationLayers, 10));
            for (InkLayer layer : (Iterable<InkLayer>) annotationLayers) {
                ExportResult[] layerPairs = new ExportResult[3];
                layerPairs[0] = new ExportResult("id", JsonElements.ofString(layer.layerId));
                layerPairs[1] = new ExportResult("name", JsonElements.ofString(layer.layerName));
                // Each layer's color value is written through ColorFormat.toHex.
                layerPairs[2] = new ExportResult("color", JsonElements.ofString(ColorFormat.toHex(layer.colorValue)));
                JsonMap layerObject = new JsonMap();
                layerObject.content = CollectionExtensions.mapOf(layerPairs);
                layerObjects.add(layerObject);
            }
            Iterable skippedLayers = document.skippedAnnotationLayers;
            ArrayList skippedLayerElements = new ArrayList<>(ListUtils.sizeOrDefault(skippedLayers, 10));
            for (String raw : (Iterable<String>) skippedLayers) {
                // Leftover layer items are parsed back from text and follow the built layers, as
                // for entries.
                skippedLayerElements.add(JsonParser.DEFAULT.parseToElement(raw));
            }
            ArrayList allLayers = CollectionUtils.plus(layerObjects, skippedLayerElements);

            Iterable setLists = document.setLists;
            ArrayList setListObjects = new ArrayList<>(ListUtils.sizeOrDefault(setLists, 10));
            for (SetList setList : (Iterable<SetList>) setLists) {
                List works = setList.works;
                Set setListTags = setList.tags;
                List dates = setList.dates;
                MapBuilder setListFields = CollectionExtensions.newBuilder();
                setListFields.put("id", JsonElements.ofString(setList.setListId));
                setListFields.put("name", JsonElements.ofString(setList.name));
                setListFields.put("createdAt", JsonElements.ofString(setList.createdAt.toString()));
                String playedWith = setList.playedWith;
                if (playedWith != null) {
                    setListFields.put("playedWith", JsonElements.ofString(playedWith));
                }

                if (!dates.isEmpty()) {
                    ArrayList dateStrings = new ArrayList<>(ListUtils.sizeOrDefault(dates, 10));
                    Iterator iterator = dates.iterator();
                    while (iterator.hasNext()) {
                        // LocalDate.toString gives the ISO form yyyy-MM-dd.
                        dateStrings.add(((LocalDate) iterator.next()).toString());
                    }
                    setListFields.put("dates", MetadataParser.toJsonArray(dateStrings));
                }

                if (!setListTags.isEmpty()) {
                    ArrayList tagNames = new ArrayList<>(ListUtils.sizeOrDefault(setListTags, 10));
                    Iterator iterator = setListTags.iterator();
                    while (iterator.hasNext()) {
                        tagNames.add(((Contributor) iterator.next()).name);
                    }
                    setListFields.put("tags", MetadataParser.toJsonArray(tagNames));
                }

                if (!works.isEmpty()) {
                    ArrayList workObjects = new ArrayList<>(ListUtils.sizeOrDefault(works, 10));
                    for (WorkEntry work : (List<WorkEntry>) works) {
                        MapBuilder workFields = CollectionExtensions.newBuilder();
                        workFields.put("work", JsonElements.ofString(work.work));
                        String instrument = work.instrument;
                        if (instrument != null) {
                            workFields.put("instrument", JsonElements.ofString(instrument));
                        }
                        // Extra fields of each work item are merged in, so they round-trip with
                        // the set list.
                        workObjects.add(StringExtensions.withExtraFields(CollectionExtensions.build(workFields), work.extraFields));
                    }
                    JsonList worksArray = new JsonList();
                    worksArray.content = workObjects;
                    setListFields.put("works", worksArray);
                }

                // Unknown fields of the set list itself are added last.
                setListObjects.add(StringExtensions.withExtraFields(CollectionExtensions.build(setListFields), setList.unknownFields));
            }
            Iterable skippedSetLists = document.skippedSetLists;
            ArrayList skippedSetListElements = new ArrayList<>(ListUtils.sizeOrDefault(skippedSetLists, 10));
            for (String raw : (Iterable<String>) skippedSetLists) {
                skippedSetListElements.add(JsonParser.DEFAULT.parseToElement(raw));
            }
            ArrayList allSetLists = CollectionUtils.plus(setListObjects, skippedSetListElements);

            MapBuilder rootFields = CollectionExtensions.newBuilder();
            // schemaVersion is never written below 2, even when the document holds a lower value.
            rootFields.put("schemaVersion", JsonElements.ofNumber(Math.max(document.schemaVersion, 2)));
            JsonList entriesArray = new JsonList();
            entriesArray.content = allEntries;
            // entries is written even when empty. The two optional arrays appear only when they
            // have at least one element, counting skipped items.
            rootFields.put("entries", entriesArray);
            if (!allLayers.isEmpty()) {
                JsonList layersArray = new JsonList();
                layersArray.content = allLayers;
                rootFields.put("annotationLayers", layersArray);
            }

            if (!allSetLists.isEmpty()) {
                JsonList setListsArray = new JsonList();
                setListsArray.content = allSetLists;
                rootFields.put("setLists", setListsArray);
            }

            // Root-level unknown fields from parse are merged in last.
            JsonMap rootObject = StringExtensions.withExtraFields(CollectionExtensions.build(rootFields), document.extraFields);
            // These exact UTF-8 bytes are the ones verified and hashed below.
            byte[] bytes = MetadataCodec.JSON.encodeToString(JsonElement.Companion.serializer(), rootObject).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ByteWriter writer = new ByteWriter((byte) 1);
            writer.bytes = bytes;
            DocumentFolder folder = this.folder;
            DocumentFile root = folder.root;
            try {
                // Checked before writing because the folder can disappear between calls. A
                // SecurityException from lost access becomes a FolderException.
                if (!root.exists()) {
                    throw new FolderException("The notenkladde folder is gone: moved, renamed or deleted", null);
                }
                DocumentFile tmpFile = folder.findFile(METADATA_UNFINISHED_SAVE_FILE_NAME);
                // A temporary file left by an earlier interrupted save is reused and overwritten.
                folder.writeDocument(tmpFile == null ? DocumentFolder.createFile(root, METADATA_UNFINISHED_SAVE_FILE_NAME) : tmpFile, METADATA_UNFINISHED_SAVE_FILE_NAME, writer);
            } catch (SecurityException e) {
                throw new FolderException("Access to the notenkladde folder was lost", e);
            }

            // Reads the file back and compares it byte by byte. On a mismatch the main file and
            // the backup are left untouched.
            byte[] written = this.readFile(METADATA_UNFINISHED_SAVE_FILE_NAME);
            if (written == null || !Arrays.equals(written, bytes)) {
                throw new IOException("Verification of notenkladde.json.tmp failed; metadata file left unchanged");
            }

            DocumentFile metadataFile;
            try {
                // Checked again, since the folder can vanish between the write and the renames.
                if (!root.exists()) {
                    throw new FolderException("The notenkladde folder is gone: moved, renamed or deleted", null);
                }
                metadataFile = folder.findFile(METADATA_FILE_NAME);
            } catch (SecurityException e) {
                throw new FolderException("Access to the notenkladde folder was lost", e);
            }

            // With no main file, as on a first save, there is nothing to move to the backup.
            if (metadataFile != null) {
                // Deletes the previous backup, so the main file can take its name.
                ReadFileRequest task = new ReadFileRequest((byte) 3);
                task.folder = folder;
                task.filename = METADATA_BACKUP_FILE_NAME;
                folder.execute(task);
                // Moves the current main file to the backup name, freeing the main name for the
                // temporary file.
                FolderRenameTask toBackup = new FolderRenameTask((byte) 1);
                toBackup.folder = folder;
                toBackup.newName = METADATA_BACKUP_FILE_NAME;
                toBackup.oldName = METADATA_FILE_NAME;
                folder.execute(toBackup);
            }

            // The verified temporary file becomes the main file. If the process stops between the
            // two renames, the main name is missing, and load then finds the unfinished save next
            // in CANDIDATE_FILES.
            FolderRenameTask toMetadataFile = new FolderRenameTask((byte) 1);
            toMetadataFile.folder = folder;
            toMetadataFile.newName = METADATA_FILE_NAME;
            toMetadataFile.oldName = METADATA_UNFINISHED_SAVE_FILE_NAME;
            folder.execute(toMetadataFile);
            FileKind kind = FileKind.FILE;
            // Hashes the same bytes that a later read of the main file returns once the renames
            // are done, so the next reconcile sees this save as unchanged.
            String contentHash = AppUtils.sha256Hex(new ByteArrayInputStream(bytes));
            // The listing is taken after the renames, so it reflects the folder as this save
            // leaves it.
            List otherMetadataFiles = this.listOtherMetadataFiles();
            return new LoadResult(document, kind, contentHash, otherMetadataFiles);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable pass as unchecked. The method always throws;
        // its RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
