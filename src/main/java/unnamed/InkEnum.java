/*
 * One class covers many unrelated roles, and each instance is told apart by its type byte and, for
 * types 9 and 10, by which static constant it is. Static state holds the one-time setup: font
 * loading and native library loading, guarded by locks, and createPipeline builds a stroke
 * renderer from lazily wrapped steps. The interface methods do the same work whatever the type:
 * the selection, buffer and draw callbacks do nothing, getVersion and getFormat return 1, and
 * dispatchInsets adds system window insets to a view's padding. toString maps the latency and
 * brush-version constants to readable names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RecordingCanvas;
import android.graphics.Typeface;
import android.hardware.HardwareBuffer;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsCompat;
import android.hardware.SyncFence;

/**
 * Constants told apart by [type]; [toString] names the latency event and
 * stroke actions and the brush versions they stand for.
 */
public class InkEnum implements Key, SelectionCallback, InsetsDispatchListener, VersionProvider, FrameBufferSource {

	public final byte type;
	public InkEnum(final byte type) {
        this.type = type;
    }

	/** The instance (type 21) through which the one-time setup runs: fonts, native library. */
	public static final InkEnum shared = new InkEnum((byte) 21);

	public static boolean nativeLoaded;
	public static SpanSet sharedFonts;

	/**
	 * Builds a renderer whose steps are wrapped in SimpleLazy: with beginStroke false the list
	 * holds a type 0 step and then a type 1 step, and with true it holds only the type 1 step.
	 * Each step points back at the renderer, and values starts as a fresh 9-float array.
	 */
	public static StrokeRenderer createPipeline(boolean beginStroke, PipelineSource strokeRenderer) {
		StrokeRenderer composition = new StrokeRenderer();
		composition.source = strokeRenderer;
		new Matrix();
		composition.values = new float[9];
		ItemBuffer firstStep = SharedHelpers.createList();
		if (!beginStroke) {
			PipelineStep beginStep = new PipelineStep((byte)0);
			beginStep.renderer = composition;
			// The fence orders the renderer field write before the step is handed to the list, so
			// whoever reads the step also sees its renderer.
			VarHandle.storeStoreFence();
			firstStep.add(new SimpleLazy(beginStep));
		}
		PipelineStep continueStep = new PipelineStep((byte)1);
		continueStep.renderer = composition;
		VarHandle.storeStoreFence();
		firstStep.add(new SimpleLazy(continueStep));
		composition.steps = SharedHelpers.buildList(firstStep);
		// Placed after steps is set, so the returned renderer is published with source, values and
		// steps already in place.
		VarHandle.storeStoreFence();
		return composition;
	}

	/**
	 * Loads a font resource; a missing font is reported and null returned.
	 */
	public static Typeface loadTypeface(Context context, int resourceId) {
		Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, resourceId);
		// A null from getFont is logged together with the resource id and turns into a null
		// return, not an exception.
		if (typeface != null) {
			return typeface;
		}
		else {
			ErrorLogUtilsKt.logError(CommonUtils.concatNumber(resourceId, "Font ", " missing"));
			return null;
		}
	}

	// A rendered buffer and the fence that signals when it is complete; nothing to do here.
	public void onBuffer(HardwareBuffer buffer, SyncFence sync) {
	}

	public void onDraw(RecordingCanvas canvas) {
	}

	@Override
	public boolean isSelectable(MenuBuilder menu) {
		return false;
	}

	@Override
	public void setSelected(MenuBuilder menu, boolean selected) {
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public WindowInsetsCompat dispatchInsets(View view, WindowInsetsCompat insets, InsetsAnimation initialPadding) {
		// The system window insets are added to the padding held in initialPadding, and the sums
		// are written back into it before they are applied to the view.
		initialPadding.bottom += insets.getSystemWindowInsetBottom();
		// Layout direction 1 is right-to-left, where the start edge takes the right inset and the
		// end edge the left. Example: in LTR, start 16 plus left inset 24 gives start padding 40.
		boolean isRtl = view.getLayoutDirection() == 1;
		int startPadding = initialPadding.start + (isRtl ? insets.getSystemWindowInsetRight() : insets.getSystemWindowInsetLeft());
		initialPadding.start = startPadding;
		int endPadding = initialPadding.end + (isRtl ? insets.getSystemWindowInsetLeft() : insets.getSystemWindowInsetRight());
		initialPadding.end = endPadding;
		view.setPaddingRelative(startPadding, initialPadding.top, endPadding, initialPadding.bottom);
		return insets;
	}

	public synchronized void initFonts(Context context) {
		// Only the first call loads; later calls keep the cached set. Any of the four typefaces
		// may be null if its font is missing, and the set goes to both TextFonts.fonts and
		// sharedFonts.
		if (sharedFonts == null) {
			Typeface sansSerif = loadTypeface(context, 2131230723);
			Typeface sansSerifBold = loadTypeface(context, 2131230720);
			Typeface sansSerifItalic = loadTypeface(context, 2131230722);
			Typeface sansSerifBoldItalic = loadTypeface(context, 2131230721);
			SpanSet fonts = new SpanSet(0);
			fonts.regular = sansSerif;
			fonts.bold = sansSerifBold;
			fonts.italic = sansSerifItalic;
			fonts.boldItalic = sansSerifBoldItalic;
			// Orders the four field writes before the set becomes visible through TextFonts.fonts.
			VarHandle.storeStoreFence();
			TextFonts.fonts = fonts;

			sharedFonts = fonts;
		}
	}

	/**
	 * As kind 24, the single-buffered strategy of the ink surface's frames (the device keeps a
	 * buffer's contents between renders): one buffer is enough.
	 */
	@Override
	public int getFormat() {
		return 1;
	}

	/**
	 * Loads the native "ink" library once.
	 */
	public void loadNativeLibrary() {
		// The unlocked check skips the lock once loading is done, and the second check under the
		// lock stops two racing callers from both loading the library.
		if (nativeLoaded) return;

		synchronized (this) {
			if (!nativeLoaded) {
				System.loadLibrary("ink");
				nativeLoaded = true;
			}
		}
	}

	@Override
	public String toString() {
		// Types 9 and 10 are each shared by six constants, so the name is picked by identity. An
		// instance of those types that is none of them goes to failStateWith, and the null return
		// is reached only if that call returns. Types 14 to 16 get fixed names, and every other
		// type falls back to Object's toString.
		switch (this.type) {
			case 9:
				if (this == EVENT_UNKNOWN) return "LatencyData.EventAction.UNKNOWN";
				else if (this == EVENT_DOWN) return "LatencyData.EventAction.DOWN";
				else if (this == EVENT_MOVE)  return "LatencyData.EventAction.MOVE";
				else if (this == EVENT_PREDICTED_MOVE)  return "LatencyData.EventAction.PREDICTED_MOVE";
				else if  (this == EVENT_UP) return "LatencyData.EventAction.UP";
				else if (this == EVENT_CANCEL) return "LatencyData.EventAction.CANCEL";
				else {
					ThrowHelper.failStateWith("Unknown EventAction ", this);
					return null;
				}
			case 10:
				if (this == STROKE_UNKNOWN)  return "LatencyData.StrokeAction.UNKNOWN";
				else if (this == STROKE_START)  return "LatencyData.StrokeAction.START";
				else if (this == STROKE_ADD)  return "LatencyData.StrokeAction.ADD";
				else if (this == STROKE_PREDICTED_ADD)  return "LatencyData.StrokeAction.PREDICTED_ADD";
				else if (this == STROKE_FINISH)  return "LatencyData.StrokeAction.FINISH";
				else if (this == STROKE_CANCEL) return "LatencyData.StrokeAction.CANCEL";
				else {
					ThrowHelper.failStateWith("Unrecognized StrokeAction: ", this);
					return null;
				}
			case 14:
				return "HighlighterVersion.V1";
			case 15:
				return "MarkerVersion.V1";
			case 16:
				return "PressurePenVersion.V1";
			default:
				return super.toString();
		}
	}

	static {
		// Each brush version is one object stored under two names, so HIGHLIGHTER_V1 ==
		// HIGHLIGHTER_VERSION, and the same holds for marker and pressure pen.
		InkEnum highlighter = new InkEnum((byte)14);
		VarHandle.storeStoreFence();
		HIGHLIGHTER_V1 = highlighter;
		HIGHLIGHTER_VERSION = highlighter;
		InkEnum marker = new InkEnum((byte)15);
		VarHandle.storeStoreFence();
		MARKER_V1 = marker;
		MARKER_VERSION = marker;
		InkEnum pressurePen = new InkEnum((byte)16);
		VarHandle.storeStoreFence();
		PRESSURE_PEN_V1 = pressurePen;
		PRESSURE_PEN_VERSION = pressurePen;
	}

	/** Key of a coroutine context's exception handler. */
	public static final InkEnum EXCEPTION_HANDLER_KEY = new InkEnum((byte) 1);

	/** Key of a coroutine context's dispatcher (its continuation interceptor). */
	public static final InkEnum DISPATCHER_KEY = new InkEnum((byte) 2);

	/** Key of a coroutine context's job (a CancellableJob). */
	public static final InkEnum JOB_KEY = new InkEnum((byte) 0);

	public static final InkEnum HIGHLIGHTER_V1, HIGHLIGHTER_VERSION, MARKER_V1, MARKER_VERSION, PRESSURE_PEN_V1, PRESSURE_PEN_VERSION;
	/**
	 * KIND_2 has the same type as DISPATCHER_KEY but is a distinct object, so such constants are
	 * told apart by identity, not by type.
	 */
	public static final InkEnum KIND_2 = new InkEnum((byte) 2), KIND_3 = new InkEnum((byte) 3), KIND_4 = new InkEnum((byte) 4), KIND_5 = new InkEnum((byte) 5), KIND_6 = new InkEnum((byte) 6), KIND_7 = new InkEnum((byte) 7), KIND_8 = new InkEnum((byte) 8), EVENT_UNKNOWN = new InkEnum((byte) 9), EVENT_DOWN = new InkEnum((byte) 9), EVENT_MOVE = new InkEnum((byte) 9), EVENT_PREDICTED_MOVE = new InkEnum((byte) 9), EVENT_UP = new InkEnum((byte) 9), EVENT_CANCEL = new InkEnum((byte) 9);
	public static final InkEnum STROKE_UNKNOWN = new InkEnum((byte) 10), STROKE_START = new InkEnum((byte) 10), STROKE_ADD = new InkEnum((byte) 10), STROKE_PREDICTED_ADD = new InkEnum((byte) 10), STROKE_FINISH = new InkEnum((byte) 10), STROKE_CANCEL = new InkEnum((byte) 10), KIND_11 = new InkEnum((byte) 11), KIND_12 = new InkEnum((byte) 12), KIND_13 = new InkEnum((byte) 13), KIND_17 = new InkEnum((byte) 17), KIND_18 = new InkEnum((byte) 18), KIND_19 = new InkEnum((byte) 19), KIND_20 = new InkEnum((byte) 20);
}
