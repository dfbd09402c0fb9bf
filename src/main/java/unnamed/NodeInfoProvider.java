/*
 * Creates accessibility info for a virtual child by fetching node i from nodeSource and wrapping a
 * fresh AccessibilityNodeInfo copy of that node's info.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoProvider extends TaggedHolder {
    public ChipAccessibilityState nodeSource;

    public final ChipVirtualNode createNodeInfo(int i) {
        ChipVirtualNode node = this.nodeSource.getNode(i);
        return ChipVirtualNode.wrap(AccessibilityNodeInfo.obtain(node.info));
    }

    public NodeInfoProvider(byte b) {
        super(b);
    }
}
