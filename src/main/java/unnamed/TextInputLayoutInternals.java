/*
 * Exposes private members of a TextInputLayout through reflection. The constructor copies three
 * boolean fields once, and each update method looks up a private method by name and parameter
 * types, then runs it on the layout. Lookups are not cached, so every call repeats
 * getDeclaredMethod and setAccessible. Any reflective failure becomes an IllegalStateException
 * naming the member.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The private TextInputLayout state and update steps that MultiTextWatcher runs after each edit,
 * reached by reflection: the flags are read once when this is made (no update step changes them),
 * the steps run on the layout itself.
 */
public final class TextInputLayoutInternals {
    public final TextInputLayout layout;
    public final boolean restoringSavedState;
    public final boolean counterEnabled;
    public final boolean placeholderEnabled;

    /**
     * The flags are read in this order and reading stops at the first that cannot be read, so one
     * absent field makes construction fail.
     */
    public TextInputLayoutInternals(TextInputLayout layout) {
        this.layout = layout;
        this.restoringSavedState = readFlag(layout, "restoringSavedState");
        this.counterEnabled = readFlag(layout, "counterEnabled");
        this.placeholderEnabled = readFlag(layout, "placeholderEnabled");
    }

    /** Updates the floating label, animated or not; force redraws it even if its state is unchanged. */
    public void updateLabelState(boolean animate, boolean force) {
        // The booleans are boxed into the varargs array, and Method.invoke unboxes them to match
        // the boolean.class parameter types.
        invoke("updateLabelState", new Class<?>[] {boolean.class, boolean.class}, animate, force);
    }

    /** Updates the character counter for the given text. */
    public void updateCounter(Editable text) {
        invoke("updateCounter", new Class<?>[] {Editable.class}, text);
    }

    /** Shows or hides the placeholder for the given text. */
    public void updatePlaceholderText(Editable text) {
        invoke("updatePlaceholderText", new Class<?>[] {Editable.class}, text);
    }

    private static boolean readFlag(TextInputLayout layout, String name) {
        try {
            Field field = TextInputLayout.class.getDeclaredField(name);
            // setAccessible is needed because the fields are private; without it, getBoolean
            // throws IllegalAccessException.
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TextInputLayout." + name + " not readable", e);
        }
    }

    /**
     * An exception thrown by the layout's own method arrives as an InvocationTargetException,
     * which is a ReflectiveOperationException, so it is also reported as not callable.
     */
    private void invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method method = TextInputLayout.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(layout, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TextInputLayout." + name + " not callable", e);
        }
    }
}
