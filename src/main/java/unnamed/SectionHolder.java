/*
 * One class with two uses chosen by kind; its untyped first and second must be filled to match.
 * addSection assumes the kind 6 layout and casts them to AboutFragment and Set. Each call inflates
 * one component row, fills it and hands it to ExpandableSection, whose toggle writes back into the
 * shared set.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.settings.AboutFragment;

import kotlin.Unit;

/**
 * The open-source part of the About screen; kind says which role it plays:
 * <ul>
 * <li>5: its views: first is the frame of the app's own entry, second the list of the
 * components;</li>
 * <li>6: the builder of the component sections: first is the AboutFragment, second the set of
 * the names of the expanded sections, which the fragment saves.</li>
 * </ul>
 */
public final class SectionHolder {
    public final byte kind;
    public Object first;
    public Object second;

    public SectionHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Adds a collapsible section for one component to parent: its name as the header; copyright,
     * licence, website and the modules of the app that belong to it as the content. The section
     * starts expanded when its name is in the expanded set, and keeps that set up to date.
     */
    public final void addSection(LicensedComponent entry, LayoutInflater inflater, ViewGroup parent) {
        AboutFragment fragment = (AboutFragment) first;
        Set expanded = (Set) second;
        Component component = entry.component;
        // Passing false inflates with the parent's layout params but does not attach the row; the
        // next line adds it explicitly.
        View row = inflater.inflate(R.layout.item_component, parent, false);
        parent.addView(row);
        FontSizingSharedPreferencesListener header = FontSizingSharedPreferencesListener.bind(row.findViewById(R.id.component_header));
        header.second.setText(component.name);
        LinearLayout content = row.findViewById(R.id.component_content);
        ((TextView) row.findViewById(R.id.component_copyright)).setText(component.copyright);
        ((TextView) row.findViewById(R.id.component_license)).setText(
                fragment.getString(R.string.about_component_license, fragment.getString(component.license.title)));
        TextView website = row.findViewById(R.id.component_website);
        website.setText(component.website);
        // The listener captures component and fragment, so each row opens its own component's
        // website.
        website.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(component.website));
            fragment.open(intent);
        });
        // Modules are joined one per line: ["a", "b"] becomes "a\nb". A newline goes only between
        // items, never before the first.
        StringBuilder modules = new StringBuilder();
        for (Object module : entry.modules) {
            if (modules.length() > 0) {
                modules.append('\n');
            }
            modules.append(module);
        }
        TextView moduleText = row.findViewById(R.id.component_modules);
        moduleText.setText(modules);
        // With no modules the text view is set to GONE, so it takes no space in the row.
        moduleText.setVisibility(modules.length() > 0 ? View.VISIBLE : View.GONE);
        // Records the section's state under the component's name in the set the fragment saves.
        // Adding a name already present or removing one that is absent changes nothing.
        Mapper onToggle = isExpanded -> {
            if (((Boolean) isExpanded).booleanValue()) {
                expanded.add(component.name);
            } else {
                expanded.remove(component.name);
            }
            return Unit.INSTANCE;
        };
        // The starting state is read from the set, so a name saved as expanded reopens its section
        // expanded.
        new ExpandableSection(header.layout, header.first, content, expanded.contains(component.name), onToggle);
    }
}
