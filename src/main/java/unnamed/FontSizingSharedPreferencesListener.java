/*
 * View binding for a collapsible section header. bind looks up the two children by id and returns
 * a holder with the row and both children. The first lookup that fails stops the binding with an
 * exception.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.midenor.notenkladde.R;

/**
 * The views of a collapsible section's header row (layout section_header): layout is the row
 * itself, first its expand arrow, second its title.
 */
public final class FontSizingSharedPreferencesListener {
    public LinearLayout layout;
    public ImageView first;
    public TextView second;

    /** Binds an inflated header row; throws NullPointerException when a view is missing. */
    public static FontSizingSharedPreferencesListener bind(View header) {
        // id is reassigned before each lookup, so at the throw below it still names the child that
        // was not found.
        int id = R.id.section_header_arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(header, id);
        if (arrow != null) {
            id = R.id.section_header_title;
            TextView title = (TextView) ViewBindings.findChildViewById(header, id);
            if (title != null) {
                FontSizingSharedPreferencesListener binding = new FontSizingSharedPreferencesListener();
                // The header view itself must be a LinearLayout, or this cast throws
                // ClassCastException.
                binding.layout = (LinearLayout) header;
                binding.first = arrow;
                binding.second = title;
                return binding;
            }
        }
        // Reached when either child is missing. getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
    }
}
