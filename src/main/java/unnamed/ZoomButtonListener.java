/*
 * Click handler for the notation zoom buttons. A standalone panel scales its notation view
 * directly; otherwise the factor goes to the router's dispatch.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.notation.NotationView;

// Zooms in (variant 0) or out by a fixed factor.
public final class ZoomButtonListener implements View.OnClickListener {
  public final byte variant;
  public NotationPanel panel;
  public CallbackRouter router;

  public ZoomButtonListener(byte variant) {
    this.variant = variant;
  }

  @Override
  public final void onClick(View v) {
    switch (variant) {
      // The two factors are reciprocals (1.25 × 0.8 = 1), so one zoom in followed by one zoom out
      // asks for the starting scale again.
      case 0: {
        NotationPanel owner = panel;
        CallbackRouter pane = router;
        if (owner.standalone) {
          ((NotationView) ((ItemThumbnailBinding) owner.binding).notation).zoomBy(1.25F);
        } else {
          pane.dispatch(1.25F);
        }
        break;
      }
      default: {
        NotationPanel owner = panel;
        CallbackRouter pane = router;
        if (owner.standalone) {
          ((NotationView) ((ItemThumbnailBinding) owner.binding).notation).zoomBy(0.8F);
        } else {
          pane.dispatch(0.8F);
        }
        break;
      }
    }
  }
}
