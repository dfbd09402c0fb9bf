/*
 * Accessibility delegate for RecyclerView items that sends each call to a delegate registered for
 * that view when there is one, and otherwise to the wrapped framework delegate or the base class.
 * Node info and actions also depend on the owning RecyclerView: item-level handling runs only when
 * its adapter has no pending updates and a layout manager is attached.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * Item accessibility delegate that forwards to a delegate registered per view, if any.
 */
public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Gives the RecyclerView whose adapter state and layout manager control the item-level paths
     * below.
     */
    public RecyclerHolder recyclerHolder;
    /**
     * Per-view delegates keyed by view; a WeakHashMap holds its keys weakly, so an entry can
     * disappear once its view is no longer referenced anywhere else.
     */
    public WeakHashMap delegates;

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        // Unlike most overrides here, dispatch and request-send fall back to the wrapped framework
        // delegate directly rather than the base class.
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            return registered.dispatchPopulateAccessibilityEvent(view, event);
        }
        return delegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final AccessibilityProviderCompat getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            return registered.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void sendAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            registered.sendAccessibilityEvent(view, event);
            return;
        }
        super.sendAccessibilityEvent(view, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityInfoCompat info) {
        AccessibilityNodeInfo node = info.node;
        RecyclerView recyclerView = this.recyclerHolder.recyclerView;
        RecyclerView layoutOwner = this.recyclerHolder.recyclerView;
        boolean pendingUpdates = recyclerView.hasPendingAdapterUpdates();
        View.AccessibilityDelegate original = this.delegate;
        // The layout manager adds item info only while the adapter has no pending updates and a
        // layout manager exists; otherwise that step is skipped and only the framework delegate
        // fills the node.
        if (!pendingUpdates && layoutOwner.getLayoutManager() != null) {
            layoutOwner.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, info);
            AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
            if (registered != null) {
                registered.onInitializeAccessibilityNodeInfo(view, info);
                return;
            }
            // With no registered delegate, the framework delegate gets the raw node after the
            // layout manager has already filled in item info.
            original.onInitializeAccessibilityNodeInfo(view, node);
            return;
        }
        original.onInitializeAccessibilityNodeInfo(view, node);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            registered.onInitializeAccessibilityEvent(view, event);
            return;
        }
        super.onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view, AccessibilityEvent event) {
        // The lookup uses the parent group, not the child view that raised the event.
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(group);
        if (registered != null) {
            return registered.onRequestSendAccessibilityEvent(group, view, event);
        }
        return delegate.onRequestSendAccessibilityEvent(group, view, event);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        RecyclerView recyclerView = this.recyclerHolder.recyclerView;
        RecyclerView layoutOwner = this.recyclerHolder.recyclerView;
        // Same gate as node info: item-level handling runs only with no pending adapter updates
        // and an attached layout manager.
        if (!recyclerView.hasPendingAdapterUpdates() && layoutOwner.getLayoutManager() != null) {
            AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
            // A registered delegate replaces the base handling entirely, and the base runs only
            // when none is registered; a true from either ends the call.
            if (registered != null ? registered.performAccessibilityAction(view, action, arguments) : super.performAccessibilityAction(view, action, arguments)) {
                return true;
            }
            RecyclerView.Recycler recycler = layoutOwner.getLayoutManager().mRecyclerView.mRecycler;
            return false;
        }
        // With pending updates or no layout manager, any registered delegate is bypassed and only
        // the base handles the action.
        return super.performAccessibilityAction(view, action, arguments);
    }

    @Override
    public final void sendAccessibilityEventByType(View view, int eventType) {
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            registered.sendAccessibilityEventByType(view, eventType);
            return;
        }
        super.sendAccessibilityEventByType(view, eventType);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase registered = (AccessibilityDelegateBase) this.delegates.get(view);
        if (registered != null) {
            registered.onPopulateAccessibilityEvent(view, event);
            return;
        }
        super.onPopulateAccessibilityEvent(view, event);
    }
}
