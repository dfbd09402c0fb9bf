/*
 * Gives accessibility behavior to several widgets from one class, choosing the behavior by the
 * kind byte stored with the target at construction. Kind 0 treats the target as a snackbar helper
 * and adds a dismiss action, kind 1 reflects a checkable image button, kind 2 reports the drawer
 * layout class and strips focus, kind 3 sets hint text on a provider host, and any other kind
 * marks a navigation menu item checkable. Each node callback first lets the wrapped platform
 * delegate fill the node, then adjusts it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.WeakHashMap;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Selects the branch in every switch; it also decides how target is cast, so kind and target
     * must match or a ClassCastException follows.
     */
    public final byte kind;
    public final Object target;

    public DrawerAccessibilityDelegate(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Always builds the drawer variant, kind 2, for the given layout.
     */
    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.kind = (byte) 2;
        new Rect();
        this.target = drawerLayout;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                break;
            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, ChipVirtualNode chipVirtualNode) {
        byte b = this.kind;
        Object obj = this.target;
        View.AccessibilityDelegate accessibilityDelegate = this.wrapped;
        switch (b) {
            case 0:
                AccessibilityNodeInfo ninfo = chipVirtualNode.node;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, ninfo);
                // 1048576 is the platform's ACTION_DISMISS id (0x100000);
                // performAccessibilityAction handles the same id for kind 0.
                chipVirtualNode.addAction(1048576);
                ninfo.setDismissable(true);
                break;
            case 1:
                AccessibilityNodeInfo ninfo2 = chipVirtualNode.node;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, ninfo2);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                ninfo2.setCheckable(checkableImageButton.e);
                ninfo2.setChecked(checkableImageButton.d);
                break;
            case 2:
                int[] attrs = DrawerLayout.C;
                AccessibilityNodeInfo ninfo3 = chipVirtualNode.node;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, ninfo3);
                chipVirtualNode.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                // The drawer container is kept out of accessibility focus: it is made
                // non-focusable and loses both the focus and the clear-focus actions.
                ninfo3.setFocusable(false);
                ninfo3.setFocused(false);
                ninfo3.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.FOCUS_ACTION.platformAction);
                ninfo3.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.CLEAR_FOCUS_ACTION.platformAction);
                break;
            case 3:
                AccessibilityNodeInfo ninfo4 = chipVirtualNode.node;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, ninfo4);
                ProviderHost host = (ProviderHost) obj;
                // Visibility 0 is View.VISIBLE, so the hint is one string while the hint view
                // shows and another one otherwise.
                ninfo4.setHintText(host.hintView.getVisibility() == 0 ? host.getString(2131952056) : host.getString(2131952054));
                break;
            default:
                AccessibilityNodeInfo ninfo5 = chipVirtualNode.node;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, ninfo5);
                // Only checkability is set here, and the default branch assumes the target is a
                // NavigationMenuItemView.
                ninfo5.setCheckable(((NavigationMenuItemView) obj).x);
                break;
        }
    }

    @Override
    public boolean onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 2:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                // Window state changes are consumed here instead of being passed on.
                if (accessibilityEvent.getEventType() == 32) {
                    accessibilityEvent.getText();
                    View drawerView = drawerLayout.e();
                    if (drawerView != null) {
                        int gravity = drawerLayout.g(drawerView);
                        WeakHashMap weakHashMap = ViewSupport.tagMap;
                        int layoutDirection = drawerLayout.getLayoutDirection();
                        Gravity.getAbsoluteGravity(gravity, layoutDirection);
                    }
                    return true;
                }
                return this.wrapped.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            default:
                return super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 2:
                int[] attrs = DrawerLayout.C;
                // For the drawer kind the request goes straight to the wrapped delegate rather
                // than through the base class.
                return this.wrapped.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                // Only the dismiss action added in onInitializeAccessibilityNodeInfo is handled:
                // it dismisses the snackbar helper with code 3 and reports success, and every
                // other action falls through to the base class.
                if (i != 1048576) {
                    return super.performAccessibilityAction(view, i, bundle);
                }
                ((SnackbarHelper) this.target).dismiss(3);
                return true;
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
