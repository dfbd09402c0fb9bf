/*
 * A single static helper that installs a drag listener on a view. The listener accepts a drag when
 * it starts, collects URIs on drop and passes one result object to onDrop. Nothing is kept between
 * drags.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Lets a screen's root view take files dragged onto it from another app.
 */
public class DropTargets {

    /**
     * Drags that carry content (URIs) are accepted; a drop asks the activity for access to the
     * dropped items and hands onDrop a Files with their URIs, or NoFileDrop.INSTANCE when the drop
     * carried no URI.
     */
    public static void attach(final Fragment fragment, View view, final Function1 onDrop) {
        view.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View target, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED: {
                        ClipDescription description = event.getClipDescription();
                        // Any clip with at least one MIME type is accepted; returning true here is
                        // what makes Android send this view the drag's later events, including the
                        // drop.
                        return description != null && description.getMimeTypeCount() > 0;
                    }
                    case DragEvent.ACTION_DROP: {
                        // Grants access to content URIs that come from another app's drag before
                        // they are read; the returned permissions object is not kept.
                        fragment.requireActivity().requestDragAndDropPermissions(event);
                        ClipData clip = event.getClipData();
                        ArrayList uris = new ArrayList();
                        if (clip != null) {
                            for (int i = 0; i < clip.getItemCount(); i++) {
                                // Items that carry only text or an intent give null and are
                                // skipped. For example, a drop of one text item and one image
                                // yields a Files with one URI.
                                Uri uri = clip.getItemAt(i).getUri();
                                if (uri != null) {
                                    uris.add(uri);
                                }
                            }
                        }
                        Object drop;
                        if (uris.isEmpty()) {
                            drop = NoFileDrop.INSTANCE;
                        } else {
                            Files files = new Files();
                            files.files = uris;
                            drop = files;
                        }
                        onDrop.invoke(drop);
                        return true;
                    }
                    default:
                        // Entered, location, exited and ended events are acknowledged and do
                        // nothing.
                        return true;
                }
            }
        });
    }
}
