/*
 * Runs an action mode on top of an ActionBarContextView. Title, subtitle, title-optional and
 * custom-view calls go to contextView, menu preparation and item clicks go to callback, and
 * dismiss reports completion once. The custom view is held only through a WeakReference, so
 * getCustomView can return null after the view is collected. context, contextView, callback and
 * menu are used without null checks and must be set before any method runs.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionBarWrapper implements MenuItemCallback {
	public Context context;
	public ActionBarContextView contextView;
	public FileResolver callback;
	public WeakReference viewRef;
	/**
	 * Set by the first dismiss; later dismiss calls return early, so callback.onFinished runs at
	 * most once.
	 */
	public boolean finished;

	public MenuBuilder menu;

	@Override
	public void setTitle(CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public void invalidateMenu() {
		FileResolver resolver = this.callback;
		MenuBuilder menuBuilder = this.menu;
		resolver.onPrepare(this, menuBuilder);
	}

	@Override
	public CharSequence getSubtitle() {
		return this.contextView.getSubtitle();
	}

	@Override
	public View getCustomView() {
		WeakReference ref = this.viewRef;
		View view = null;
		if (ref != null) {
			view = (View) ref.get();
		}
		return view;
	}

	@Override
	public void onMenuClosed(MenuBuilder menuBuilder) {
		// The menu is prepared again through the callback before the overflow menu is hidden; when
		// contextView.d is null, only the preparation happens.
		this.invalidateMenu();
		OverflowPresenter presenter = this.contextView.d;
		if (presenter != null) {
			presenter.hideOverflowMenu();
		}

	}

	@Override
	public boolean isTitleShown() {
		return this.contextView.s;
	}

	@Override
	public void dismiss() {

		FileResolver resolver = this.callback;

		if (this.finished) {
			return;
		}
		this.finished = true;
		resolver.onFinished(this);
	}

	@Override
	public MenuInflater getMenuInflater() {

		return new ModeMenuInflater(this.contextView.getContext());

	}

	@Override
	public void setSubtitleRes(int subtitleId) {

		CharSequence subtitle = this.context.getString(subtitleId);
		this.setSubtitle(subtitle);

	}

	@Override
	public MenuBuilder getMenu() {
		return this.menu;
	}

	@Override
	public void setCustomView(View view) {

		ActionBarContextView barView = this.contextView;
		barView.setCustomView(view);
		WeakReference ref;
		if (view != null) {
			ref = new WeakReference(view);
		} else {
			ref = null;
		}

		this.viewRef = ref;

	}

	@Override
	public void setTitleRes(int titleId) {
		String title = this.context.getString(titleId);
		this.setTitle(title);

	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {

		FileResolver resolver = this.callback;
		// The cast requires callback.wrapped to be a ModeCallback; the click counts as handled
		// exactly when that callback returns true.
		ModeCallback modeCallback = (ModeCallback) resolver.wrapped;
		boolean handled = modeCallback.onActionItemClicked(this, item);

		return handled;

	}

	@Override
	public void setSubtitle(CharSequence subtitle) {

		contextView.setSubtitle(subtitle);

	}

	@Override
	public CharSequence getTitle() {

		return this.contextView.getTitle();

	}

	@Override
	public void setTitleOptional(boolean titleOptional) {

		// titleVisible is inherited state, kept in step with the flag passed on to the bar view.
		this.titleVisible = titleOptional;
		ActionBarContextView barView = this.contextView;
		barView.setTitleOptional(titleOptional);

	}
}
