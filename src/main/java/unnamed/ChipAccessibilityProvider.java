/*
 * Exposes a chip's virtual accessibility nodes by forwarding AccessibilityNodeProvider calls to
 * the helper. The helper's nodeSource state holds the host view, the chip, the accessibility
 * manager and the ids of the accessibility-focused and keyboard-focused virtual views. Node
 * creation and focus lookup build nodes through helper.createNodeInfo. performAction sends host
 * actions (id -1) to the host view and handles focus and click actions for virtual views itself,
 * updating the shared focus ids, redrawing the host and sending the matching accessibility events.
 * helper must be set before nodes are created, focus is looked up or actions run, since those
 * paths dereference it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.google.android.material.chip.Chip;

import java.util.List;
import java.util.WeakHashMap;

public final class ChipAccessibilityProvider extends AccessibilityNodeProvider {
    /**
     * Supplies node construction and the shared focus state; it is read without a null check.
     */
    public NodeInfoProvider helper;

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        ChipVirtualNode.wrap(accessibilityNodeInfo);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // Unwraps the platform node from the ChipVirtualNode that createNodeInfo builds for
        // virtual view id i.
        return this.helper.createNodeInfo(i).info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        NodeInfoProvider nodeInfoProvider = this.helper;
        // getClass() throws only if helper is null; after that the method answers null for any
        // text and id.
        nodeInfoProvider.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoProvider nodeInfoProvider = this.helper;
        ChipAccessibilityState chipAccessibilityState = nodeInfoProvider.nodeSource;
        // Focus type 2 is AccessibilityNodeInfo.FOCUS_ACCESSIBILITY; any other type, such as input
        // focus, reads the keyboard-focused id instead.
        int i2 = i == 2 ? chipAccessibilityState.accessibilityFocusedId : chipAccessibilityState.keyboardFocusedId;
        // Integer.MIN_VALUE marks that no virtual view holds that focus, so null is returned
        // without building a node.
        ChipVirtualNode nodeInfo = i2 == Integer.MIN_VALUE ? null : nodeInfoProvider.createNodeInfo(i2);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        boolean z = false;
        ChipAccessibilityState chipAccessibilityState = this.helper.nodeSource;
        View host = chipAccessibilityState.host;
        // Id -1 is the host view itself; the nested checks dispatch on action codes 1 (focus), 2
        // (clear focus), 64 (accessibility focus), 128 (clear accessibility focus) and 16 (click),
        // and any other code returns false.
        if (i != -1) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 64) {
                        if (i2 != 128) {
                            Chip chip = chipAccessibilityState.chip;
                            if (i2 != 16) {
                                return false;
                            }
                            // Id 0 is the chip body, so a click there is the chip's own
                            // performClick.
                            if (i == 0) {
                                return chip.performClick();
                            }
                            if (i != 1) {
                                return false;
                            }
                            // virtual view 1 is the close icon
                            chip.playSoundEffect(0);
                            // The click sound above plays whether or not a listener is set; z
                            // becomes true only when a close-icon listener exists and is invoked.
                            View.OnClickListener onClickListener = chip.onCloseIconClickListener;
                            if (onClickListener != null) {
                                onClickListener.onClick(chip);
                                z = true;
                            }
                            // When the chip's touch helper is enabled, it is also given virtual id
                            // 1 and event code 1, after the listener has run.
                            if (chip.touchHelperEnabled) {
                                chip.touchHelper.sendEvent(1, 1);
                            }
                            return z;
                        }
                        // Clearing accessibility focus succeeds only for the view that holds it:
                        // the id is reset to the MIN_VALUE sentinel, the host is redrawn and event
                        // 65536 (TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) is sent.
                        if (chipAccessibilityState.accessibilityFocusedId != i) {
                            return false;
                        }
                        chipAccessibilityState.accessibilityFocusedId = Integer.MIN_VALUE;
                        host.invalidate();
                        chipAccessibilityState.sendEvent(i, 65536);
                        return true;
                    }
                    AccessibilityManager accessibilityManager = chipAccessibilityState.accessibilityManager;
                    // Accessibility focus is granted only while the manager is enabled with touch
                    // exploration on; asking again for the view that already has it returns false.
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                        int focusedId = chipAccessibilityState.accessibilityFocusedId;
                        if (focusedId != i) {
                            // move accessibility focus away from the previously focused view
                            if (focusedId != Integer.MIN_VALUE) {
                                chipAccessibilityState.accessibilityFocusedId = Integer.MIN_VALUE;
                                host.invalidate();
                                chipAccessibilityState.sendEvent(focusedId, 65536);
                            }
                            // Event 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED; the previous holder
                            // is cleared first, so only one virtual view is reported as focused.
                            chipAccessibilityState.accessibilityFocusedId = i;
                            host.invalidate();
                            chipAccessibilityState.sendEvent(i, 32768);
                            return true;
                        }
                    }
                    return false;
                }
                // Keyboard focus changes are delegated to the state object, whose answer becomes
                // the result.
                return chipAccessibilityState.clearKeyboardFocus(i);
            }
            return chipAccessibilityState.requestKeyboardFocus(i);
        }
        // actions on the host itself go to the host view
        WeakHashMap weakHashMap = ViewCompat.viewAnimatorMap;
        return host.performAccessibilityAction(i2, bundle);
    }
}
