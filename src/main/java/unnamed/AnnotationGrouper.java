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
}
