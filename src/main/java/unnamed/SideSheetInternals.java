/*
 * Reads a SideSheetBehavior's private drag helper and state by field name, and calls its private
 * setStateInternal, so a caller can drive a settle itself. Any member that cannot be reached
 * surfaces as an IllegalStateException.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The private settling members of a SideSheetBehavior, reached by reflection: its drag helper
 * (dragAnimator, null before the sheet is laid out), its state as read when this is made, and the
 * step that sets the state without starting a settle.
 */
public final class SideSheetInternals {
    /** SideSheetBehavior.STATE_SETTLING. */
    public static final int STATE_SETTLING = 2;

    public final SideSheetBehavior<?> behavior;
    public final SheetAnimator dragAnimator;
    /**
     * A snapshot taken in the constructor; it does not follow later state changes.
     */
    public final int state;

    public SideSheetInternals(SideSheetBehavior<?> behavior) {
        this.behavior = behavior;
        ViewDragHelper dragHelper = (ViewDragHelper) read("viewDragHelper");
        this.dragAnimator = dragHelper == null ? null : new SheetAnimator(dragHelper);
        // Unboxes the read value; the field is looked up by name, so a behavior without a field
        // named state fails here.
        this.state = (Integer) read("state");
    }

    /** Sets the sheet's state and tells its callbacks, without moving the sheet. */
    public void setStateInternal(int newState) {
        try {
            Method method = SideSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
            method.setAccessible(true);
            // An exception thrown inside setStateInternal arrives as an InvocationTargetException,
            // which is a ReflectiveOperationException, so it is also rethrown wrapped.
            method.invoke(behavior, newState);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SideSheetBehavior.setStateInternal not callable", e);
        }
    }

    private Object read(String name) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SideSheetBehavior." + name + " not readable", e);
        }
    }
}
