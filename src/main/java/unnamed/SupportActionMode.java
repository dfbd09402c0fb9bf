/*
 * Adapts an AppCompat ActionMode to ActionBarWrapper by forwarding each override to the matching
 * call on mode. dismiss maps to finish and invalidateMenu to invalidate. The only state the
 * wrapper itself writes is the inherited titleVisible.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * An action mode started through AppCompat (AppCompatDelegate.startSupportActionMode), seen as the
 * project's ActionBarWrapper: every call goes to the wrapped mode.
 */
public final class SupportActionMode extends ActionBarWrapper {
    public final ActionMode mode;

    public SupportActionMode(ActionMode mode) {
        this.mode = mode;
    }

    /** The wrapper of mode; null when no mode was started (the delegate returns null then). */
    public static SupportActionMode wrap(ActionMode mode) {
        // Callers can pass the delegate's result straight through without a null check of their
        // own.
        return mode == null ? null : new SupportActionMode(mode);
    }

    @Override
    public void setTitleOptional(boolean visible) {
        // The flag is kept in the wrapper and also passed to the mode as its title-optional hint.
        titleVisible = visible;
        mode.setTitleOptionalHint(visible);
    }

    @Override
    public View getCustomView() {
        return mode.getCustomView();
    }

    @Override
    public void setCustomView(View view) {
        mode.setCustomView(view);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    @Override
    public void invalidateMenu() {
        mode.invalidate();
    }

    /** The mode's menu when AppCompat builds it as a MenuBuilder (as its own modes do), else null. */
    @Override
    public MenuBuilder getMenu() {
        Menu menu = mode.getMenu();
        // A menu of any other type yields null rather than a failing cast.
        return menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
    }

    @Override
    public void dismiss() {
        // The mode is ended through finish.
        mode.finish();
    }

    @Override
    public void setTitle(int title) {
        mode.setTitle(title);
    }

    @Override
    public CharSequence getTitle() {
        return mode.getTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    @Override
    public void setSubtitle(int resId) {
        mode.setSubtitle(resId);
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.getSubtitle();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    @Override
    public boolean isTitleShown() {
        // The value is read back from the mode's hint, not from the titleVisible field.
        return mode.getTitleOptionalHint();
    }
}
