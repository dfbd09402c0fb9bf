/*
 * A coroutine body in which create builds a fresh task for each start and invokeSuspend does all
 * the work in one pass, with no suspension points. It resolves the library folder, checks that the
 * PDF exists, loads the metadata, lists the existing scores to pick a free name, copies the PDF,
 * and then saves the document with one new entry that carries the picked page crops. Every failure
 * is caught and turned into an error kind instead of being thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Imports the pages picked on the PDF import screen (TaskCoroutine kind 3, on the IO dispatcher):
 * the copy of the PDF is written into the library's scores folder under a free name made from the
 * PDF's name, and a PDF score entry is added whose page crops are the picked pages. Returns null
 * when the piece was saved, else the PdfErrorKind of the failure.
 */
public final class ImportPdfTask extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfImportViewModel viewModel;
    public final File pdf;
    public final ImportProgressState state;
    /** The import screen's button that started the import. */
    public final ImportCallback callback;

    public ImportPdfTask(PdfImportViewModel viewModel, File pdf, ImportProgressState state, ImportCallback callback, Continuation<Object> completion) {
        // Arity 2 matches Function2, whose invoke takes the scope and the completion.
        super(2, completion);
        this.viewModel = viewModel;
        this.pdf = pdf;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new ImportPdfTask(viewModel, pdf, state, callback, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // Each run starts from a new instance made by create, which carries the same captured
        // arguments.
        return ((ImportPdfTask) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in as the resume result is rethrown before any work starts.
        CoroutineErrors.throwOnFailure(result);
        DocumentFolder folder = LoadBlock.libraryFolder(viewModel.application);
        // Without a library folder nothing is read or written.
        if (folder == null) {
            return PdfErrorKind.NO_ACCESS;
        }
        try {
            if (!pdf.exists()) {
                // This check comes before any folder access, so a missing PDF never leads to a
                // write.
                return PdfErrorKind.NOT_FOUND;
            }
            MetadataStore store = new MetadataStore(folder);
            Document document = store.load().document;
            ArrayList used = new ArrayList();
            for (Object stat : folder.listNames("scores")) {
                used.add(CacheKey.forPath(((FileStat) stat).path));
            }
            // The name stored in state, when it is set, takes the place of the file's own name.
            String name = state.fileName != null ? state.fileName : pdf.getName();
            // The extension is stripped regardless of case; for example, "Etude.PDF" gives the
            // title "Etude", while "notes" stays "notes".
            String title = name.toLowerCase().endsWith(".pdf") ? name.substring(0, name.length() - 4) : name;
            String fileName = FileNames.uniqueName("scores", title, "pdf", used);
            // The IOException from the copy is wrapped unchecked, and the catch below unwraps it
            // to find out what kind of failure it was.
            LocationRef writer = output -> {
                try {
                    Files.copy(pdf.toPath(), (OutputStream) output);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return Unit.INSTANCE;
            };
            folder.writeFile(fileName, writer);
            ScoreFile fileType = new ScoreFile(ScoreFormat.PDF);
            // The picked crops are copied into a new LinkedHashMap, which keeps their order and
            // means later changes to the selection do not reach the entry.
            EntryRecord entry = new EntryRecord(EntryId.GENERATOR.generate(), Instant.now(), fileType, fileName, null, title,
                    null, Collections.emptySet(), null, Collections.emptySet(), null, null, null,
                    new ExtraFields(null, null, null, null, null, 63), Collections.emptyList(), null,
                    new LinkedHashMap(state.selection.selected), null, null, null, Collections.emptyMap());
            ArrayList entries = new ArrayList(document.entries);
            entries.add(entry);
            // The mask 254 is the same value as 0xff & ~1 used when a captured page is saved.
            store.save(Document.copy(document, entries, 0, null, null, 254));
            return null;
        } catch (Throwable failure) {
            // Unwrapping lets a missing file inside the writer lambda be reported as NOT_FOUND
            // rather than IO_ERROR.
            Throwable cause = failure instanceof UncheckedIOException ? failure.getCause() : failure;
            if (cause instanceof FileNotFoundException) {
                return PdfErrorKind.NOT_FOUND;
            }
            if (cause instanceof SecurityException) {
                return PdfErrorKind.NO_ACCESS;
            }
            // Any other failure, runtime errors included, is reported as IO_ERROR.
            return PdfErrorKind.IO_ERROR;
        }
    }
}
