/*
 * Drives the app under Robolectric the way a user would. start answers the app's folder prompt
 * with a host directory, supplied as a document tree result. await bridges the background loads
 * and the test by idling the main looper and sleeping until a condition holds. open finds a
 * library card by its exact text, scrolling the list until it appears, clicks it, and waits for
 * the navigation host to show a screen other than the file list. start must come before open, and
 * every wait fails the test with a message naming what it waited for.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

/** For the viewer tests: the app started on a library folder, its pieces opened from the list. */
final class Viewers {
    /** Starts MainActivity and answers its folder prompt with dir. */
    static FragmentActivity start(File dir) {
        // The Uri returned here is what the simulated picker result hands back to the activity
        // below.
        android.net.Uri tree = HostDocs.install(dir);
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If this click starts no activity for result, the lookup below returns null and reading
        // .intent throws NullPointerException.
        activity.findViewById(R.id.sets_message_button).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the tree Uri as data to the activity's result handling, as if
        // the user had picked dir in the picker.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(tree));
        return activity;
    }

    /** Runs the main looper until done holds (the loads run on other threads), at most 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 100 ms give the 20 s bound. The condition is checked before each round, so
        // a condition that is already true returns without sleeping.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs only tasks already queued on the main looper; the sleep gives the
            // loading threads time to post their results.
            Thread.sleep(100);
        }
        // A last idle runs what the final round posted, and the condition is checked one more
        // time. On timeout, assertTrue fails with what as its message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    /** Clicks the library card showing title and returns the screen it opens. */
    static Fragment open(FragmentActivity activity, String title) throws InterruptedException {
        // One-element arrays, because the lambda can capture only effectively final locals yet
        // must write the found card and the scroll position.
        View[] card = new View[1];
        int[] next = {0};
        await("card " + title, () -> {
            RecyclerView list = activity.findViewById(R.id.sets_list);
            // The assignment inside the test stores the matching row, so it can be clicked after
            // the wait.
            if ((card[0] = cardOf(list, title)) != null) return true;
            // A card below the screen comes into view as the list scrolls on, as a user would scroll.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                // next cycles through the positions modulo the item count and wraps to the top
                // after the last. With 3 items, the scroll goes to 0, 1, 2, 0, and so on. Each
                // scroll takes effect at the next idle.
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        // card[0] is non-null here, because await has already asserted that a card was found.
        card[0].performClick();
        // The cast throws ClassCastException if the fragment with this id is not a
        // NavHostFragment. If no fragment has the id, host is null and the wait below throws
        // NullPointerException.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The file list itself is the primary fragment until navigation finishes, so the wait also
        // requires a view and a class whose simple name is not FilesFragment.
        await("screen of " + title, () -> host.getChildFragmentManager().getPrimaryNavigationFragment() != null
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null
                && !host.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getSimpleName().equals("FilesFragment"));
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Only rows the RecyclerView currently has attached are searched, so an item scrolled off
     * screen never matches until a scroll brings it in.
     */
    private static View cardOf(RecyclerView list, String title) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so styled CharSequence text matches too. The match is
        // exact, with no substring or case folding, and the search goes depth-first through nested
        // ViewGroups.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
