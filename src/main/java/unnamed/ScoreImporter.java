/*
 * Imports user files into storage as scores or lyrics. Each import opens its source stream through
 * the given task and gets a file name from FileNames.uniqueName, passing the keys of the files
 * already in the target folder. The content and entry details then go to the converter, whose
 * result is returned. MusicXML and song imports first look for entries with the same SHA-256 hash
 * and return those unless the caller skips the check; PDF imports only check the file signature.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ScoreImporter {
    public final DocumentFolder storage;
    public final Clock clock;
    /**
     * Built over the same folder; every successful import ends in its store call.
     */
    public final ItemThumbnailBinding converter;

    /**
     * Every variant value gives the same setup: a clock in the system default zone and a converter
     * over the given folder and metadata store.
     */
    public ScoreImporter(DocumentFolder documentTree, MetadataStore filterFragment, byte variant) {
        switch (variant) {
            case 1: {
                Clock clock = Clock.systemDefaultZone();
                this.storage = documentTree;
                this.clock = clock;
                this.converter = new ItemThumbnailBinding(documentTree, filterFragment);
                return;
            }
            default: {
                Clock clock = Clock.systemDefaultZone();
                this.storage = documentTree;
                this.clock = clock;
                this.converter = new ItemThumbnailBinding(documentTree, filterFragment);
                return;
            }
        }
    }

    /**
     * Returns ProbeUnsupported for oversized or unparseable input, and Identical with the matching
     * entries when z is false and a duplicate exists. Otherwise it returns a Saved that wraps the
     * stored entry and the updated load result.
     */
    public ProbeResult importScore(RunnableTask runnableTask, String str, LoadResult loadResult, boolean z) {
        try {
            byte[] bytes;
            try (InputStream inputStream = (InputStream) runnableTask.invoke()) {
                // Reading one byte past the accepted maximum tells a stream that is too long apart
                // from one exactly at the limit, without reading the whole stream.
                bytes = inputStream.readNBytes(67108865);
            }
            if (bytes.length > 67108864) {
                return ProbeUnsupported.INSTANCE;
            }
            ExportResult exportResult = null;
            try {
                // Data with a zip signature is unpacked as MXL before parsing, and anything else
                // is parsed as plain MusicXML; the detected format later sets the saved extension.
                if (SupportedVersions.hasZipMagic(bytes)) {
                    ScoreFormat scoreFormat = ScoreFormat.MXL;
                    byte[] extracted = MxlReader.unpack(bytes);
                    exportResult = new ExportResult(scoreFormat, MusicXmlParser.parseScore(new ByteArrayInputStream(extracted)));
                } else {
                    ScoreFormat scoreFormat2 = ScoreFormat.MUSICXML;
                    exportResult = new ExportResult(scoreFormat2, MusicXmlParser.parseScore(new ByteArrayInputStream(bytes)));
                }
            } catch (ParseException unused) {
                // unparseable input is reported as unsupported
            }
            if (exportResult == null) {
                return ProbeUnsupported.INSTANCE;
            }
            ScoreFormat scoreFormat3 = (ScoreFormat) exportResult.first;
            RawMetadata rawMetadata = (RawMetadata) exportResult.second;
            if (!z) {
                // The hash covers the raw bytes as read, so the same score in MXL form and plain
                // form counts as two different files.
                ArrayList arrayList = CommonUtils2.findByHash(AppUtils.sha256Hex(new ByteArrayInputStream(bytes)), loadResult.document.entries);
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
                if (arrayList != null) {
                    Identical identical = new Identical();
                    identical.existing = arrayList;
                    // The fence orders the field stores before the result object is returned; the
                    // later fences do the same.
                    VarHandle.storeStoreFence();
                    return identical;
                }
            }
            Clock clock = this.clock;
            Instant now = clock.instant();
            ScoreFile scoreFile = new ScoreFile(scoreFormat3);
            ZoneId zoneId = clock.getZone();
            Iterable names = this.storage.listNames("scores");
            ArrayList arrayList2 = new ArrayList(ListUtils.sizeOrDefault(names, 10));
            for (FileStat fileStat : (Iterable<FileStat>) names) {
                arrayList2.add(CacheKey.forPath(fileStat.path));
            }
            Set extensions = SetHelpers.setOf("musicxml", "xml", "mxl");
            if (scoreFormat3 != ScoreFormat.MUSICXML && scoreFormat3 != ScoreFormat.MXL) {
                ErrorLogUtilsKt.reportError("No MusicXML format: ", scoreFormat3);
                return null;
            }
            // MXL is saved with the extension mxl and everything else with musicxml. The base name
            // comes from str, the three accepted extensions and the current time and zone.
            String fileName = FileNames.uniqueName("scores", FileNames.baseName(str, extensions, now, zoneId), scoreFormat3 == ScoreFormat.MXL ? "mxl" : "musicxml", arrayList2);
            StorageEntry storageEntry = new StorageEntry((byte) 2);
            storageEntry.content = bytes;
            VarHandle.storeStoreFence();
            ImportedEntry exportOptions = new ImportedEntry((byte) 1);
            exportOptions.timestamp = now;
            exportOptions.scoreFile = scoreFile;
            exportOptions.fileName = fileName;
            exportOptions.metadata = rawMetadata;
            VarHandle.storeStoreFence();
            // The converter receives the raw bytes as a StorageEntry and the parsed metadata in
            // the ImportedEntry; its entry and load result are copied into a new Saved.
            Saved outcome = this.converter.store(fileName, storageEntry, loadResult, exportOptions);
            EntryRecord entryRecord = outcome.entry;
            LoadResult loaded = outcome.loaded;
            Saved probeSuccess = new Saved();
            probeSuccess.entry = entryRecord;
            probeSuccess.loaded = loaded;
            VarHandle.storeStoreFence();
            return probeSuccess;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a song sheet (text of the given format), optionally rejects duplicates (IdenticalResult)
     * like importScore, and stores it under a unique name in lyrics, its entry's details read from
     * the text by SongSheetParser.
     */
    public ProbeResult importSong(RunnableTask runnableTask, String str, FormatType format, LoadResult loadResult, boolean z) throws IOException {
        // The whole stream is read into memory; the same bytes are stored as content and decoded
        // as text for the parser below.
        byte[] bytes;
        try (InputStream inputStream = (InputStream) runnableTask.invoke()) {
            bytes = inputStream.readAllBytes();
        }
        if (!z) {
            ArrayList existing = CommonUtils2.findByHash(AppUtils.sha256Hex(new ByteArrayInputStream(bytes)), loadResult.document.entries);
            if (!existing.isEmpty()) {
                IdenticalResult identical = new IdenticalResult();
                identical.existing = existing;
                return identical;
            }
        }
        Instant now = this.clock.instant();
        ArrayList used = new ArrayList();
        for (Object fileStat : this.storage.listNames("lyrics")) {
            used.add(CacheKey.forPath(((FileStat) fileStat).path));
        }
        // ChordPro sources accept five extensions and are saved as cho; every other format accepts
        // md and txt and is saved as md.
        Set extensions = format == FormatType.CHORDPRO ? SetHelpers.setOf("cho", "chordpro", "chopro", "crd", "pro") : SetHelpers.setOf("md", "txt");
        String fileName = FileNames.uniqueName("lyrics", FileNames.baseName(str, extensions, now, this.clock.getZone()), format == FormatType.CHORDPRO ? "cho" : "md", used);
        StorageEntry storageEntry = new StorageEntry((byte) 2);
        storageEntry.content = bytes;
        LyricsFormat lyricsFormat = new LyricsFormat();
        lyricsFormat.format = format;
        SongSheetParser parser = new SongSheetParser();
        parser.createdAt = now;
        parser.sourceKind = lyricsFormat;
        parser.sourceName = fileName;
        parser.format = format;
        // The parser gets the bytes decoded as UTF-8, while the stored content keeps the original
        // bytes.
        parser.text = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        return this.converter.store(fileName, storageEntry, loadResult, parser);
    }

    /**
     * Returns NotPdf unless the stream starts with a PDF signature. Otherwise the content is not
     * read here: the converter gets a TaggedFunction that holds invalidateRef, along with the
     * caller's map as metadata.
     */
    public SaveState importPdf(InvalidateRef invalidateRef, String str, Map map, LoadResult loadResult) throws IOException {
        boolean isPdf;
        // The stream is closed right after the signature check.
        try (InputStream inputStream = (InputStream) invalidateRef.invoke()) {
            isPdf = FileNames.hasPdfSignature(inputStream);
        }
        if (!isPdf) {
            return NotPdf.INSTANCE;
        }
        Clock clock = this.clock;
        Instant now = clock.instant();
        ScoreFormat scoreFormat = ScoreFormat.PDF;
        ScoreFile scoreFile = new ScoreFile(scoreFormat);
        scoreFile.format = scoreFormat;
        ZoneId zoneId = clock.getZone();
        Iterable names = this.storage.listNames("scores");
        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(names, 10));
        for (FileStat fileStat : (Iterable<FileStat>) names) {
            arrayList.add(CacheKey.forPath(fileStat.path));
        }
        String baseName = FileNames.baseName(str, SetHelpers.setOf("pdf"), now, zoneId);
        ScoreFormat scoreFormat2 = ScoreFormat.MUSICXML;
        String fileName = FileNames.uniqueName("scores", baseName, "pdf", arrayList);
        TaggedFunction taggedFunction = new TaggedFunction((byte) 17);
        taggedFunction.target = invalidateRef;
        VarHandle.storeStoreFence();
        ImportedEntry exportOptions = new ImportedEntry((byte) 2);
        exportOptions.timestamp = now;
        exportOptions.scoreFile = scoreFile;
        exportOptions.fileName = fileName;
        exportOptions.metadata = map;
        VarHandle.storeStoreFence();
        Saved outcome = this.converter.store(fileName, taggedFunction, loadResult, exportOptions);
        EntryRecord entryRecord = outcome.entry;
        LoadResult loaded = outcome.loaded;
        Saved saved = new Saved();
        saved.entry = entryRecord;
        saved.loaded = loaded;
        VarHandle.storeStoreFence();
        return saved;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
