/*
 * Static helpers for view binding, RecyclerView scroll metrics, window insets, descriptor hashing
 * and signatures, bounded system-property parsing, PorterDuff mode lookup and reading data, plus
 * an abstract typeface-retrieval callback. Subclasses implement onRetrievalSuccess and may
 * override onRetrievalFailed. The post methods enqueue small runnables carrying this instance and
 * the result on the main looper. Wherever fields of a freshly built callback are filled in, a
 * store-store fence orders those writes before the object is handed on.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.invoke.VarHandle;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** @noinspection unused*/
public abstract class ViewFontUtils {
	public static final void bindSelectionRow(ExportController holder, boolean showRow, boolean showSubRow) {
		TextView subLabel = (TextView) holder.subLabel;
		MaterialCheckBox subCheckBox = (MaterialCheckBox) holder.subCheckBox;
		MaterialCheckBox mainCheckBox = (MaterialCheckBox) holder.mainCheckBox;

		((MaterialCheckBox) holder.rowCheckBox).setVisibility(showRow ? View.VISIBLE : View.GONE);
		subCheckBox.setVisibility(showSubRow ? View.VISIBLE : View.GONE);
		subLabel.setVisibility(showSubRow ? View.VISIBLE : View.GONE);

		// The enabled state mirrors the main checkbox only as it is at bind time. The listener set
		// below replaces any earlier one on that checkbox.
		boolean checked = mainCheckBox.isChecked();
		subCheckBox.setEnabled(checked);
		subLabel.setEnabled(checked);

		CheckListener listener = new CheckListener((byte) 2);
		listener.target = holder;
		VarHandle.storeStoreFence();
		mainCheckBox.setOnCheckedChangeListener(listener);
	}

	public static final String formatLabel(int format, Context context, String language) {
		String formatStr = context.getString(format);

		// A null language falls back to a fixed string resource. Both strings are then passed as
		// format arguments to the message resource.
		if (language == null) {
			language = context.getString(2131952123);
			language.getClass();
		}

		int messageId = 2131952122;
		String result = context.getString(messageId, formatStr, language);
		result.getClass();
		return result;
	}

	public static final void checkSizeAndStep(int size, int step) {
		if (size > 0 && step > 0) {
			return;
		}

		// Uses the short message when size equals step, so (0, 0) gives "size 0 must be greater
		// than zero."; otherwise it names both values, as for (3, -1).
		Errors.illegalArgument(size != step ? "Both size " + size + " and step " + step + " must be greater than zero."
			: "size " + size + " must be greater than zero.");
	}

	public static int computeVisibleItemCount(RecyclerView.State state, OrientationHelper helper, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScroll) {
		// Returns 0 when there are no children, no items, or either edge view is null. The two
		// methods below use the same guard.
		if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
			// Non-smooth: the inclusive count of adapter positions, so positions 4 and 9 give 6.
			// Smooth: the pixel span from the start view's decorated start to the end view's
			// decorated end, capped at the total space.
			if (!smoothScroll) {
				return Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1;
			} else {
				int observedSize = helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView);
				return Math.min(helper.getTotalSpace(), observedSize);
			}
		} else {
			return 0;
		}
	}

	public static int computeItemOffset(RecyclerView.State state, OrientationHelper helper, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScroll, boolean reversed) {
	    if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
			int minPos = Math.min(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
			int maxPos = Math.max(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
			// Counts the items scrolled past. Normally this is the smaller position; when reversed
			// it is the number of items after the larger position, floored at 0. With 100 items at
			// positions 4..9 it gives 4, or 100 - 9 - 1 = 90 when reversed.
			int itemsBefore = reversed ? Math.max(0, state.getItemCount() - maxPos - 1) : Math.max(0, minPos);
			if (!smoothScroll) {
				return itemsBefore;
			} else {
				int referenceSize = Math.abs(helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView));
				float averageChildSize = (float) referenceSize / (Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1);
				// Items before times the average child size, plus how far the start view sits
				// above the padded start. For example, 600 px over 6 children is 100 each, and 4
				// items give 400; a start view at -30 with padding 0 adds 30, for 430.
				return Math.round((float) itemsBefore * averageChildSize + (float) (helper.getStartAfterPadding() - helper.getDecoratedStart(startView)));
			}
	    } else {
			return 0;
	    }
	}

	public static int computeItemSize(RecyclerView.State state, OrientationHelper helper, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScroll) {
		if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
			if (!smoothScroll) {
				return state.getItemCount();
			} else {
				int referenceSize = helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView);
				// Estimated total length is the average child size times the item count, truncated
				// to int: 100 px per child and 100 items give 10000.
				return (int) ((float) referenceSize / (Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1) * (float) state.getItemCount());
			}
		} else {
			return 0;
		}
	}

	public static void applyWindowInsets(final View view, InsetsDispatchListener listener) {
		WeakHashMap registry = ViewRegistry.entries;

		// A snapshot of the view's padding at registration time, stored in the callback together
		// with the listener.
		InsetsAnimation initialPadding = new InsetsAnimation();
		initialPadding.start = view.getPaddingStart();
		initialPadding.top = view.getPaddingTop();
		initialPadding.end = view.getPaddingEnd();
		initialPadding.bottom = view.getPaddingBottom();

		BuilderFactory callback = new BuilderFactory((byte) 13);
		callback.data = listener;
		callback.state = initialPadding;
		VarHandle.storeStoreFence();
		ViewCompat.setOnApplyWindowInsetsListener(view, callback);

		// Only an attached view has insets requested here. A detached view gets a new
		// InsetsAttachListener instead, and each call adds another one.
		if (view.isAttachedToWindow()) {
			ViewCompat.requestApplyInsets(view);
		} else {
			view.addOnAttachStateChangeListener(new InsetsAttachListener());
		}
    }

	public static boolean isRtl(View view) {
		WeakHashMap registry = ViewRegistry.entries;
		if (view.getLayoutDirection() == 1) {
			return true;
		}

		return false;
	}

	/** findDescendantById under the name the view bindings use. */
	public static View findChildViewById(View view, int id) {
		return findDescendantById(view, id);
	}

	/**
	 * Searches only below view: the view itself is never matched and a non-ViewGroup yields null.
	 * Children are tried in index order, each through findViewById over its own subtree, so the
	 * first match wins.
	 */
	public static View findDescendantById(final View view, int id) {
		if (!(view instanceof ViewGroup)) {
			return null;
		} else {
			ViewGroup viewGroup = (ViewGroup) view;
			int childCount = viewGroup.getChildCount();

			for (int i = 0; i < childCount; ++i) {
				View childView = viewGroup.getChildAt(i);
				View view2 = childView.findViewById(id);
				if (view2 != null) {
					return view2;
				}
			}

			return null;
		}
	}

	/**
	 * @noinspection NullAway
	 */
	public static final int computeHashCode(Descriptor serializableDescriptor, Descriptor[] typeParams) {
		typeParams.getClass();

		// Folds the name, Arrays.hashCode of typeParams, the element names and the element kinds
		// together with the multiply-by-31 step; int overflow simply wraps. A null name or kind
		// contributes 0, and a null typeParams has already thrown NullPointerException.
		int result = serializableDescriptor.getName().hashCode();
		result = result * 31 + Arrays.hashCode(typeParams);

		TaggedIterator serialDescriptors = new TaggedIterator((byte) 3);
		serialDescriptors.source = serializableDescriptor;
		serialDescriptors.count = serializableDescriptor.getElementCount();
		VarHandle.storeStoreFence();

		int elementsHash = 1;
		while (serialDescriptors.hasNext()) {
			Object def = serialDescriptors.next();
			String name = ((Descriptor) def).getName();
			int hash = name != null ? name.hashCode() : 0;
			elementsHash = elementsHash * 31 + hash;
		}

		serialDescriptors = new TaggedIterator((byte) 3);
		serialDescriptors.source = serializableDescriptor;
		serialDescriptors.count = serializableDescriptor.getElementCount();
		VarHandle.storeStoreFence();

		int kindsHash = 1;
		while (serialDescriptors.hasNext()) {
			Object def = serialDescriptors.next();
			MathsKt kind = ((Descriptor) def).getKind();
			int hash = kind != null ? kind.hashCode() : 0;
			kindsHash = kindsHash * 31 + hash;
		}

		return (result * 31 + elementsHash) * 31 + kindsHash;
	}

	public static final long getLongSystemProperty(String propertyName, long defaultValue, long min, long max) {
		int unused = PlatformInfo.level;
		String value = null;

		try {
			value = System.getProperty(propertyName);
		} catch (SecurityException unused2) {
		}

		// A SecurityException while reading is swallowed, so a forbidden property behaves like an
		// unset one. It returns defaultValue, which is not checked against min and max.
		if (value == null) {
			return defaultValue;
		} else {
			Long parsed = NumberParser2.parseLongOrNull(value);

			if (parsed == null) {
				throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + '\'').toString());
			} else {
				long parsedValue = parsed;
				// Bounds are inclusive: with min 1 and max 10, "10" is accepted, while "0" and
				// "11" throw IllegalStateException. So does any text that parseLongOrNull cannot
				// read.
				if (min <= parsedValue && parsedValue <= max) {
					return parsedValue;
				} else {
					throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + min + ".." + max + ", but is '" + parsedValue + '\'').toString());
				}
			}
		}
	}

	public static int getIntSystemProperty(String propertyName, int defaultValue, int maxValue) {
    	// The lower bound is always 1, and bit 8 of maxValue selects the upper bound. maxValue 8
    	// allows up to Integer.MAX_VALUE, while maxValue 4 allows only 0x1FFFFE (2097150). Both
    	// limits fit in int, so the cast cannot truncate.
    	return (int) getLongSystemProperty(propertyName, defaultValue, 1L, (maxValue & 8) != 0 ? Integer.MAX_VALUE : 0x1FFFFE);
	}

	public static final String toSignatureString(Descriptor serializableDescriptor) {
		// Each index is formatted by a kind-19 TaggedFunction bound to the descriptor. The results
		// are joined by ", " between the "Name(" prefix and ")".
		IntRange2 range = MathUtils.until(0, serializableDescriptor.getElementCount());
		String prefix = serializableDescriptor.getName() + '(';

		TaggedFunction formatLambda = new TaggedFunction((byte) 19);
		formatLambda.target = serializableDescriptor;
		VarHandle.storeStoreFence();

		return CollectionUtils.joinToString(range, ", ", prefix, ")", formatLambda, 24);
	}

	/**
	 * @noinspection EmptyMethod, unused*/
	public void onRetrievalFailed(int reason) {

	}

	/**
	 * Receives a retrieved typeface. Subclasses must implement it, while onRetrievalFailed
	 * defaults to doing nothing.
	 */
	public abstract void onRetrievalSuccess(Typeface typeface);

	public void postRetrievalFailure(final int reason) {
		// Each call builds a new main-looper Handler. Posting only enqueues, so the runnable runs
		// later on the main thread whatever thread calls this.
		Handler handler = new Handler(Looper.getMainLooper());

		SideSheetRunnable reasonWrapper = new SideSheetRunnable((byte) 0);
		reasonWrapper.target = this;
		// The reason is narrowed to a byte, so only -128 to 127 survive unchanged; 200 would
		// arrive as -56.
		reasonWrapper.state = (byte) reason;
		VarHandle.storeStoreFence();

		handler.post(reasonWrapper);
	}

	public void postRetrievalSuccess(final Typeface typeface) {
		Handler handler = new Handler(Looper.getMainLooper());

		PostedTask typefaceWrapper = new PostedTask((byte) 5);
		typefaceWrapper.owner = this;
		typefaceWrapper.value = typeface;
		VarHandle.storeStoreFence();

		handler.post(typefaceWrapper);
	}

	/**
	 * @noinspection ConstantConditions
	 */
	public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
		// The whole file is mapped read-only, and the mapping stays usable after the try blocks
		// close the descriptor, stream and channel. A null descriptor or any IOException yields
		// null.
		try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
			if (fd != null) {
				try (FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor())) {
					FileChannel fileChannel = inputStream.getChannel();
					return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
				}
			}

			return null;
		} catch (IOException e) {
			return null;
		}
	}

	public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode mode) {
		// Maps 3, 5, 9, 14, 15 and 16 to SRC_OVER, SRC_IN, SRC_ATOP, MULTIPLY, SCREEN and ADD; any
		// other value returns mode unchanged. Case 9 still matches even though it comes after
		// default.
		switch (value) {
			case 3:
				return PorterDuff.Mode.SRC_OVER;
			case 5:
				return PorterDuff.Mode.SRC_IN;
			default:
				return value != 14 ? (value != 15 ? (value != 16 ?
					mode :
					PorterDuff.Mode.ADD) : PorterDuff.Mode.SCREEN) : PorterDuff.Mode.MULTIPLY;
			case 9:
				return PorterDuff.Mode.SRC_ATOP;
		}
	}

	/**
	 * Reads all remaining characters from the reader into a String.
	 *
	 * @return the characters read.
	 * @throws IOException if an I/O error occurs while reading.
	 */
	public static final String readAll(Reader reader) throws IOException {
		StringWriter builder = new StringWriter();

		// Reads in 8192-character chunks until read returns a negative count. The reader is left
		// open for the caller to close.
		char[] buffer = new char[8192];
		int count = reader.read(buffer);
		while (count >= 0) {
			builder.write(buffer, 0, count);
			count = reader.read(buffer);
		}

		String result = builder.toString();
		result.getClass();
		return result;
	}

    /** Fails unless a sliding window's size and step are both positive. */
    public static void checkWindowSizeStep(int size, int step) {
        // Builds the same messages as checkSizeAndStep, but throws IllegalArgumentException
        // directly.
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException(size != step
                    ? "Both size " + size + " and step " + step + " must be greater than zero."
                    : "size " + size + " must be greater than zero.");
        }
    }
}
