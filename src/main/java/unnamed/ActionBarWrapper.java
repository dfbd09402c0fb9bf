package unnamed;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Base class for a mode with a title, a subtitle, a custom view and a menu.
 */
public abstract class ActionBarWrapper {
    /**
     * A tag for the {@link ActionBarWrapper}.
     */
    public Object tag;
    /**
     * Indicates whether the title should be shown.
     */
    public boolean titleVisible;

    /**
     * Hides or shows the title.
     *
     * @param visible {@code true} to show the title; {@code false} to hide it.
     */
    public abstract void setTitleOptional(boolean visible);

    /**
     * Returns a custom view to be associated with the {@link ActionBarWrapper}.
     *
     * @return The custom view.
     */
    public abstract View getCustomView();

    /**
     * Sets the custom view.
     *
     * @param view The custom view.
     */
    public abstract void setCustomView(View view);

    /**
     * Returns the {@link ActionBarWrapper} menu inflater
     * @return The menu inflater.
     */
    public abstract MenuInflater getMenuInflater();

    /**
     * Invalidates the menu.
     */
    public abstract void invalidateMenu();

    /**
     * Returns the menu builder.
     *
     * @return The menu builder.
     */
    public abstract MenuBuilder getMenu();

    /**
     * Dismisses the {@link ActionBarWrapper}.
     */
    public abstract void dismiss();

    /** Ends the action mode: the same as dismiss. */
    public final void finish() {
        dismiss();
    }

    /**
     * Set the {@link ActionBarWrapper} title to the given resource.
     *
     * @param title Resource ID of the title.
     */
    public abstract void setTitle(int title);

    /**
     * Returns the {@link ActionBarWrapper} title.
     *
     * @return Title to view.
     */
    public abstract CharSequence getTitle();

    /**
     * Set the {@link ActionBarWrapper} title to the given string.
     *
     * @param title Title to view.
     */
    public abstract void setTitle(CharSequence title);

    /**
     * Set the {@link ActionBarWrapper} subtitle to the given resource.
     *
     * @param resId Resource ID of subtitle to set.
     */
    public abstract void setSubtitle(int resId);

    /**
     * Returns the current {@link ActionBarWrapper} subtitle to be viewed.
     *
     * @return The subtitle to be viewed.
     */
    public abstract CharSequence getSubtitle();

    /**
     * Set the {@link ActionBarWrapper} subtitle to the given string.
     *
     * @param subtitle Subtitle to view.
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Determine if the {@link ActionBarWrapper} title is currently visible.
     *
     * @return {@code true} if the title is visible; {@code false} otherwise.
     */
    public abstract boolean isTitleShown();
}
