/*
 * Animator listener for a swap between two text views of a TransitionHost. At the start it makes
 * the incoming view visible and fully transparent; at the end it records the target state on the
 * host, clears the host's running animator, hides the outgoing view and restores the incoming
 * view's position and opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class ViewTransitionListener extends AnimatorListenerAdapter {
   public final TransitionHost owner;
   public final byte targetState;
   public final TextView hiddenView;
   public final byte mode;
   public final TextView shownView;

   public ViewTransitionListener(TransitionHost owner, int targetState, TextView hiddenView, int mode, TextView shownView) {
      this.owner = owner;
      this.targetState = (byte)targetState;
      this.hiddenView = hiddenView;
      this.mode = (byte)mode;
      this.shownView = shownView;
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      View shown = this.shownView;
      if (shown != null) {
         // 0 is View.VISIBLE, and the view starts at alpha 0 so the animation raises it from
         // transparent.
         shown.setVisibility(0);
         shown.setAlpha(0.0F);
      }

   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      this.owner.displayedState = this.targetState;
      this.owner.runningAnimator = null;
      View hidden = this.hiddenView;
      if (hidden != null) {
         // 4 is View.INVISIBLE, which keeps the view's layout space; in mode 1 the host's message
         // text is also cleared.
         hidden.setVisibility(4);
         if (this.mode == 1) {
            TextView messageView = this.owner.messageView;
            if (messageView != null) {
               messageView.setText(null);
            }
         }
      }

      View shown = this.shownView;
      if (shown != null) {
         // Sets the final translation and alpha here, so the incoming view ends fully placed and
         // opaque even if the animation stopped early.
         shown.setTranslationY(0.0F);
         shown.setAlpha(1.0F);
      }

   }
}
