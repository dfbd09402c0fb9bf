/*
 * Starts the host's runnable 250 ms after a press inside a showing popup, and cancels it on
 * release.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
   public DropdownPopup host;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      ScrollRunnable expand = host.runnable;
      Handler expandHandler = host.handler;
      PopupWindow popup = host.popup;
      int action = event.getAction();
      int x = (int) event.getX();
      int y = (int) event.getY();
      // Action 0 is ACTION_DOWN. The touch point must fall within the popup's width and height.
      if (action == 0 && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
         expandHandler.postDelayed(expand, 250L);
      } else if (action == 1) {
         expandHandler.removeCallbacks(expand);
      }

      // Returning false leaves the event unconsumed, so the view's normal touch handling still
      // runs.
      return false;
   }
}
