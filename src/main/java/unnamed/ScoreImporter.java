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
    public final DocumentTree storage;
    public final Clock clock;
    public final ItemThumbnailBinding converter;

    public ScoreImporter(DocumentTree documentTree, FilterFragment filterFragment, byte variant) {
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
     * Reads a score, detects compressed or plain MusicXML, optionally rejects duplicates, and
     * stores the score under a unique name in scores. Any throwable is rethrown unchecked.
     */
    public ProbeResult importScore(RunnableTask runnableTask, String str, LoadResult loadResult, boolean z) {
        try {
            byte[] bytes;
            try (InputStream inputStream = (InputStream) runnableTask.run()) {
                // Reads at most 64 MiB plus one byte. The extra byte shows whether the input
                // exceeded 67108864 bytes, and such input is reported as unsupported rather than
                // truncated.
                bytes = inputStream.readNBytes(67108865);
            }
            if (bytes.length > 67108864) {
                return ProbeUnsupported.INSTANCE;
            }
            ExportResult exportResult = null;
            try {
                // A zip signature means MXL, parsed from the first extracted entry. Anything else
                // is parsed as plain MusicXML.
                if (SupportedVersions.hasZipMagic(bytes)) {
                    ScoreFormat scoreFormat = ScoreFormat.MXL;
                    byte[] extracted = ZipExtractor.extractFirst(bytes);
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
            ScoreFormat scoreFormat3 = (ScoreFormat) exportResult.format;
            RawMetadata rawMetadata = (RawMetadata) exportResult.metadata;
            // Setting z skips the duplicate check. Matches are found by a hash of the raw bytes,
            // not of the parsed score.
            if (!z) {
                ArrayList arrayList = DuplicateFinder.findMatches(FLOCalculator.contentHash(new ByteArrayInputStream(bytes)), loadResult.catalog.entries);
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
                if (arrayList != null) {
                    Identical identical = new Identical();
                    identical.files = arrayList;
                    // The fence orders the field writes before the object is published. The same
                    // pattern follows every built result below.
                    VarHandle.storeStoreFence();
                    return identical;
                }
            }
            Clock clock = this.clock;
            // The time and the zone come from the same clock, so the base name and the stored
            // timestamp agree.
            Instant now = clock.instant();
            ScoreFile scoreFile = new ScoreFile(scoreFormat3);
            ZoneId zoneId = clock.getZone();
            Iterable names = this.storage.listNames("scores");
            // Existing names under scores are collected so that uniqueName can avoid them.
            ArrayList arrayList2 = new ArrayList(FragmentX.collectionSizeOrDefault(names, 10));
            for (FileStat fileStat : (Iterable<FileStat>) names) {
                arrayList2.add(CacheKey.forPath(fileStat.path));
            }
            Set extensions = MusicXmlExtensions.extensions;
            if (scoreFormat3 != ScoreFormat.MUSICXML && scoreFormat3 != ScoreFormat.MXL) {
                ErrorLogUtilsKt.reportError("No MusicXML format: ", scoreFormat3);
                return null;
            }
            String fileName = FileNames.uniqueName("scores", FileNames.baseName(str, extensions, now, zoneId), scoreFormat3 == ScoreFormat.MXL ? "mxl" : "musicxml", arrayList2);
            StorageEntry storageEntry = new StorageEntry((byte) 2);
            storageEntry.content = bytes;
            VarHandle.storeStoreFence();
            ExportOptions exportOptions = new ExportOptions((byte) 1);
            exportOptions.timestamp = now;
            exportOptions.scoreFile = scoreFile;
            exportOptions.fileName = fileName;
            exportOptions.metadata = rawMetadata;
            VarHandle.storeStoreFence();
            Outcome outcome = this.converter.store(fileName, storageEntry, loadResult, exportOptions);
            EntryRecord entryRecord = outcome.entry;
            LoadResult loaded = outcome.loaded;
            ProbeSuccess probeSuccess = new ProbeSuccess();
            probeSuccess.entry = entryRecord;
            probeSuccess.loaded = loaded;
            VarHandle.storeStoreFence();
            return probeSuccess;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only the PDF signature is read here, and the stream is closed again. What is stored wraps
     * invalidateRef itself rather than any bytes read.
     */
    public ImportOutcome importPdf(InvalidateRef invalidateRef, String str, Map map, LoadResult loadResult) throws IOException {
        boolean isPdf;
        try (InputStream inputStream = (InputStream) invalidateRef.open()) {
            isPdf = PdfSignature.hasPdfSignature(inputStream);
        }
        if (!isPdf) {
            return NotPdf.INSTANCE;
        }
        Clock clock = this.clock;
        Instant now = clock.instant();
        ScoreFormat scoreFormat = ScoreFormat.PDF;
        ScoreFile scoreFile = new ScoreFile();
        scoreFile.format = scoreFormat;
        ZoneId zoneId = clock.getZone();
        Iterable names = this.storage.listNames("scores");
        ArrayList arrayList = new ArrayList(FragmentX.collectionSizeOrDefault(names, 10));
        for (FileStat fileStat : (Iterable<FileStat>) names) {
            arrayList.add(CacheKey.forPath(fileStat.path));
        }
        String baseName = FileNames.baseName(str, Sets.setOf("pdf"), now, zoneId);
        ScoreFormat scoreFormat2 = ScoreFormat.MUSICXML;
        String fileName = FileNames.uniqueName("scores", baseName, "pdf", arrayList);
        TaggedFunction taggedFunction = new TaggedFunction((byte) 17);
        taggedFunction.target = invalidateRef;
        VarHandle.storeStoreFence();
        ExportOptions exportOptions = new ExportOptions((byte) 2);
        exportOptions.timestamp = now;
        exportOptions.scoreFile = scoreFile;
        exportOptions.fileName = fileName;
        exportOptions.metadata = map;
        VarHandle.storeStoreFence();
        Outcome outcome = this.converter.store(fileName, taggedFunction, loadResult, exportOptions);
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
        // The cast to the type variable is unchecked, so checked exceptions escape without a
        // throws clause.
        throw (T) thrown;
    }
}
