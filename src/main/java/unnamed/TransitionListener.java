/*
 * Animation callbacks for an action-mode view, with a target whose type depends on mode: a
 * PopupStateHolder for 0, a PopupWindowState for 1, and otherwise a FileResolver whose delegate is
 * a PopupWindowState. Modes 0 and 1 make the view visible on resume and restore full opacity when
 * the animation ends. Any other mode does nothing on resume and, at animation end, hides the view,
 * ends its mode and asks views to reapply insets.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class TransitionListener extends ExportFactory {
	public final byte mode;
	public Object target;

	public TransitionListener(byte mode) {
		super();
		this.mode = mode;
	}

	@Override
	public final void onAnimationEnd() {
		switch (this.mode) {
			case 0: {
				PopupWindowState popupWindowState = ((PopupStateHolder) target).delegate;
				popupWindowState.actionModeView.setAlpha(1f);
				// Detaches this listener before the animator reference is dropped.
				popupWindowState.fadeAnimator.setListener(null);
				popupWindowState.fadeAnimator = null;
				return;
			}
			case 1: {
				PopupWindowState popupWindowState = ((PopupWindowState) target);
				popupWindowState.actionModeView.setAlpha(1f);
				popupWindowState.fadeAnimator.setListener(null);
				popupWindowState.fadeAnimator = null;
				return;
			}
			default: {
				PopupWindowState state = (PopupWindowState) ((FileResolver) this.target).delegate;
				state.actionModeView.setVisibility(View.GONE);
				PopupWindow popup = state.actionModePopup;
				// When there is a popup, dismissing it is enough; otherwise the view's parent, if
				// it is a View, is asked to reapply insets.
				if(popup != null) {
					popup.dismiss();
				} else if(state.actionModeView.getParent() instanceof View) {
					View v = (View) state.actionModeView.getParent();
					WeakHashMap viewMap = ViewCompatRegistry.viewMap;
					ViewCompatHelper.requestApplyInsets(v);
				}
				// Ends the mode, releases the animator, then has the sub-decor reapply insets.
				state.actionModeView.killMode();
				state.fadeAnimator.setListener(null);
				state.fadeAnimator = null;
				ViewGroup subDecor = state.subDecor;
				WeakHashMap viewMap = ViewCompatRegistry.viewMap;
				ViewCompatHelper.requestApplyInsets(subDecor);
				return;
			}
		}
	}

	@Override
	public void onResume() {
		switch (this.mode) {
			case 0:
				((PopupStateHolder) target).delegate.actionModeView.setVisibility(View.VISIBLE);
				return;
			case 1: {
				PopupWindowState state = ((PopupWindowState) target);
				state.actionModeView.setVisibility(View.VISIBLE);
				// Only mode 1 also asks the parent view to reapply insets once the view is
				// visible.
				if(state.actionModeView.getParent() instanceof View) {
					View v = (View) state.actionModeView.getParent();
					WeakHashMap viewMap = ViewCompatRegistry.viewMap;
					ViewCompatHelper.requestApplyInsets(v);
				}
				return;
			}
			default:
				return;
		}
	}
}
