/*
 * Serves several roles, chosen by kind or by which constructor ran. The kind constructor leaves
 * source null, and the source constructor sets kind to -1, so an instance made from a source never
 * passes a kind check. Each role reads only its own fields: the folder methods use source,
 * drawRange uses paint and labels, getName and getSelectedColor use binding and choices, and
 * onStrokes uses target. current and buffer are one AtomicReference, so a swap is seen under both
 * names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Layout;

import java.util.List;
import java.util.Map;

/**
 * A helper object whose kind says what it does for the screen holding it:
 * <ul>
 * <li>10, the song sheet's chord label row: labels maps a text line to its labels, each an
 * ExportResult of the label's x (Float) and text, drawn with paint in the room above that
 * line;</li>
 * <li>26, the render scope of a page view, kept with the view and handed to the renderers that
 * draw its pages for export and annotation;</li>
 * <li>27, the layer color picker of the annotation layers panel: binding holds its views (root
 * the dialog's layout, primary the ChipGroup of palette colors, secondary the name input) and
 * choices the palette as ExportResults of a Chip and its color (Integer);</li>
 * <li>29, the song sheet screen's stroke listener (target the screen, controller its page
 * controller).</li>
 * </ul>
 * Made from something else (source: an application, a context, a map of values), it serves the
 * code that reads that source.
 */
public final class FileResolver implements AnnotationListener {
    public final byte kind;
    public final Object source;
    public Paint paint;
    /**
     * Starts as EmptyItems.INSTANCE, so drawRange has a map to query before any labels are set.
     */
    public Map labels = EmptyItems.INSTANCE;
    public Object target;
    public Object controller;
    public ItemThumbnailBinding binding;
    public List choices;
    /** As the ink surface's frame source (QueueEntry): the renderer that owns it and the BufferPair shown now, null once released. */
    public Object owner;
    /** Kind 22, the stroke maps of an ink session: ints to values and objects to ints. */
    public SourceRegistry registry;
    public ResolverConfig resolver;
    /**
     * Final, so the holder itself never changes; only its content is replaced through swap.
     */
    public final java.util.concurrent.atomic.AtomicReference current = new java.util.concurrent.atomic.AtomicReference();
    /** The same reference as current, under the name the ink surface renderer reads it by. */
    public final java.util.concurrent.atomic.AtomicReference buffer = current;
    /** As the markup options (Wrapper.createMarkupFilter): the extra emphasis rules (MarkRule each) besides '*' and '_'. */
    public List processors = java.util.Collections.emptyList();

    public FileResolver(byte kind) {
        this.kind = kind;
        this.source = null;
    }

    public FileResolver(Object source) {
        this.kind = -1;
        this.source = source;
    }

    /**
     * The library folder (a document tree uri) the user picked in the settings, read from the
     * "folder" key of the "settings" preferences that SettingsResultCallback writes; null while no
     * folder is chosen. source is a Context.
     */
    public final Uri getFolderUri() {
        // Both folder methods build AppPreferences with the same (byte) 2, so they reach the same
        // store; source must be a Context or the cast throws ClassCastException.
        return new AppPreferences((Context) source, (byte) 2).getFolderUri();
    }

    /** Stores folder as the library folder, under the same "folder" key getFolderUri reads. */
    public final void setFolderUri(Uri folder) {
        // apply returns at once and writes in the background, so a later read sees the new value
        // even if the disk write is still pending.
        new AppPreferences((Context) source, (byte) 2).preferences.edit()
                .putString("folder", folder.toString()).apply();
    }

    /**
     * Draws the chord labels of lines startLine up to endLine (exclusive) of layout; the canvas
     * is in layout coordinates. A label's baseline lies one label ascent below its line's top, so
     * it sits in the room the line keeps above its text.
     */
    public final void drawRange(Canvas canvas, Layout layout, int startLine, int endLine) {
        // Paint.ascent is negative, so negating it gives the distance from a line's top to the
        // label baseline; an ascent of -12 puts labels at top + 12.
        float ascent = -paint.ascent();
        for (int line = startLine; line < endLine; line++) {
            Object placed = labels.get(Integer.valueOf(line));
            // Lines without labels are skipped; the value of any other line must be a List of
            // ExportResult.
            if (placed == null) continue;
            float top = layout.getLineTop(line);
            for (Object item : (List) placed) {
                ExportResult label = (ExportResult) item;
                // first is the x as any Number and second the text; String.valueOf prints a null
                // text as "null" instead of failing.
                canvas.drawText(String.valueOf(label.second), ((Number) label.first).floatValue(), top + ascent, paint);
            }
        }
    }

    /** Kind 27: the layer name as typed in the name input, without surrounding blanks. */
    public final String getName() {
        CharSequence text = ((android.widget.TextView) binding.secondary).getText();
        // A null text becomes the empty string, so the caller always gets a non-null name.
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Kind 27: the color of the checked palette chip; with no chip checked, the color of the last
     * choice (the palette's fallback, which the picker checks when nothing else matches).
     */
    public final int getSelectedColor() {
        // Scans in choices order, so the first checked chip wins.
        for (Object item : choices) {
            ExportResult choice = (ExportResult) item;
            if (((android.widget.Checkable) choice.first).isChecked()) {
                return ((Number) choice.second).intValue();
            }
        }
        // choices must hold at least one entry; an empty list throws IndexOutOfBoundsException
        // here.
        return ((Number) ((ExportResult) choices.get(choices.size() - 1)).second).intValue();
    }

    /**
     * Kind 29: a stroke drawn or an erase on the song sheet goes to the annotations of the sheet's
     * entry (the screen's TextEditor: documentId, export).
     */
    @Override
    public void onStrokes(StrokeAction action) {
        // Any other kind fails at once instead of casting target to the wrong screen.
        if (kind != 29) {
            throw new IllegalStateException("Not a stroke listener: kind " + kind);
        }
        TextEditor editor = ((de.midenor.notenkladde.ui.lyrics.LyricsFragment) target).getViewModel();
        // documentId tells applyStrokes which entry's annotations receive the action.
        editor.export.applyStrokes(editor.documentId, action);
    }

    /** Replaces expected by replacement in current, only if current still holds expected. */
    public final boolean swap(Object expected, Object replacement) {
        // Compares by reference; returns false and changes nothing when another thread replaced
        // the value first.
        return current.compareAndSet(expected, replacement);
    }
}
