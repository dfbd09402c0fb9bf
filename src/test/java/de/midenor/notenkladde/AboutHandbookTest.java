/*
 * Starts MainActivity under Robolectric and walks two menu screens. The handbook must show some
 * intro text and at least one topic row. On the about screen, the first component is expanded by
 * its header, its licence line is checked against a fixed text, and clicking its website must
 * start a view intent for exactly the shown link.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Handbook shows its intro and topics; About lists the components, each opening to its link. */
@RunWith(RobolectricTestRunner.class)
public class AboutHandbookTest {
    @Test
    public void handbookShowsTopicsAndAboutListsComponents() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.MusicViewer);
        // Navigation from the menu click runs on the main looper, so it is idled before the
        // screen's views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.handbook_intro)).getText().length() > 0);
        assertTrue(((ViewGroup) activity.findViewById(R.id.handbook_topics)).getChildCount() > 0);

        shadowOf(activity).clickMenuItem(R.id.tagsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup components = activity.findViewById(R.id.component_list);
        assertTrue(components.getChildCount() > 0);
        // The expected licence text is fixed, so this test depends on which component the list
        // shows first.
        View first = components.getChildAt(0);
        // The content view is fetched before the click, so the check below reads the same view
        // that the header shows.
        View content = first.findViewById(R.id.component_content);
        first.findViewById(R.id.component_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Licence: Apache License 2.0", ((TextView) first.findViewById(R.id.component_license)).getText().toString());
        TextView website = first.findViewById(R.id.component_website);
        website.performClick();
        // getNextStartedActivity returns null if the click started nothing, which then fails the
        // test with a NullPointerException.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link must be shown in full, since the intent's data is compared with the visible
        // text.
        assertEquals(website.getText().toString(), opened.getDataString());
    }
}
