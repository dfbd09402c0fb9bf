package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;

/**
 * The library screen's ImageRepository: reads the saved preview images (the "previews/..." files
 * that the metadata names for each piece) from the library folder that folder() returns at the
 * time of the load.
 */
public final class PageRenderer implements ImageRepository {
    public final Function0<Uri> folder;
    public final Context context;

    public PageRenderer(Function0<Uri> folder, Context context) {
        folder.getClass();
        context.getClass();
        this.folder = folder;
        this.context = context;
    }

    @Override
    public CacheValue load(Named2 key, CacheKey previewFile) {
        Uri folderUri = folder.invoke();
        // Without a chosen folder or a saved preview there is nothing to read.
        if (folderUri == null || previewFile == null) {
            return CacheValue.Missing;
        }
        try {
            DocumentFolder documents = DocumentFolder.fromTreeUri(context, folderUri);
            InputStream in = documents.openInputStream(previewFile.path);
            if (in == null) {
                return CacheValue.Missing;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            return bitmap != null ? new CacheValue(bitmap) : CacheValue.Missing;
        } catch (Exception e) {
            // An unreadable preview shows as none; the card keeps its type icon.
            return CacheValue.Missing;
        }
    }
}
