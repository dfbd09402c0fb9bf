/*
 * Follows the suspend-lambda shape: invoke makes a fresh copy bound to the caller's continuation
 * and runs invokeSuspend, which does all its work without suspending. Each item goes either to a
 * PDF source or through importPiece, and the outcomes are then wrapped.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The import run by BatchUpdateCoroutine on the IO dispatcher: imports each picked or dropped
 * file (items, content Uris) into the library folder (folder, the chosen document tree), and
 * returns the outcome as a ResultValue. A MusicXML score or a ChordPro or text song sheet becomes
 * a piece (ScoreImporter): Saved with its entry, or, when the library holds the same file already
 * and asFolder (the user's confirmation) is not set, a ParsedItem naming the piece it duplicates;
 * a file that can't be read as its kind, or a file of any other kind, becomes an ErrorItem
 * (Unsupported). One item gives its outcome directly unless asFolder is set; several, or
 * asFolder, give an ImportFolder.
 */
public final class UpdateBlock extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final ScanViewModel viewModel;
    public final Uri folder;
    public final List<?> items;
    public final boolean asFolder;

    public UpdateBlock(Continuation<Object> completion, ScanViewModel viewModel, Uri folder, List<?> items, boolean asFolder) {
        super(2, completion);
        this.viewModel = viewModel;
        this.folder = folder;
        this.items = items;
        this.asFolder = asFolder;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new UpdateBlock(completion, viewModel, folder, items, asFolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // The scope is handed to create but not kept, and the body runs with Unit as its resume
        // value.
        return ((UpdateBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before any file is touched.
        CoroutineErrors.throwOnFailure(result);
        ArrayList<ImportEntry> entries = new ArrayList<>();
        for (Object item : items) {
            // Each item must be a Uri. Anything else fails the cast and aborts the whole import.
            Uri source = (Uri) item;
            ImportEntry entry = new ImportEntry();
            entry.name = viewModel.getDisplayName(source);
            // A PDF goes to the PDF import screen, which reads its pages from the source itself.
            entry.item = isPdf(source, entry.name) ? pdfSource(source) : importPiece(source, entry.name);
            entries.add(entry);
        }
        // Entries keep the order of items. An empty items list yields an empty ImportFolder.
        if (entries.size() == 1 && !asFolder) {
            return entries.get(0).item;
        }
        return new ImportFolder(entries);
    }

    /** Imports source, a file named name, as a piece when it is a score or a song sheet, else as one that can't be imported; its outcome. */
    private ResultValue importPiece(Uri source, String name) {
        // The extension is the text after the last dot, lower-cased: "Song.CHO" gives "cho"
        // (CHORDPRO). A name without a dot yields the whole name, so "README" becomes "readme" and
        // matches no set. A null name gives "" and so Unsupported.
        String extension = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        boolean score = SetHelpers.setOf("musicxml", "xml", "mxl").contains(extension);
        FormatType song = SetHelpers.setOf("cho", "chordpro", "chopro", "crd", "pro").contains(extension) ? FormatType.CHORDPRO
                : SetHelpers.setOf("md", "txt").contains(extension) ? FormatType.MARKDOWN : null;
        if (!score && song == null) {
            return failed(ErrorKind.Unsupported);
        }
        // Bundles the content resolver and the source for the importer.
        RunnableTask open = new RunnableTask((byte) 3);
        open.target = viewModel.application.getContentResolver();
        open.value = source;
        try {
            DocumentFolder library = DocumentFolder.fromTreeUri(viewModel.application, folder);
            MetadataStore store = new MetadataStore(library);
            ScoreImporter importer = new ScoreImporter(library, store, (byte) 1);
            // store.load() runs as an argument, so the importer compares against the library's
            // metadata as read now. asFolder is passed on as the duplicate confirmation.
            ProbeResult result = score ? importer.importScore(open, name, store.load(), asFolder) : importer.importSong(open, name, song, store.load(), asFolder);
            if (result instanceof Saved) {
                return (Saved) result;
            }
            // Only Identical and IdenticalResult carry existing entries. Any other non-Saved
            // result is reported as Unsupported.
            java.util.ArrayList existing = result instanceof Identical ? ((Identical) result).existing
                    : result instanceof IdenticalResult ? ((IdenticalResult) result).existing : null;
            if (existing == null) {
                return failed(ErrorKind.Unsupported);
            }
            // The first existing entry names the duplicate. An empty list throws inside the try
            // and ends as NotSaved.
            EntryRecord same = (EntryRecord) existing.get(0);
            ParsedItem duplicate = new ParsedItem();
            duplicate.uri = source.toString();
            duplicate.name = same.workTitle != null ? same.workTitle : same.file;
            return duplicate;
        } catch (Exception e) {
            return failed(ErrorKind.NotSaved);
        }
    }

    private boolean isPdf(Uri source, String name) {
        // The MIME type is checked first. A null type fails equals, and then only the name
        // decides, so a null name with no PDF type is not a PDF.
        return "application/pdf".equals(viewModel.application.getContentResolver().getType(source))
                || (name != null && name.toLowerCase(java.util.Locale.ROOT).endsWith(".pdf"));
    }

    private static UriItem pdfSource(Uri source) {
        UriItem item = new UriItem();
        item.uri = source.toString();
        return item;
    }

    private static ErrorItem failed(ErrorKind reason) {
        ErrorItem error = new ErrorItem();
        error.reason = reason;
        return error;
    }
}
