/*
 * Accessibility delegate that marks the host as labelled by the edit text of the holder's
 * TextInputLayout. If the layout has no edit text, the default node info stays unchanged.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelingAccessibilityDelegate extends View.AccessibilityDelegate {
    public final InputLayoutHolder layout;

    public LabelingAccessibilityDelegate(InputLayoutHolder layout) {
        this.layout = layout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText editText = this.layout.textInputLayout.getEditText();
        if (editText != null) {
            info.setLabeledBy(editText);
        }
    }
}
