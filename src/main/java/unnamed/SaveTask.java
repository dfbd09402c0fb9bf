/*
 * A one-shot write whose only result is a boolean. run takes the controller's source as it is when
 * run executes, not as it was when the task was built.
 */
package unnamed;

/**
 * Writes the strokes of one entry to its annotation file (TaskCoroutine kind 0, on the
 * controller's executor): entry is the entry's id, strokes what to write, and owner names the
 * entry for the screen. run returns false when the file could not be written.
 */
public final class SaveTask {
    public final ExportController controller;
    public final Named owner;
    public final String entry;
    public final AnnotationSet strokes;

    public SaveTask(ExportController controller, Named owner, String entry, AnnotationSet strokes) {
        this.controller = controller;
        this.owner = owner;
        this.entry = entry;
        this.strokes = strokes;
    }

    public boolean run() {
        DocumentSource source = controller.source;
        // Having no source to write to counts as a failed write.
        if (source == null) {
            return false;
        }
        try {
            source.saveAnnotations(entry, strokes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
