package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import de.midenor.notenkladde.ui.display.ScoreView;

/**
 * A small holder of one reference, its role given by kind. The page views hold one as the
 * surface their annotation layer draws on and hit-tests against (a {@link PathProvider}):
 * <ul>
 * <li>28, ScoreView (owner): each page tile on screen is a stroke group (its position on screen,
 * anchored to its page number, 1000 units across the page as the export draws it, through the
 * zoom and pan); the strokes shown are each tile's annotations in its group, in page order;</li>
 * <li>11, LyricsView (view) and 20, NotationView (target): these views keep no strokes of
 * their own yet, so they show none.</li>
 * </ul>
 * pointAt finds the group under a point; a touch outside them stays with the view's own pan and
 * zoom.
 */
public final class HolderRef implements PathProvider, androidx.appcompat.view.ActionMode.Callback, AnnotationListener {
    public final byte kind;
    public Object target;
    public Object owner;
    public Object view;
    public Object fragment;
    public Object value;
    /** As a list row's binding (StatusViewHolder): the row's text view. */
    public Object label;

    public HolderRef(byte kind) {
        this.kind = kind;
    }

    /** As a binding: the root view of the inflated layout. */
    public Object root;

    /**
     * The header row of a file list section (layout item_file_section, a single TextView), as a
     * binding whose root and label are that view.
     */
    public static HolderRef inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.View view = inflater.inflate(de.midenor.notenkladde.R.layout.item_file_section, parent, false);
        HolderRef binding = new HolderRef((byte) 0);
        binding.root = view;
        binding.label = view;
        return binding;
    }

    @Override
    public List getSegments() {
        if (kind == 28) {
            ScoreView score = (ScoreView) owner;
            ArrayList segments = new ArrayList();
            List groups = pageGroups(score);
            for (int i = 0; i < groups.size(); i++) {
                List annotations = ((PageTile) score.pages.get(i)).annotations;
                for (Object stroke : annotations != null ? annotations : EmptyLists.INSTANCE) {
                    segments.add(new ResolvedInput((InkStroke) stroke, (StrokeGroup) groups.get(i)));
                }
            }
            return segments;
        }
        return EmptyLists.INSTANCE;
    }

    /** Kind 28: the stroke group of each page tile of score, in tile order. */
    static List pageGroups(ScoreView score) {
        ArrayList groups = new ArrayList();
        if (score.pages.isEmpty()) return groups;
        Offset t = score.transform;
        List rects = score.computeLayout();
        for (int i = 0; i < Math.min(rects.size(), score.pages.size()); i++) {
            PageRect r = (PageRect) rects.get(i);
            PageTile tile = (PageTile) score.pages.get(i);
            PageRect shown = new PageRect(t.x + r.x * t.scale, t.y + r.y * t.scale, r.width * t.scale, r.height * t.scale);
            groups.add(new StrokeGroup(i, new PageNumber(tile.pageIndex + 1), java.util.Collections.singletonList(new PageFrame(shown, tile.aspectRatio)),
                    1000.0, 3.0, 0.0));
        }
        return groups;
    }

    @Override
    public StrokeGroup pointAt(float x, float y) {
        if (kind == 28) {
            for (Object o : pageGroups((ScoreView) owner)) {
                StrokeGroup group = (StrokeGroup) o;
                float[] point = {x, y};
                Matrix toUnits = new Matrix();
                group.transform.invert(toUnits);
                toUnits.mapPoints(point);
                PageTile tile = (PageTile) ((ScoreView) owner).pages.get(group.layer);
                if (point[0] >= 0 && point[0] <= group.unitScale && point[1] >= 0 && point[1] <= group.unitScale * tile.size.height / tile.size.width) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Kind 19, NotationFragment (target): a stroke drawn or an erase on the notation goes to the
     * annotations of the piece shown (the screen's ExportViewModel: entryKey, exportController).
     */
    @Override
    public void onStrokes(StrokeAction action) {
        if (kind != 19) {
            throw new IllegalStateException("Not a stroke listener: kind " + kind);
        }
        ExportViewModel model = ((de.midenor.notenkladde.ui.notation.NotationFragment) target).getViewModel();
        model.exportController.applyStrokes(model.entryKey, action);
    }

    /**
     * Kind 23, over the application (target): the captured image saved at path, or null when the
     * file is gone (the cache was cleared meanwhile).
     */
    public final ImageFile findImage(String path) {
        java.io.File file = new java.io.File(path);
        return file.exists() ? wrapFile(file) : null;
    }

    /**
     * Kind 23: file as an ImageFile, with the content uri under which the camera app may write it
     * (the app's FileProvider authority for captures).
     */
    public final ImageFile wrapFile(java.io.File file) {
        android.content.Context context = (android.content.Context) this.target;
        ImageFile imageFile = new ImageFile();
        imageFile.file = file;
        imageFile.uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".captures", file);
        return imageFile;
    }

    // Kind 9, the host of an ink view's stroke renderer (target, a TagPickerDialog holding the
    // stroke session as selected, the overlay of finished strokes as labels).

    private StrokeSession session() {
        return (StrokeSession) ((TagPickerDialog) target).selected;
    }

    /** Kind 9: the renderer draws; the session applies its queued actions and draws its strokes. */
    public final void renderFrame() {
        StrokeSession session = session();
        if (session != null) {
            session.renderFrame();
        }
    }

    /** Kind 9: a draw is done; finished strokes are handed off if nothing is in progress. */
    public final void finishStrokes() {
        StrokeSession session = session();
        if (session != null) {
            session.finishStrokes();
        }
    }

    /** Kind 9: while paused, the session keeps finished strokes rather than handing them off. */
    public final void setInputActive(boolean paused) {
        StrokeSession session = session();
        if (session != null) {
            session.handoffsPaused = paused;
        }
    }

    /**
     * Kind 9: finished strokes (StrokeEntry by StrokeIdentifier) handed off by the renderer are
     * shown on the overlay and reported to the session's listeners.
     */
    public final void applyStrokeUpdates(java.util.LinkedHashMap strokes) {
        TagPickerDialog picker = (TagPickerDialog) target;
        InkOverlayView overlay = (InkOverlayView) picker.labels;
        overlay.strokeTransforms.putAll(strokes);
        overlay.invalidate();
        android.view.Choreographer.getInstance().removeFrameCallback(overlay.frameCallback);
        android.view.Choreographer.getInstance().postFrameCallback(overlay.frameCallback);
        StrokeSession session = session();
        if (session != null) {
            for (Object listener : session.entryBatch.keys) {
                ((SurfaceBinding) listener).onStrokesFinished(strokes);
            }
        }
    }

    /** Kind 9: the same as applyStrokeUpdates. */
    public final void update(java.util.LinkedHashMap strokes) {
        applyStrokeUpdates(strokes);
    }

    /** Kind 9: a handoff is complete; handoffs resume and the strokes are drawn again without it. */
    public final void resumeRendering() {
        StrokeSession session = session();
        if (session != null) {
            session.handoffsPaused = false;
            session.scheduleFrame();
        }
    }

    /** Kind 9: the same as resumeRendering. */
    public final void commit() {
        resumeRendering();
    }

    /**
     * As the span reference of a CaptureSession: the frame it refers to is now shown on node
     * (kept in target).
     */
    public final void attach(Object node) {
        this.target = node;
    }

    /** As the span reference of a CaptureSession: drops the frame it held (value). */
    public final void release() {
        this.value = null;
    }

    /*
     * Kind 5, FilesFragment (fragment): the action mode of the files screen while pieces are
     * chosen. It has no menu items; its title is the number of pieces selected, and closing it
     * ends the selection.
     */

    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
        de.midenor.notenkladde.ui.files.FilesFragment files = (de.midenor.notenkladde.ui.files.FilesFragment) fragment;
        Event selection = (Event) files.getViewModel().selection.getValue();
        int count = selection != null && selection.ids != null ? selection.ids.size() : 0;
        mode.setTitle(String.valueOf(count));
        return false;
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, android.view.MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        de.midenor.notenkladde.ui.files.FilesFragment files = (de.midenor.notenkladde.ui.files.FilesFragment) fragment;
        // The next selection starts a new mode; clearing an already cleared selection changes nothing.
        files.actionMode = null;
        files.getViewModel().selection.setValue(null);
    }
}
