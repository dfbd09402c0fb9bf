package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Helpers the screens share: lazy values and the notices a view model posts for its screen. */
public final class AnnotationGrouper {

    private AnnotationGrouper() {
    }

    /**
     * A value the initializer computes on first use. With NONE the value is neither locked nor
     * published safely, so it must only be used from one thread (the main thread for the
     * screens' view model owners); the other modes compute it under a lock.
     */
    public static LazyHolder lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        if (mode == LazyThreadSafetyMode.NONE) {
            LazyValue value = new LazyValue();
            value.initializer = initializer;
            value.value = Sentinels.UNINITIALIZED;
            return value;
        }
        final kotlin.Lazy lock = kotlin.LazyKt.lazy(mode, initializer);
        return lock::getValue;
    }

    /**
     * Shows each notice the view model posts (a text, or a string resource id) as a snackbar on
     * the fragment's view, while that view exists; a shown notice is cleared, so it is shown once
     * and not again after a configuration change.
     */
    public static void attach(Fragment fragment, LiveData notices) {
        notices.observe(fragment.getViewLifecycleOwner(), notice -> {
            if (notice == null) return;
            View view = fragment.getView();
            if (view != null) {
                CharSequence text = notice instanceof Integer
                        ? fragment.getString((Integer) notice)
                        : String.valueOf(notice);
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
            }
            if (notices instanceof MutableLiveData) {
                ((MutableLiveData) notices).setValue(null);
            }
        });
    }

    public static void observeMessages(Fragment fragment, LiveData messages) {
        attach(fragment, messages);
    }

    public static void collectMessages(Fragment fragment, LiveData messages) {
        attach(fragment, messages);
    }

    /**
     * The color written as text in an annotation file: "#RRGGBB" or "#AARRGGBB" (or one of the
     * color names android.graphics.Color knows). Unknown text fails with IllegalArgumentException.
     */
    public static int parseColor(String text) {
        return android.graphics.Color.parseColor(text);
    }

    /** The color as written in an annotation file, which parseColor reads back: "#RRGGBB" when opaque, else "#AARRGGBB". */
    public static String colorToName(int color) {
        if ((color >>> 24) == 0xFF) {
            return String.format(java.util.Locale.ROOT, "#%06X", color & 0xFFFFFF);
        }
        return String.format(java.util.Locale.ROOT, "#%08X", color);
    }

    /**
     * A descriptor that stands for the one deferred gives, asked for only when one of its members
     * is first used (so descriptors of recursive types can refer to each other).
     */
    public static Descriptor group(kotlin.jvm.functions.Function0 deferred) {
        return new Descriptor() {
            private Descriptor original;

            private Descriptor original() {
                if (original == null) {
                    original = (Descriptor) deferred.invoke();
                }
                return original;
            }

            @Override
            public String getSerialName() {
                return original().getSerialName();
            }

            @Override
            public MathsKt getKind() {
                return original().getKind();
            }

            @Override
            public boolean isNullable() {
                return original().isNullable();
            }

            @Override
            public java.util.List getAnnotations() {
                return original().getAnnotations();
            }

            @Override
            public int getElementsCount() {
                return original().getElementsCount();
            }

            @Override
            public String getElementName(int index) {
                return original().getElementName(index);
            }

            @Override
            public Descriptor getElementDescriptor(int index) {
                return original().getElementDescriptor(index);
            }

            @Override
            public java.util.List getElementAnnotations(int index) {
                return original().getElementAnnotations(index);
            }

            @Override
            public boolean isElementOptional(int index) {
                return original().isElementOptional(index);
            }

            @Override
            public int getElementIndex(String name) {
                return original().getElementIndex(name);
            }
        };
    }
}
