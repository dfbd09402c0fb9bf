/*
 * A mutable holder for a single TextPaint, null until it is set.
 */
package unnamed;

import android.text.TextPaint;

/**
 * The paint an emoji font configuration measures glyphs with (FontRequestResult.paint), to tell
 * whether the system font already draws an emoji.
 */
public final class PaintHolder {
    public TextPaint paint;
}
