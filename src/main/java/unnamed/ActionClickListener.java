/*
 * Routes a click through one switch on kind, reading the field that kind uses (target, action or
 * owner) and casting it to the type it expects. The creator must fill that field, or the cast or
 * the call fails. Most kinds forward to a callback or a screen method; only kind 5 changes state
 * here, and kind 4 assembles a save from the dialog's form and its linked-works selection.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.midenor.notenkladde.ui.files.TagRow;
import de.midenor.notenkladde.ui.settings.AboutFragment;

import kotlin.jvm.functions.Function0;

/**
 * A click listener whose kind says what a click does with the object it was given:
 * <ul>
 * <li>0: opens the app's source website (target, the AboutFragment);</li>
 * <li>2: writes a mail to the app's address (target, the About screen's AboutLinks);</li>
 * <li>4: saves the work details dialog (owner);</li>
 * <li>5: toggles an {@link ExpandableSection} (animated) and tells its listener the new state;</li>
 * <li>7, 8: runs action, the page navigation's previous and next;</li>
 * <li>10: runs target, the removal of a chip whose close icon was clicked;</li>
 * <li>11: runs action (a Mapper), the set licences' summary button;</li>
 * <li>12: asks the {@link TagRow}'s more listener to show all tags, or fewer again when expanded.</li>
 * </ul>
 * Other kinds have no click action yet and throw IllegalStateException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public Object target;
    public Object action;
    public Object owner;

    public ActionClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                ExpandableSection section = (ExpandableSection) target;
                // The flag flips before updateExpanded so the section animates toward the new
                // state, and the listener then receives that same new state.
                section.expanded = !section.expanded;
                section.updateExpanded(true);
                if (section.listener != null) {
                    section.listener.invoke(Boolean.valueOf(section.expanded));
                }
                return;
            }
            case 0: {
                // The About screen's source button opens the app's source website.
                AboutFragment fragment = (AboutFragment) target;
                // The URL is the website of the app's own entry in LicenseList.
                fragment.open(new Intent(Intent.ACTION_VIEW, Uri.parse(LicenseList.APP.website)));
                return;
            }
            case 2:
                ((AboutLinks) target).writeMail();
                return;
            case 7:
            case 8:
                ((Function0) action).invoke();
                return;
            case 10:
                ((Function0) target).invoke();
                return;
            case 4: {
                // The work details dialog's Save: a form that reads (no field errors) is saved with the chosen links.
                WorkDetailsDialog dialog = (WorkDetailsDialog) owner;
                RawMetadata metadata = dialog.detailsForm.buildSet();
                if (metadata == null) return;
                java.util.LinkedHashSet<String> linked = new java.util.LinkedHashSet<>();
                // The selected linked works are EntryId objects; only their string values go to
                // saveDetails, in the selection's iteration order.
                for (Object id : (java.util.Set) dialog.linkedWorks.selected) linked.add(((EntryId) id).value);
                dialog.getViewModel().saveDetails(dialog.getWorkId(), metadata, linked);
                return;
            }
            case 11:
                ((Mapper) action).invoke(null);
                return;
            case 12: {
                TagRow row = (TagRow) target;
                // The row's expanded flag is not changed here; only the wanted state, the opposite
                // of the current one, goes to its listener.
                row.moreListener.invoke(Boolean.valueOf(!row.expanded));
                return;
            }
            default:
                // Kinds 1, 3, 6 and 9 end here too, as does any kind above 12.
                throw new IllegalStateException("No click action for kind " + kind);
        }
    }
}
