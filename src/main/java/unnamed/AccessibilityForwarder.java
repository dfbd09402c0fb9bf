/*
 * Forwards each platform accessibility callback to the AccessibilityDelegateBase in the delegate
 * field, so the forwarder works only once that field is set. Node-provider requests hand back the
 * payload of the holder the delegate returns. Node-info setup runs in a fixed order. It first
 * copies screen-reader focusability, heading state, pane title and state description from the view
 * onto the info. Then the delegate works on a wrapped form of that info, and last the actions kept
 * in a view tag are appended.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.Collections;
import java.util.List;

public final class AccessibilityForwarder extends View.AccessibilityDelegate {
    /**
     * Every callback uses this field without a null check, so it must be set before the view
     * receives any accessibility call.
     */
    public AccessibilityDelegateBase delegate;
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(view, event);
    }
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        // A null holder gives null, which leaves the view to supply its own node info; otherwise
        // the holder's payload must be an AccessibilityNodeProvider.
        TaggedHolder holder = delegate.getAccessibilityNodeProvider(view);
        if (holder != null) {
            return (AccessibilityNodeProvider) holder.payload;
        }
        return null;
    }
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(view, event);
    }
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        // The four attribute setters act on the wrapped info before the delegate runs, so the
        // delegate can still override any of them.
        NodeInfoWrapper nodeInfo = NodeInfoWrapper.wrap(info);
        boolean screenReaderFocusable = ViewAccessibility.isScreenReaderFocusable(view);
        nodeInfo.info.setScreenReaderFocusable(screenReaderFocusable);
        boolean isHeading = ViewAccessibility.isHeading(view);
        nodeInfo.info.setHeading(Boolean.valueOf(isHeading));
        CharSequence paneTitle = ViewAccessibility.getPaneTitle(view);
        nodeInfo.info.setPaneTitle(paneTitle);
        CharSequence stateDesc = (CharSequence) ViewStateDescriptions.getStateDescription(view);
        nodeInfo.info.setStateDescription(stateDesc);
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        CharSequence text = info.getText();
        // A List stored in the view's tag under this key is appended after the delegate ran. A
        // missing tag means no extra actions, and each element must be a NodeAction.
        List extraActions = (List) view.getTag(2131296944);
        if (extraActions == null) {
            extraActions = Collections.EMPTY_LIST;
        }
        for (int i = 0; i < extraActions.size(); i++) {
            nodeInfo.addAction((NodeAction) extraActions.get(i));
        }
    }
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(view, event);
    }
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        return delegate.performAccessibilityAction(view, action, args);
    }
    public void sendAccessibilityEvent(View view, int action) {
        delegate.sendAccessibilityEvent(view, action);
    }
    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        delegate.sendAccessibilityEventUnchecked(view, event);
    }
}
