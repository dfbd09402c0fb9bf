/*
 * Copies a page image into the library's images folder under a fresh name, then appends a JPG
 * entry for it to the metadata and writes that back through reconcile. The folder listing is taken
 * once, the image is written before the metadata is touched, and a metadata conflict leads to one
 * rebuild from the newer document. A failure after the image is written removes it again, so a
 * failed save leaves no image without an entry. run feeds a stream through a temporary file into
 * the same path. All four fields must be set before either method is called.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What saving captured or imported images into the library works with: the library folder
 * (tree), its metadata store, the clock that dates new entries and the converter that makes the
 * entries' thumbnails. CaptureViewModel makes one for the library folder it was given.
 */
public final class ImportAttempt {
    public DocumentFolder tree;
    public MetadataStore metadata;
    public Clock clock;
    public ItemThumbnailBinding thumbnails;

    /**
     * Saves a captured page (the photo file given) into the library as an image entry: the first
     * page of a new piece (placement EmptyMarker), or the page after the last one of the piece
     * whose page group placement names (NextPage). label names the piece and its file; a blank
     * label gives "capture". Returns the piece as it now stands. Throws when the folder or its
     * metadata can't be read or written; a file written before such a failure is deleted again.
     */
    public final PageInfo savePage(ImageFile page, Placement placement, String label) throws IOException {
        // The label is trimmed and each slash becomes an underscore so it cannot name a subfolder;
        // for example, " Bach/Air " gives the base "Bach_Air", and a null or blank label gives
        // "capture".
        String base = label != null && !label.trim().isEmpty() ? label.trim().replace('/', '_') : "capture";
        ArrayList used = new ArrayList();
        // The existing names in images are collected so uniqueName can pick one that does not
        // clash with them.
        for (Object stat : tree.listNames("images")) {
            used.add(CacheKey.forPath(((FileStat) stat).path));
        }
        final String fileName = FileNames.uniqueName("images", base, "jpg", used);
        final java.io.File photo = page.file;
        // The IOException from the copy is wrapped because invoke cannot throw checked exceptions;
        // it still reaches the caller, unchecked.
        tree.writeFile(fileName, new LocationRef() {
            @Override
            public Object invoke(Object out) {
                try {
                    Files.copy(photo.toPath(), (OutputStream) out);
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                return kotlin.Unit.INSTANCE;
            }
        });
        // Everything from here on can fail after the image exists, which is why the catch below
        // deletes it.
        try {
            LoadResult load = metadata.load();
            // One retry: a conflict means the metadata changed on disk while this page was added,
            // so the page is added again to what is there now.
            for (int attempt = 0; attempt < 2; attempt++) {
                Document document = load.document;
                String group;
                int number;
                if (placement instanceof NextPage) {
                    group = ((NextPage) placement).group;
                    number = 1;
                    for (Object element : document.entries) {
                        PositionInfo position = ((EntryRecord) element).page;
                        // The next page is one past the highest number already in the group; for
                        // example, pages 1 and 3 give 4, and an empty group gives 1.
                        if (position != null && position.group.equals(group) && position.number >= number) {
                            number = position.number + 1;
                        }
                    }
                } else {
                    // A new piece gets a fresh group id and starts at page 1.
                    group = EntryId.GENERATOR.generate();
                    number = 1;
                }
                ImageFormat format = new ImageFormat();
                format.format = ImageFormatType.JPG;
                Instant now = clock.instant();
                // The stored label keeps its slashes, because only the file name had them
                // replaced; a blank label is stored as null.
                EntryRecord entry = new EntryRecord(EntryId.GENERATOR.generate(), now, format, fileName, null,
                        label != null && !label.trim().isEmpty() ? label.trim() : null, null, Collections.emptySet(), null,
                        Collections.emptySet(), null, null, null, new ExtraFields(null, null, null, null, null, 63),
                        Collections.emptyList(), new PositionInfo(group, number), Collections.emptyMap(), null, null, null,
                        Collections.emptyMap());
                // A copy of the entries, so the loaded document stays unchanged when reconcile
                // reports a conflict and the loop starts over.
                List entries = new ArrayList(document.entries);
                entries.add(entry);
                // reconcile gets the earlier load together with the new document, which lets it
                // notice a change on disk in between.
                ReconcileResult result = metadata.reconcile(Document.copy(document, entries, 0, null, null, 0xff & ~1), load);
                if (!(result instanceof Conflict)) {
                    // The returned label is the raw argument, not the trimmed one.
                    return new PageInfo(number, group, label);
                }
                // On a conflict the current document on disk becomes the base for the next
                // attempt, so the page number is worked out again against it.
                load = ((Conflict) result).current;
            }
            // This is reached only when both attempts hit a conflict; the catch then deletes the
            // image.
            throw new IOException("The library's metadata kept changing while " + fileName + " was added");
        } catch (IOException | RuntimeException e) {
            // Removes the copied image so that no file is left without an entry; the original
            // exception is then rethrown.
            tree.deleteFile(fileName);
            throw e;
        }
    }

    /**
     * Saves the page image that open's stream gives (the photo or its cached copy) like savePage:
     * the stream is copied to a temporary file first, which is deleted again afterwards.
     */
    public final PageInfo run(kotlin.jvm.functions.Function0 open, Placement placement, String label) throws IOException {
        // The temporary file is deleted in finally whether savePage succeeds or throws, since
        // savePage has already copied it into the library.
        java.io.File copy = java.io.File.createTempFile("page", ".jpg");
        try {
            // open must return an InputStream; try-with-resources closes it before the save
            // starts.
            try (java.io.InputStream in = (java.io.InputStream) open.invoke()) {
                // REPLACE_EXISTING is needed because createTempFile has already created the empty
                // file.
                Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            ImageFile photo = new ImageFile();
            photo.file = copy;
            return savePage(photo, placement, label);
        } finally {
            copy.delete();
        }
    }
}
