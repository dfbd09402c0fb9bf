/*
 * Builds a horizontal row of two equal-width fragment containers in code and records their ids in
 * viewIds in pane order. On first creation it fills each container with a viewer fragment chosen
 * from the arguments. After every view creation, restores included, it sets each child
 * BaseFragment's titleKey to the id of the container that child sits in.
 */
package de.midenor.notenkladde.ui.works;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.lyrics.LyricsFragment;
import de.midenor.notenkladde.ui.notation.NotationFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ViewerKind;

/**
 * The two-works screen that AppUtils.navigateToCompare opens: the works "first" and "second" side
 * by side, each in the viewer its "first_viewer" / "second_viewer" names (a ViewerKind).
 * AppUtils.setFragmentTitle keeps each pane's title in layoutCache under the pane's view id and
 * joins them in the order of viewIds.
 */
public final class TwoWorksFragment extends BaseFragment {
    public final LinkedHashMap layoutCache = new LinkedHashMap();
    public final List<Integer> viewIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panes = new LinearLayout(inflater.getContext());
        panes.setOrientation(LinearLayout.HORIZONTAL);
        // Cleared first because onCreateView runs again whenever the view is recreated, and the
        // list must hold exactly the two pane ids in pane order.
        viewIds.clear();
        for (int id : new int[] {R.id.first_pane, R.id.second_pane}) {
            FragmentContainerView pane = new FragmentContainerView(inflater.getContext());
            pane.setId(id);
            // Width 0 with weight 1 for each pane splits the row evenly between the two.
            panes.addView(pane, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            viewIds.add(id);
        }
        return panes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore the child fragment manager brings the viewers back itself; adding them
        // again would put a second viewer in each pane.
        if (savedInstanceState == null) {
            addViewers();
        }
        // A child's getId() is the id of the container it was added to, so each viewer's titleKey
        // equals its pane's id.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).titleKey = child.getId();
            }
        }
    }

    private void addViewers() {
        Bundle arguments = requireArguments();
        String[] keys = {"first", "second"};
        for (int i = 0; i < 2; i++) {
            // valueOf throws IllegalArgumentException for a name that is no ViewerKind, and
            // NullPointerException when the argument is missing.
            Fragment viewer = viewerFor(ViewerKind.valueOf(arguments.getString(keys[i] + "_viewer")));
            Bundle viewerArguments = new Bundle();
            viewerArguments.putString("entry", arguments.getString(keys[i]));
            viewer.setArguments(viewerArguments);
            // commitNow runs the transaction at once, so the viewer is already listed by
            // getFragments() when onViewCreated loops over the children.
            getChildFragmentManager().beginTransaction().add(viewIds.get(i), viewer).commitNow();
        }
    }

    private static Fragment viewerFor(ViewerKind kind) {
        switch (kind) {
            case Notation:
                return new NotationFragment();
            case Lyrics:
                return new LyricsFragment();
            // Every other ViewerKind gets the plain display viewer.
            default:
                return new DisplayFragment();
        }
    }
}
