package unnamed;

/**
 * What an InProgressStrokesView draws its strokes with: it renders the strokes (InkRenderer) and
 * is made by the view's shape adapter when the first stroke starts.
 */
public interface ShapeWorkflow extends InkRenderer {
}
