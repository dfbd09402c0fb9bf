/*
 * Stores annotation sets as JSON in a DocumentFolder, one file per chart path, with a second file
 * carrying the .new suffix as a fallback. saveAnnotations writes and reads back the fallback
 * before replacing the main file. loadAnnotations tries the main file first and then the fallback,
 * so a save interrupted between the two steps still leaves a complete copy. Checked I/O failures
 * are thrown unchecked through rethrowUnchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import java.nio.charset.StandardCharsets;
import kotlin.io.ByteStreamsKt;

/** Reads and writes annotation JSON for a chart path, writing a verified backup copy first. */
public final class DocumentSource {
	public DocumentFolder storage;
	public static final Object LOCK = new Object();

	public DocumentSource(DocumentFolder rootFolder) {
		super();
		Object serializer = StrokesJson.annotationSerializer;
		if(rootFolder == null) {
			throw new NullPointerException("storage is null");
		} else {
			this.storage = rootFolder;
		}
	}

	public DocumentSource() {
	}

	public AnnotationSet loadAnnotations(String chartPath) {
		if(chartPath == null) {
			throw new NullPointerException("chartPath is null");
		}
		try {
			// Example: chart path "scores/a.pdf" becomes "annotations/scores_a.pdf.json" before
			// validateNotePath checks it.
			String jsonPath = ThrowableUtil.validateNotePath("annotations/" + chartPath.replace('/', '_') + ".json");
			AnnotationFormatException failure = null;

			// The first candidate that exists and parses is returned, so a broken main file falls
			// back to the backup. Missing files are skipped. If neither file parses, the first
			// error is thrown with later ones attached as suppressed.
			for(PeriodArray candidate : (List<PeriodArray>) ListUtils.listOf(new PeriodArray[]{PeriodArray.of(jsonPath), PeriodArray.of(toBackupKey(jsonPath))})) {
				InputStream stream = this.storage.openInputStream(candidate.path);
				if(stream != null) {
					byte[] content;
					try {
						content = ByteStreamsKt.readBytes(stream);
					} catch (Throwable e) {
						// Closes the stream with the read failure attached, then rethrows the
						// failure.
						ThrowableUtil.closeFinally(stream, e);
						throw e;
					}
					stream.close();
					try {
						return StrokesJson.parse(content);
					} catch (AnnotationFormatException e) {
						// Keep the first parse failure and attach later ones to it.
						if(failure != null) {
							Equality.addSuppressed(failure, e);
							continue;
						}
						failure = e;
					}
				}
			}

			if(failure != null) {
				throw failure;
			}
			// When neither path has a file, the result is an empty set rather than an error.
			return new AnnotationSet();
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public void saveAnnotations(String chartPath, AnnotationSet annotations) {
		if(chartPath == null) {
			throw new NullPointerException("chartPath is null");
		} else if(annotations == null) {
			throw new NullPointerException("annotations is null");
		} else {
			// LOCK is static, so saves from every instance run one after another.
			synchronized(LOCK) {
				String jsonPath = ThrowableUtil.validateNotePath("annotations/" + chartPath.replace('/', '_') + ".json");
				String bakPath = toBackupKey(jsonPath);
				Charset utf8 = StandardCharsets.UTF_8;
				byte[] content = StrokesJson.serialize(annotations).getBytes(utf8);
				// The order matters: the verified backup exists for the whole time the main file
				// is deleted and rewritten, and it is removed only after the main file verifies.
				this.storage.deleteFile(bakPath);
				this.writeAndVerify(bakPath, content);
				this.storage.deleteFile(jsonPath);
				this.writeAndVerify(jsonPath, content);
				this.storage.deleteFile(bakPath);
			}
		}
	}

	public void writeAndVerify(String path, byte[] bytes) {
		try {
			StorageEntry entry = new StorageEntry((byte) 0);
			entry.data = bytes;
			// Orders the write of entry.data before the entry is handed to writeFile.
			VarHandle.storeStoreFence();
			this.storage.writeFile(path, entry);
			InputStream stream = this.storage.openInputStream(path);
			byte[] read = null;
			if(stream != null) {
				byte[] content;
				try {
					content = ByteStreamsKt.readBytes(stream);
				} catch (Throwable e) {
					ThrowableUtil.closeFinally(stream, e);
					throw e;
				}
				stream.close();
				read = content;
			}

			// A missing file or any differing byte fails the write with an IOException, which is
			// thrown unchecked.
			if(read == null || !Arrays.equals(read, bytes)) {
				throw new IOException(CommonUtils.concat("Verification of ", path, " failed"));
			}
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public static String toBackupKey(String path) {
		return ThrowableUtil.validateNotePath(path.concat(".new"));
	}

	/** Rethrows any throwable without declaring it. */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is unchecked and erased, so any throwable, checked or not, leaves here as it
		// is. The RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
