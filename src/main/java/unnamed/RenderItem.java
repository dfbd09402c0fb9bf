/*
 * Holds fixed placement data: the picture plus its x, y, width and height on the canvas, all set
 * once in the constructor and then read directly.
 */
package unnamed;

/** A page's picture with the rectangle it fills on the canvas, handed to the export renderer. */
public final class RenderItem {
    public final TextPicture picture;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public RenderItem(TextPicture picture, float x, float y, float width, float height) {
        this.picture = picture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
