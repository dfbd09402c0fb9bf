/*
 * Pairs a FontLoader with a dirty flag that starts false and a paint holder whose TextPaint starts
 * at text size 10; the fence publishes that holder fully built.
 */
package unnamed;

import android.text.TextPaint;

import java.lang.invoke.VarHandle;

public final class FontRequestResult {
	public static final ModeAction DEFAULT_ACTION = new ModeAction((byte) 5);
	public final FontLoader host;
	public boolean dirty;
	public final PaintHolder paint;

	public FontRequestResult(FontLoader host) {
		this.dirty = false;
		PaintHolder textPaint = new PaintHolder();
		(textPaint.paint = new TextPaint()).setTextSize(10.0F);
		VarHandle.storeStoreFence();
		this.paint = textPaint;
		this.host = host;
	}
}
