/*
 * Models one anchor of a layout widget and its link to a target anchor. Connecting records the
 * target and adds this anchor to the target's dependents set, and reset undoes both, so each
 * anchor can walk the anchors that point at it when widgets are grouped. Margins are resolved from
 * the owner's and the target's visibility, while a value stored with setMargin is what getMargin
 * reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LayoutAnchor {
    /**
     * The {@link WidgetModel} that this Anchor is a part of.
     */
    public final WidgetModel owner;
    /**
     * This connection target, can be null if this anchor is not connected.
     */
    public LayoutAnchor target;
    /**
     * The anchors whose target is this one; the set is null rather than empty when there are none,
     * since reset drops it once its last member leaves.
     */
    public HashSet dependents = null;
    /**
     * The margin used for this anchor.
     */
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin, in which case getResolvedMargin always falls back to
     * margin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    /**
     * The type of the anchor.
     */
    public final int type;
    public OrderedItem solverVariable;
    public int value;
    /**
     * Set by setMargin; getMargin reports value only while this flag is true.
     */
    public boolean hasValue;

    public LayoutAnchor(WidgetModel constraintWidget, int type) {
        owner = constraintWidget;
        this.type = type;
    }

    public final void connect(LayoutAnchor target, int margin) {
        // Connects with no gone margin, and only if isValidConnection allows the link.
        connectWithMargins(target, margin, Integer.MIN_VALUE, false);
    }

    /**
     * Connect the anchor to a target with a specific margin
     *
     * @param target   The targer anchor to connect to
     * @param margin   the margin from the target
     * @param force should force connect, ignore preconditions
     * @return true if the connection has been done, false otherwise
     */
    public final boolean connectWithMargins(LayoutAnchor target, int margin, int goneMargin, boolean force) {
        // A null target disconnects through reset and still counts as success.
        if (target == null) {
            reset();
            return true;
        }
        // force skips the type check entirely, so any pair of anchors can be linked.
        if (!force && !isValidConnection(target)) {
            return false;
        }
        this.target = target;
        // The target's set is created on first use, so anchors without dependents keep a null set.
        if (target.dependents == null) {
            target.dependents = new HashSet();
        }
        HashSet dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Performs the same traversal as collect: each dependent anchor's owner is resolved into a
     * widget group through SharedHelpers.
     */
    public final void addToSolver(int drawingPassId, WidgetGroup linearSystem, ArrayList orderedWidgets) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator it = dependents.iterator();
            while (it.hasNext()) {
                SharedHelpers.resolveWidgetGroup(((LayoutAnchor) it.next()).owner, drawingPassId, orderedWidgets, linearSystem);
            }
        }
    }

    public final int getMargin() {
        // Reports the value stored by setMargin, not the margin field, and 0 until a value is
        // stored.
        return hasValue ? value : 0;
    }

    public final int getResolvedMargin() {
        // An owner with visibility 8 contributes no margin. Otherwise, with margin 16 and
        // goneMargin 4, the result is 4 only when the target's owner has visibility 8, and 16 if
        // goneMargin was never set or there is no target.
        if (owner.visibility == 8) {
            return 0;
        }
        if (goneMargin == Integer.MIN_VALUE || target == null || target.owner.visibility != 8) {
            return margin;
        }
        return goneMargin;
    }

    public final LayoutAnchor getOwnerAnchor() {
        int type = this.type;
        int index = HashUtil.toIndex(type);
        WidgetModel widget = this.owner;
        // Type indices 1 to 4 map to the owner's left, top, right and bottom anchors; indices 0
        // and 5 to 8 have none, and any other index raises an AssertionError.
        switch (index) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return widget.left;
            case 2:
                return widget.top;
            case 3:
                return widget.right;
            case 4:
                return widget.bottom;
            default:
                throw new AssertionError(HashUtil.typeName(type));
        }
    }

    public final boolean hasDependentsResolved() {
        HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        // Returns true as soon as one dependent's owner-side anchor exists and is connected; with
        // no dependents the result is false.
        for (Iterator iterator = dependents.iterator(); iterator.hasNext(); ) {
            LayoutAnchor ownerAnchor = ((LayoutAnchor) iterator.next()).getOwnerAnchor();
            if (ownerAnchor != null && ownerAnchor.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return target != null;
    }

    public final boolean isValidConnection(LayoutAnchor target) {
        boolean opposite = false;
        if (target == null) {
            return false;
        }
        int targetType = target.type;
        WidgetModel targetWidget = target.owner;
        int selfType = this.type;
        // Anchors of the same type may link, except type 6, which needs both owners to be in a
        // chain. For differing types, the switch is on this anchor's index while targetType is
        // compared as a raw value.
        if (targetType != selfType) {
            switch (HashUtil.toIndex(selfType)) {
                case 0:
                case 7:
                case 8:
                    return false;
                case 1:
                case 3:
                    // Types 2 and 4 are accepted, and a GuideWidget target also allows type 8. So
                    // index 1 aimed at type 8 is refused on an ordinary widget but accepted on a
                    // guide.
                    boolean z2 = targetType == 2 || targetType == 4;
                    if (!(targetWidget instanceof GuideWidget)) {
                        return z2;
                    }
                    if (z2 || targetType == 8) {
                        return true;
                    }
                    return false;
                case 2:
                case 4:
                    // Types 3 and 5 are accepted, and a GuideWidget target also allows type 9.
                    if (targetType == 3 || targetType == 5) {
                        opposite = true;
                    }
                    if (!(targetWidget instanceof GuideWidget)) {
                        return opposite;
                    }
                    if (opposite || targetType == 9) {
                        return true;
                    }
                    return false;
                case 5:
                    // Index 5 links to any type except 2 and 4.
                    if (targetType == 2 || targetType == 4) {
                        return false;
                    }
                    return true;
                case 6:
                    // Index 6 refuses targets of type 6, 8 or 9.
                    if (targetType != 6 && targetType != 8 && targetType != 9) {
                        return true;
                    }
                    return false;
                default:
                    throw new AssertionError(HashUtil.typeName(selfType));
            }
        } else if (selfType != 6 || (targetWidget.inChain && owner.inChain)) {
            return true;
        } else {
            return false;
        }
    }

    public final void reset() {
        // Removes this anchor from its target's dependents and drops that set once it is empty,
        // then returns every connection and margin field to its initial value.
        LayoutAnchor connectionAnchor = target;
        if (connectionAnchor != null) {
            HashSet dependents = connectionAnchor.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        dependents = null;
        target = null;
        margin = 0;
        goneMargin = Integer.MIN_VALUE;
        hasValue = false;
        value = 0;
    }

    public final void ensureSolverVariable() {
        OrderedItem solverVariable = this.solverVariable;
        // Created on the first call and reset on later calls, so one solver variable object is
        // reused.
        if (solverVariable == null) {
            this.solverVariable = new OrderedItem(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMargin(int margin) {
        value = margin;
        hasValue = true;
    }

    @Override
    public final String toString() {
        return owner.debugName + ":" + HashUtil.typeName(type);
    }

    /**
     * Puts the owners of every anchor that depends on this one into group (or the group they
     * already belong to) for the orientation given (SharedHelpers.resolveWidgetGroup).
     */
    public final void collect(int orientation, WidgetGroup group, java.util.ArrayList groups) {
        if (dependents != null) {
            for (Object dependent : dependents) {
                SharedHelpers.resolveWidgetGroup(((LayoutAnchor) dependent).owner, orientation, groups, group);
            }
        }
    }
}
