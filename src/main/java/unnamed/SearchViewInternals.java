/*
 * The final fields are copies taken at construction and are never refreshed, so they hold the
 * view's state at that moment; only the two query fields travel back. Each read, write and call
 * looks its member up afresh. A member that reflection cannot find or reach ends in an
 * IllegalStateException that names it.
 */
package unnamed;

import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The private SearchView state and update steps that MultiTextWatcher runs on each query edit,
 * reached by reflection. The fields are read when this is made; the two query fields the watcher
 * assigns are written back to the view before each update step and by storeQueries().
 */
public final class SearchViewInternals {
    public final SearchView view;
    public CharSequence mUserQuery;
    public CharSequence mOldQueryText;
    public final SearchView.SearchAutoComplete mSearchSrcTextView;
    public final boolean mVoiceButtonEnabled;
    public final boolean mIconified;
    public final ImageView mGoButton;
    public final ImageView mVoiceButton;
    public final SearchView.OnQueryTextListener mOnQueryChangeListener;

    public SearchViewInternals(SearchView view) {
        this.view = view;
        // All reads happen in the constructor, so a missing field fails when this object is made,
        // not at first use.
        this.mUserQuery = (CharSequence) read("mUserQuery");
        this.mOldQueryText = (CharSequence) read("mOldQueryText");
        this.mSearchSrcTextView = (SearchView.SearchAutoComplete) read("mSearchSrcTextView");
        // Reflection returns primitive fields boxed; the casts to Boolean here are unboxed into
        // the final booleans.
        this.mVoiceButtonEnabled = (Boolean) read("mVoiceButtonEnabled");
        this.mIconified = (Boolean) read("mIconified");
        this.mGoButton = (ImageView) read("mGoButton");
        this.mVoiceButton = (ImageView) read("mVoiceButton");
        this.mOnQueryChangeListener = (SearchView.OnQueryTextListener) read("mOnQueryChangeListener");
    }

    /** Writes mUserQuery and mOldQueryText back to the view. */
    public void storeQueries() {
        write("mUserQuery", mUserQuery);
        write("mOldQueryText", mOldQueryText);
    }

    public void updateSubmitButton(boolean hasText) {
        invoke("updateSubmitButton", new Class<?>[] {boolean.class}, hasText);
    }

    public void updateCloseButton() {
        invoke("updateCloseButton", new Class<?>[0]);
    }

    public void updateSubmitArea() {
        invoke("updateSubmitArea", new Class<?>[0]);
    }

    private Field field(String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared by SearchView itself, not inherited ones.
        // setAccessible lifts the private access check for this Field object.
        Field field = SearchView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private Object read(String name) {
        try {
            return field(name).get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SearchView." + name + " not readable", e);
        }
    }

    private void write(String name, Object value) {
        try {
            field(name).set(view, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SearchView." + name + " not writable", e);
        }
    }

    private void invoke(String name, Class<?>[] types, Object... args) {
        // The query fields are written back first, so the private update method works on the
        // caller's latest query values.
        storeQueries();
        try {
            Method method = SearchView.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // args is the varargs array. For updateSubmitButton the boolean arrives boxed, and
            // reflection unboxes it to match boolean.class.
            method.invoke(view, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SearchView." + name + " not callable", e);
        }
    }
}
