/*
 * Suspend lambda holding four view-model load bodies; the byte variant picks one in invokeSuspend.
 * Most bodies find the library folder, load its metadata through MetadataStore, look up the entry
 * by id, and read its file or files. Results and prepared helpers are written onto the view model
 * before the lambda returns. Failures are not thrown to the caller: they come back as an
 * OpenProblem, a failure state or an error state.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The first load of a view model, run on the IO dispatcher by StartCoroutine and
 * DispatchCoroutine; variant picks the body:
 * 0 ThumbnailViewModel: reads the library and lays the piece's pages out as items; returns null,
 *   or the OpenProblem problem that kept it from loading;
 * 1 FileViewModel: the StatusInfo of the library folder (when its metadata file was last written);
 * 2 LyricsViewModel: reads the song sheet and returns the ViewerState that shows it (null when it
 *   can't be read);
 * 3 PdfImportViewModel: copies the PDF (unless a copy is resumed) and returns the PdfImportState
 *   that shows its pages.
 */
public final class LoadBlock extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewModelBase viewModel;
    /**
     * Kept as a byte; the constructor narrows the int it receives.
     */
    public final byte variant;

    public LoadBlock(ViewModelBase viewModel, Continuation<Object> completion, int variant) {
        super(2, completion);
        this.viewModel = viewModel;
        this.variant = (byte) variant;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        // Every start gets a fresh instance with the same view model and variant; the scope value
        // is not kept.
        return new LoadBlock(viewModel, completion, variant);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // A fresh copy is created first and then run, so one LoadBlock can be started more than
        // once.
        return ((LoadBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, it is thrown here before any body runs.
        CoroutineErrors.throwOnFailure(result);
        switch (variant) {
            case 0:
                return loadPages((ThumbnailViewModel) viewModel);
            case 1:
                return folderStatus((FileViewModel) viewModel);
            case 2:
                return loadSongSheet((LyricsViewModel) viewModel);
            // Variant 3, and any variant outside 0..2, runs the PDF body.
            default:
                return openPdf((PdfImportViewModel) viewModel);
        }
    }

    /** The library folder, or null when none is chosen. */
    static DocumentFolder libraryFolder(Application application) {
        Uri folderUri = new FileResolver((Object) application).getFolderUri();
        // No folder URI means no library, and the callers turn that into their own "unavailable"
        // result.
        return folderUri == null ? null : DocumentFolder.fromTreeUri(application, folderUri);
    }

    /** The entry with the given id, or null. */
    static EntryRecord findEntry(Document document, String id) {
        // Linear scan that returns the first entry whose id matches.
        for (Object entry : document.entries) {
            if (((EntryRecord) entry).id.equals(id)) {
                return (EntryRecord) entry;
            }
        }
        return null;
    }

    static OpenProblem loadPages(ThumbnailViewModel viewModel) {
        DocumentFolder folder = libraryFolder(viewModel.application);
        if (folder == null) {
            return OpenProblem.FolderUnavailable;
        }
        LoadResult library;
        MetadataStore store = new MetadataStore(folder);
        try {
            library = store.load();
        } catch (Exception e) {
            // Metadata that cannot be parsed is reported apart from a folder that cannot be read;
            // any other exception counts as FolderUnavailable.
            if (e instanceof MetadataException) {
                return OpenProblem.MetadataUnreadable;
            }
            return OpenProblem.FolderUnavailable;
        }
        EntryRecord entry = findEntry(library.document, viewModel.entry);
        if (entry == null) {
            return OpenProblem.NotFound;
        }
        // A piece spread over several files (page group) shows all of them, in page order.
        List records;
        if (entry.page != null) {
            records = CommonUtils2.itemsInGroup(library.document.entries, entry.page.group);
            // Collections.sort sorts in place, so the list returned for the group must be
            // modifiable.
            Collections.sort(records, Comparator.comparingInt(record -> ((EntryRecord) record).page.number));
        } else {
            records = Collections.singletonList(entry);
        }
        DocumentResolver documents = new DocumentResolver(folder, library.document.entries);
        // These two maps are filled by loadEntryPages, keyed by EntryId, and then read back below.
        LinkedHashMap pagesByEntry = new LinkedHashMap();
        LinkedHashMap urisByEntry = new LinkedHashMap();
        ArrayList items = new ArrayList();
        for (Object element : records) {
            EntryRecord record = (EntryRecord) element;
            EntryRef entryRef = new EntryRef(record.id);
            // Only PDF scores and image files become pages; entries of any other type in the group
            // are skipped.
            if (record.fileType instanceof ScoreFile && ((ScoreFile) record.fileType).format == ScoreFormat.PDF) {
                List pages;
                try {
                    pages = ThumbnailViewModel.loadEntryPages(pagesByEntry, viewModel, urisByEntry, documents, record.id);
                } catch (Exception e) {
                    // An unreadable file of the group leaves its pages out.
                    continue;
                }
                Uri uri = (Uri) urisByEntry.get(EntryId.of(record.id));
                Map crops = record.pageCrops;
                for (int index = 0; index < pages.size(); index++) {
                    // With crops stored, only the pages picked at import (numbered from 1) belong
                    // to the entry.
                    AspectRatio crop = crops == null || crops.isEmpty() ? PdfThumbnails.FULL_RECT : (AspectRatio) crops.get(index + 1);
                    if (crop == null) {
                        continue;
                    }
                    items.add(new PageItem((PixelSize) pages.get(index), new PdfPageSource(crop), new PageRef(record.id, index), entryRef, uri));
                }
            } else if (record.fileType instanceof ImageFormat) {
                Uri uri = documents.getDocumentUri(record.id);
                // With no URI, or a size that cannot be decoded, the image falls back to the
                // default page size.
                PixelSize size = uri != null ? viewModel.decodeSize(uri) : null;
                items.add(new PageItem(size != null ? size : ThumbnailViewModel.DEFAULT_PAGE_SIZE, ImagePageSource.INSTANCE, new PageRef(record.id, 0), entryRef, uri));
            }
        }
        // Reached when every file in the group failed or added no pages.
        if (items.isEmpty()) {
            return OpenProblem.NotFound;
        }
        // A LinkedHashSet removes repeated ids and keeps the order in which they first appear in
        // items.
        java.util.LinkedHashSet entryIds = new java.util.LinkedHashSet();
        for (Object item : items) {
            entryIds.add(EntryId.of(((PageItem) item).entryRef.entryId));
        }
        // The publisher is prepared before items is set, with the same store and library that were
        // just loaded.
        viewModel.publisher.prepare(folder, store, library, entryIds);
        viewModel.items = items;
        return null;
    }

    static StatusInfo folderStatus(FileViewModel viewModel) {
        StatusInfo status = new StatusInfo();
        DocumentFolder folder = libraryFolder(viewModel.application);
        if (folder != null) {
            // Only the first candidate metadata file name is looked up.
            String metadataFile = (String) ((ExportResult) MetadataStore.CANDIDATE_FILES.get(0)).first;
            DocumentEntry file = folder.findChild(folder.root, metadataFile);
            // A lastModified of 0 or less leaves the text unset.
            if (file != null && file.lastModified > 0) {
                // getDateTimeInstance formats the date in the default locale: medium style for the
                // date, short style for the time.
                status.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(file.lastModified));
            }
        }
        return status;
    }

    static ViewerState loadSongSheet(LyricsViewModel viewModel) {
        DocumentFolder folder = libraryFolder(viewModel.application);
        if (folder == null) {
            return problem(OpenProblem.FolderUnavailable);
        }
        try {
            MetadataStore store = new MetadataStore(folder);
            LoadResult library = store.load();
            EntryRecord entry = findEntry(library.document, viewModel.lyricsEntry);
            // An entry that exists but is not a lyrics file is reported as NotFound.
            if (entry == null || !(entry.fileType instanceof LyricsFormat)) {
                return problem(OpenProblem.NotFound);
            }
            // The loader is prepared before the file is read, so it is ready even if reading fails
            // later.
            viewModel.lyricsLoader.prepare(folder, store, library, java.util.Collections.singleton(EntryId.of(viewModel.lyricsEntry)));
            InputStream input = folder.openInputStream(entry.file);
            if (input == null) {
                return problem(OpenProblem.NotFound);
            }
            String text;
            try {
                // The whole file is read into memory and decoded as UTF-8; malformed bytes are
                // replaced rather than thrown.
                text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                // The stream is closed even if reading throws.
                input.close();
            }
            FormatType format = ((LyricsFormat) entry.fileType).format;
            // songKey holds the full raw text of the sheet.
            viewModel.songKey = text;
            viewModel.format = format;
            SpannableStringBuilder shown = viewModel.formatLyrics(text, format);
            // The sheet reads right to left when its first letter is one of a right-to-left script.
            byte firstDirection = text.isEmpty() ? Character.DIRECTIONALITY_UNDEFINED : Character.getDirectionality(text.codePointAt(0));
            // For example, a sheet starting with a Hebrew letter (R) or an Arabic one (AL) is
            // right-to-left. A leading space or digit is not, so the sheet stays left-to-right.
            boolean rightToLeft = firstDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT || firstDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
            return new Showing(shown, rightToLeft, new SelectionUpdate(viewModel.displaySettings.offset, viewModel.displaySettings.scale),
                    viewModel.chordDiagramItems(), null, new ArrayList(), null);
        } catch (java.io.FileNotFoundException e) {
            return problem(OpenProblem.NotFound);
        } catch (Exception e) {
            return problem(OpenProblem.ReadFailed);
        }
    }

    /** What the song sheet screen shows when the sheet could not be opened. */
    static ViewerState problem(OpenProblem problem) {
        ViewerFailed failure = new ViewerFailed();
        failure.problem = problem;
        return failure;
    }

    static PdfImportState openPdf(PdfImportViewModel viewModel) {
        File file = viewModel.pdfFile;
        try {
            // A file already set on the view model means the copy is being resumed, so no new copy
            // is made.
            if (file == null) {
                file = viewModel.copySourceToCache();
                // The copy is stored before the pages are listed, so a listing failure below takes
                // the non-null branch of the error handling.
                viewModel.pdfFile = file;
            }
            List pages = viewModel.resolverHolder.listPages(Uri.fromFile(file));
            // The name held in savedState takes priority over the cached file's name.
            String name = (String) viewModel.savedState.get("name");
            // The crop map starts empty and is sized to the page count.
            return new ImportProgressState(name != null ? name : file.getName(), pages,
                    new AspectRatioMap(new LinkedHashMap(), pages.size()), false, null);
        } catch (Exception e) {
            // No copy: the source could not be read; a copy that does not open is no readable PDF.
            if (file == null) {
                return new PdfLoadErrorState(e instanceof java.io.FileNotFoundException ? PdfErrorKind.NOT_FOUND
                        : e instanceof SecurityException ? PdfErrorKind.NO_ACCESS : PdfErrorKind.IO_ERROR);
            }
            String message = e.getMessage();
            // A message starting with "Password" means PASSWORD_PROTECTED; any other message, or
            // no message, means CORRUPT.
            return new PdfLoadErrorState(message != null && message.startsWith("Password") ? PdfErrorKind.PASSWORD_PROTECTED : PdfErrorKind.CORRUPT);
        }
    }
}
