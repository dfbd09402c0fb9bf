/*
 * Opens an About entry's link with an ACTION_VIEW intent started from the owning fragment. Before
 * any click, owner.data must be the AboutFragment and payload the EntryInfo, since onClick casts
 * both.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.midenor.notenkladde.ui.settings.AboutFragment;

/**
 * The link button of an About entry (kind 10): opens the entry's link (payload, an EntryInfo) in
 * an app that shows web pages. Without such an app the click does nothing.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public BuilderFactory owner;
    public Object payload;

    public ClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EntryInfo info = (EntryInfo) this.payload;
        AboutFragment fragment = (AboutFragment) this.owner.data;
        try {
            // Uri.parse accepts any text; when no app can handle the resulting intent,
            // startActivity throws ActivityNotFoundException, which is caught below.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.link.url)));
        } catch (ActivityNotFoundException e) {
            // No browser is installed; there is nothing else to open the link with.
        }
    }
}
