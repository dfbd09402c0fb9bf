package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Reads and writes the files of the `notenkladde` document folder through
 * the document provider.
 */
public final class DocumentFolder
{
	public ContentResolver resolver;
	public DocumentFile root;

	/**
	 * The lock of the folder's files: the same object as MetadataStore.LOCK, so that folder and
	 * metadata file work exclude each other.
	 */
	public static final Object LOCK = MetadataStore.LOCK;

	/** Makes folders for tree uris; see Factory. */
	public static final Factory Companion = new Factory();

	/** Makes a DocumentFolder for the folder a tree uri grants. */
	public static final class Factory {
		public final DocumentFolder fromTreeUri(Context context, Uri treeUri) {
			DocumentFolder folder = new DocumentFolder();
			folder.resolver = context.getContentResolver();
			folder.root = DocumentFile.fromTreeUri(context, treeUri);
			return folder;
		}
	}

	/** See Factory.fromTreeUri. */
	public static DocumentFolder fromTreeUri(Context context, Uri treeUri) {
		return Companion.fromTreeUri(context, treeUri);
	}

	/**
	 * Every file below the folder at prefix ("scores"), with paths like "scores/a.pdf"; empty
	 * when that folder is missing.
	 */
	public final List findFiles(String prefix) {
		ItemBuffer files = SharedHelpers.createList();
		DocumentFile folder = ReadFileRequest.findFolder(this, prefix);
		if (folder != null) {
			collectFiles(files, folder, prefix);
		}
		return SharedHelpers.buildList(files);
	}

	/**
	 * Truncates the document, lets [fn] write its content and syncs it to
	 * disk before closing.
	 */
	public final void writeDocument(DocumentFile documentFile, String filename, LocationRef fn) throws IOException {
		// Mode "wt" truncates an existing document, so a shorter write leaves no stale bytes from
		// the old content at its end.
		ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(documentFile.b, "wt");
		if (fileDescriptor == null) throw new IOException(CommonUtils.concat("Cannot open ", filename, " for writing"));

		ParcelFileDescriptor.AutoCloseOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor);
		try {
			fn.invoke(out);
			out.flush();
			// The content is synced to the device before closing, so a successful return means the
			// data reached storage, not just a buffer.
			out.getFD().sync();
		} catch (Throwable th) {
			try {
				throw th;
			} finally {
				ThrowableUtil.closeFinally(out, th);
			}
		}
		// The normal path closes only after flush and sync have both succeeded.
		out.close();
	}

	/** writeDocument for a writer given as a plain one-argument function. */
	public final void writeDocument(DocumentFile documentFile, String filename, Mapper fn) throws IOException {
		writeDocument(documentFile, filename, (LocationRef) fn::invoke);
	}

	/**
	 * Creates the file [filename] in the parent folder. When the provider
	 * names the new file differently, it is renamed; if that fails, the file
	 * is deleted again and an [IOException] is thrown.
	 */
	public static DocumentFile createFile(DocumentFile parent, String filename) throws IOException {
		Uri createdDoc = null;
		try {
			createdDoc = DocumentsContract.createDocument(
				parent.a.getContentResolver(),
				parent.b,
				"application/octet-stream",
				filename);
		} catch (Exception exception) {}
		DocumentFile createdFile = (createdDoc == null) ? null : new DocumentFile(parent.a, createdDoc);
		if (createdFile == null) throw new IOException(CommonUtils.concat("Creating ", filename, " failed"));
		// Providers may change the requested name, for example to avoid a clash; only an exact
		// match is returned as is.
		if (Equality.areEqual(createdFile.c(), filename)) return createdFile;
		try {
			Uri renamedDoc = DocumentsContract.renameDocument(
				createdFile.a.getContentResolver(),
				createdFile.b,
				filename);
			if (renamedDoc != null) {
				createdFile.b = renamedDoc;
				return createdFile;
			}
		} catch (Exception runtime) {}
		createdFile.a();
		throw new IOException("Creating " + filename + " failed: provider named it " + createdFile.c());
	}

	/** Columns read for each child of a tree folder. */
	public static final String[] DOCUMENT_PROJECTION = new String[] {
		"document_id",
		"_display_name",
		"mime_type",
		"_size",
		"last_modified"
	};

	/**
	 * Returns the entry of [parentFile] whose normalized name is [child], or
	 * null if absent.
	 */
	public final DocumentEntry findChild(DocumentFile parentFile, String child) {
		// The entry name is normalized before comparing, so [child] must already be in normalized
		// form; the first match wins.
		for (DocumentEntry entry : listChildren(parentFile))
			if (MathsKt.normalize(entry.name).equals(child)) return entry;
		return null;
	}

	/**
	 * Lists the children of [folder] with name, type, size and date.
	 */
	public final AbstractList<DocumentEntry> listChildren(DocumentFile folder) {
		try {
			Context context = folder.a;
			ContentResolver resolver = context.getContentResolver();
			Uri parentUri = folder.b;
			Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
				parentUri, DocumentsContract.getDocumentId(parentUri));
			ArrayList<Uri> childrenUris = new ArrayList();
			Cursor cursor = null;
			try {
				try {
					// This first pass only collects child ids; a failed query is logged and yields
					// an empty list instead of an exception.
					cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
					while (cursor.moveToNext()) {
						Uri documentUri = DocumentsContract.
							buildDocumentUriUsingTree(folder.b, cursor.getString(0));
						childrenUris.add(documentUri);
					}
				} catch (Exception exception) {
					Log.w("DocumentFile", "Failed query: " + exception);
				} finally { if (cursor != null) CommonUtils.closeQuietly(cursor); }
			} catch (RuntimeException | Error errors) { throw errors; } catch (Exception e) {}
			Uri[] uris = (Uri[]) childrenUris.toArray(new Uri[0]);

			DocumentFile[] children = new DocumentFile[uris.length];
			for (int index = 0; index < uris.length; index++) {
				children[index] = new DocumentFile(context, uris[index]);
			}
			// Without a tree Uri, each child's size and date cost separate queries; children
			// without a name are left out.
			if (!DocumentsContract.isTreeUri(folder.b)) {
				ArrayList listChildren = new ArrayList();
				for (DocumentFile document : children) {
					String documentName = document.c();
					Context documentContext = document.a;
					DocumentEntry entry = documentName != null ? new DocumentEntry(document, documentName, document.d(), DocumentQueries.queryLong(documentContext, document.b, "_size"), DocumentQueries.queryLong(documentContext, document.b, "last_modified")) : null;
					if (entry != null) listChildren.add(entry);
				}
				return listChildren;
			} else {
				// Tree Uri: read name, type, size and date of all children with one query.
				int coercedCapacity = MapSizing.mapCapacity(children.length);
				if (coercedCapacity < 16)
					coercedCapacity = 16;
				LinkedHashMap documentsByUri = new LinkedHashMap(coercedCapacity);

				// Put the DocumentFiles in a Map by their Uri.
				for (DocumentFile document2 : children) {
					DocumentFile mapPair = document2;
					Uri uri = mapPair.b;
					DocumentFile mapPair2 = document2;
					documentsByUri.put(uri, mapPair2);
				}

				// Query the metadata of the children and match the rows to the DocumentFiles:
				Uri parentUri2 = folder.b;
				Uri childrenUri2 = DocumentsContract.buildChildDocumentsUriUsingTree(
					parentUri2, DocumentsContract.getDocumentId(parentUri2));
				// This second query returns all metadata columns in one pass; the column indexes
				// below follow DOCUMENT_PROJECTION.
				Cursor cursor2 = this.resolver.query(childrenUri2, DOCUMENT_PROJECTION, null, null, null);
				ItemBuffer entries;
				if (cursor2 == null) {
					// A null cursor means the folder cannot be listed, which unlike the first pass
					// raises an IOException.
					throw new IOException("Cannot list " + folder.b);
				} else {
					try {
						ItemBuffer builder = SharedHelpers.createList();
						while (cursor2.moveToNext()) {
							Uri document3 = DocumentsContract.
								buildDocumentUriUsingTree(folder.b, cursor2.getString(0));

							DocumentEntry entry = null;
							// Only rows whose Uri was seen in the first pass become entries, so
							// both queries must agree on the children.
							DocumentFile file = (DocumentFile) documentsByUri.get(document3);
							if (file == null) {
								// rows that are not among the listed children are skipped
							} else {
								String name = cursor2.getString(1);
								if (name == null) {
									// rows without a display name are skipped
								} else {
									String type = cursor2.getString(2);
									boolean isDirectory = Equality.areEqual(type, "vnd.android.document/directory");
									long size = cursor2.getLong(3);
									long lastModified = cursor2.getLong(4);
									entry = new DocumentEntry(file, name, isDirectory, size, lastModified);
								}
							}

							if (entry != null) builder.add(entry);
						}
						entries = SharedHelpers.buildList(builder);
					} catch (Throwable thrown) {
						try {
							throw thrown;
						} finally {
							ThrowableUtil.closeFinally(cursor2, thrown);
						}
					}
					cursor2.close();
					return entries;
				}
			}
		} catch (Throwable undeclared) {
			// Checked exceptions such as the IOException above leave this method undeclared.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Adds a [FileRecord] for every file below [folder] to [files],
	 * recursing into directories; names are prefixed with [prefix].
	 */
	public final void collectFiles(ItemBuffer files, DocumentFile folder, String prefix) {
		for (DocumentEntry entry : listChildren(folder)) {
			// Each level adds "/" before the name, so an empty prefix yields paths starting with a
			// slash before normalizing.
			String filename = prefix + "/" + entry.name;
			if (entry.isDirectory) collectFiles(files, (DocumentFile) entry.file, filename);
			else {
				String normal = ThrowableUtil.normalizeFilename(filename);
				long length = entry.size;
				// The provider's last_modified is taken as milliseconds since the epoch.
				Instant modified = Instant.ofEpochMilli(entry.lastModified);
				FileRecord next = new FileRecord();
				next.name = normal;
				next.length = length;
				next.lastModified = modified;
				VarHandle.storeStoreFence();
				files.add(next);
			}
		}
	}

	/**
	 * Returns the [Uri] for [filename].
	 */
	public final Uri getDocumentUri(final String filename) {
		// Rejects a null name right away rather than inside the request.
		filename.getClass();
		ReadFileRequest readFileRequest = new ReadFileRequest((byte)0);
		readFileRequest.folder = this;
		readFileRequest.filename = filename;
		VarHandle.storeStoreFence();
		return (Uri) execute(readFileRequest);
	}

	/**
	 * Writes [filename] with [writeFile].
	 */
	public final void writeFile(final String filename, LocationRef writeFile) {
		WriteFileRequest writeFileRequest = new WriteFileRequest((byte)0);
		writeFileRequest.filename = filename;
		writeFileRequest.folder = this;
		writeFileRequest.writer = writeFile;
		VarHandle.storeStoreFence();
		execute(writeFileRequest);
	}

	/**
	 * Deletes the file at [filename].
	 */
	public final void deleteFile(final String filename) {
		filename.getClass();
		ReadFileRequest readFileRequest = new ReadFileRequest((byte)3);
		readFileRequest.folder = this;
		readFileRequest.filename = filename;
		VarHandle.storeStoreFence();
		execute(readFileRequest);
	}

	/**
	 * Looks for the top-level [child] file in the `root` folder and returns
	 * its [DocumentFile], or null if not present.
	 */
	public final DocumentFile findFile(String child) {
		Iterable<DocumentEntry> children = listChildren(root);
		DocumentEntry entry = null;
		for (DocumentEntry entry0 : children) {
			if (entry0.name.equals(child)) {
				entry  = entry0;
				break;
			}
		}
		return entry != null ? entry.file : null;
	}

	/**
	 * Lists [directory] as [FileStat]s: path below the root, size, last modified.
	 */
	public final List listNames(final String directory) {
		directory.getClass();
		return (List) execute(() -> {
			ArrayList stats = new ArrayList();
			DocumentFile folder = ReadFileRequest.findFolder(this, directory);
			for (DocumentEntry entry : folder != null ? listChildren(folder) : new ArrayList<DocumentEntry>()) {
				FileStat stat = new FileStat();
				stat.path = directory.isEmpty() ? entry.name : directory + "/" + entry.name;
				stat.size = entry.size;
				stat.modifiedAt = Instant.ofEpochMilli(entry.lastModified);
				stats.add(stat);
			}
			return stats;
		});
	}

	/**
	 * Opens [filename] for reading.
	 */
	public final InputStream openInputStream(final String filename) {
		filename.getClass();
		ReadFileRequest readFileRequest = new ReadFileRequest((byte)4);
		readFileRequest.folder = this;
		readFileRequest.filename = filename;
		VarHandle.storeStoreFence();
		return (InputStream) execute(readFileRequest);
	}

	/**
	 * Runs [command] if the root folder is still there; a missing folder or a
	 * lost permission becomes a [FolderException].
	 */
	public final Object execute(Function0 command) {
		try {
			try {
				// The root is checked on every call, so a moved or deleted folder is reported
				// before the command touches it.
				if (root.d()) return command.invoke();
				else throw new FolderException("The notenkladde folder is gone: moved, renamed or deleted", null);
			} catch (SecurityException exception) {
				throw new FolderException("Access to the notenkladde folder was lost", exception);
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Walks [path] folder by folder from `root` and returns the entry of the
	 * file at its end, or null if a folder or the file is missing or the last
	 * element is a directory.
	 */
	public final DocumentEntry resolvePath(final String path) {
		// All elements but the last must be folders; the last must be a file. For "a/b/c.txt", a
		// and b are walked and c.txt is looked up in b.
		List<String> elements = TextUtilsKt.split(path, new char[]{'/'}, 6);
	   	Iterable<String> parentElements = ListUtils.withoutLast(elements);
	   	DocumentFile parentFolder = root;
		DocumentEntry fileMetadata;
	   	Iterator iterator = parentElements.iterator();

		while(true) {
			String element;
			do {
				if (!iterator.hasNext()) {
					DocumentFile parent = parentFolder;
					if (parent != null) {
						String subfile = (String) ListUtils.last(elements);
						fileMetadata = this.findChild(parent, subfile);
						if (fileMetadata != null && !fileMetadata.isDirectory) return fileMetadata;
						else return null;
					} else return null;
				}

				element = (String)iterator.next();
			} while(parentFolder == null);

			DocumentEntry subfolder = this.findChild(parentFolder, element);
			if (subfolder != null && subfolder.isDirectory) {
				parentFolder = subfolder.file;
			} else {
				parentFolder = null;
			}
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
