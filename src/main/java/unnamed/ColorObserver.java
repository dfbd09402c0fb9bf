/*
 * Compares the picker's current name and colour against a snapshot taken when it opened.
 */
package unnamed;

/**
 * The unsaved-input check of the layer color picker (AnnotationDialogs.showColorPicker): holds the
 * name and color the picker showed when it opened, and reports (Boolean) whether the picker now
 * shows something else, so leaving the dialog asks before dropping the change.
 */
public final class ColorObserver implements Dispatchable {
    public FileResolver resolver;
    public String name;
    public int color;

    @Override
    public final Object invoke() {
        FileResolver picker = this.resolver;
        // The result counts as unchanged only when both the name and the colour match the
        // snapshot. resolver, name and color must be set before invoke runs.
        boolean unchanged = picker.getName().equals(this.name) && picker.getSelectedColor() == this.color;
        return !unchanged;
    }
}
