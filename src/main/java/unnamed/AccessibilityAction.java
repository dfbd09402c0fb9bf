/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with a numeric id, an
 * optional argument class and an optional handler, and builds a catalog of actions in static
 * fields and static blocks. The two shorter constructors both delegate to the five-argument one,
 * which builds the platform action from id and label when none is supplied. Identity rests on the
 * wrapped platform object alone: equals and hashCode read only platformAction, so id, handler and
 * commandClass play no part. toString prefers the standard name looked up for id and falls back to
 * the platform label.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityAction {
    /**
     * Actions built from a bare id get a platform action with a null label, created in the
     * five-argument constructor.
     */
    public static final AccessibilityAction FOCUS_ACTION = new AccessibilityAction(null, 1);
    public static final AccessibilityAction CLEAR_FOCUS_ACTION = new AccessibilityAction(null, 2);

    static {
        // Static blocks and field initializers run together in textual order during class
        // initialization, so these instances are built between FOCUS_ACTION and CLICK_ACTION.
        new AccessibilityAction(null, 4);
        new AccessibilityAction(null, 8);
    }

    public static final AccessibilityAction CLICK_ACTION = new AccessibilityAction(null, 16);
    public static final AccessibilityAction LONG_CLICK_ACTION = new AccessibilityAction(null, 32);

    static {
        new AccessibilityAction(null, 64);
        new AccessibilityAction(null, 128);
        // Ids 256 through 2048 take granularity or HTML element arguments, so they carry the
        // class that argument is parsed into.
        new AccessibilityAction(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityAction(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityAction(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityAction(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
    }

    public static final AccessibilityAction SCROLL_FORWARD_ACTION = new AccessibilityAction(null, 4096);
    public static final AccessibilityAction SCROLL_BACKWARD_ACTION = new AccessibilityAction(null, 8192);

    static {
        new AccessibilityAction(null, 16384);
        new AccessibilityAction(null, 32768);
        new AccessibilityAction(null, 65536);
        new AccessibilityAction(131072, AccessibilityViewCommand.SetSelectionArguments.class);
    }

    public static final AccessibilityAction SET_TEXT_ACTION = new AccessibilityAction(null, 262144);
    public static final AccessibilityAction PASTE_ACTION = new AccessibilityAction(null, 524288);
    public static final AccessibilityAction DISMISS_ACTION = new AccessibilityAction(null, 1048576);

    static {
        new AccessibilityAction(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // From here on the platform's own predefined action object is passed in, so no new
        // platform object is built, and the int id is the matching android.R.id resource value
        // rather than one of the powers of two used above.
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        // The last argument names the class the scroll-to-position arguments are parsed into; the
        // handler stays null as for every entry here.
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
    }

    public static final AccessibilityAction SCROLL_UP_ACTION = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);

    static {
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
    }

    public static final AccessibilityAction SCROLL_DOWN_ACTION = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);

    static {
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Numeric id as passed to the constructor; toString looks its name up with this value, while
     * getId2 reads the id held by the platform object instead.
     */
    public final int id;

    /**
     * Never null after construction: either the object passed in or one built from id and label.
     * getId2 and toString cast it to AccessibilityNodeInfo.AccessibilityAction, so another type
     * passed to the constructor fails there with ClassCastException.
     */
    public final Object platformAction;

    /**
     * Class the action's arguments are parsed into, or null when the action takes none.
     */
    public final Class commandClass;

    /**
     * Optional handler; every predefined action in this class passes null.
     */
    public final Disposable handler;

    /**
     * Builds a labeled action with no argument class; the predefined entries pass a null label
     * through here.
     */
    public AccessibilityAction(String label, int id) {
        this(null, id, label, null, null);
    }

    /**
     * Builds an unlabeled action whose arguments are parsed into commandClass.
     */
    public AccessibilityAction(int id, Class commandClass) {
        this(null, id, null, null, commandClass);
    }

    public AccessibilityAction(Object platformAction, int id, CharSequence label, Disposable handler, Class commandClass) {
        this.id = id;
        this.handler = handler;
        // A null platformAction is the only case that creates a new platform object; a supplied
        // one is kept as is, and label is then ignored.
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.platformAction = platformAction;
        }
        this.commandClass = commandClass;
    }

    /**
     * For a constructed platform action this is the id given to the constructor; for a passed-in
     * one it is whatever that object holds.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!(other instanceof AccessibilityAction)) {
            return false;
        } else {
            // Only the platform objects are compared, so two wrappers with different handlers or
            // argument classes are still equal.
            Object otherImpl = ((AccessibilityAction) other).platformAction;
            if (this.platformAction == null) {
                if (otherImpl != null) {
                    return false;
                }
            } else if (!this.platformAction.equals(otherImpl)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the platform object so that wrappers equal under equals also hash alike.
        return (this.platformAction != null) ? (this.platformAction.hashCode()) : (0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AccessibilityActionCompat: ");
        // When nameOf returns "ACTION_UNKNOWN" a non-null platform label replaces it; with a null
        // label the text stays "AccessibilityActionCompat: ACTION_UNKNOWN".
        String actionStandardName = ActionNames.nameOf(this.id);
        if (actionStandardName.equals("ACTION_UNKNOWN")) {
            Object impl = this.platformAction;
            if (((AccessibilityNodeInfo.AccessibilityAction) impl).getLabel() != null) {
                actionStandardName = ((AccessibilityNodeInfo.AccessibilityAction) impl).getLabel().toString();
            }
        }

        builder.append(actionStandardName);
        return builder.toString();
    }
}
