/*
 * Holder for a panel view that carries public references to selection state, an adapter helper,
 * pending IDs, an empty state and tab views, none of which the constructor sets.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

public final class PanelViewHolder extends AnimatedHolder {
    public StringBuilderHelper selectionState;

    public LocaleFormatter adapterHelper;

    public LinkedHashSet pendingIds;

    public CallbackRouter emptyState;

    public LicenseEditorForm tabLayout;

    public CallbackRouter primaryTab;

    public CallbackRouter secondaryTab;

    public CallbackRouter tertiaryTab;

    public PanelViewHolder(View view) {
        super(view);
    }
}
