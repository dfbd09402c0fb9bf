package unnamed;

/**
 * The DrawCallback of a shape workflow (RenderConfigHolder.config), which the SheetRenderers
 * (InkSurfaceRenderer, PdfExporter) draw in-progress strokes with.
 */
public interface StrokeDrawer extends DrawCallback {
}
