/*
 * Applies a stored visibility to the holder's view unless a pause has set suppressed; onResume
 * makes the view visible directly.
 */
package unnamed;

public final class VisibilityController extends ExportFactory {
   public ToolbarWrapper holder;
   public byte visibility;
   public boolean suppressed;

   @Override
   public void applyVisibility() {
      if (!this.suppressed) {
         // The byte is passed as a View visibility constant, for example 0 for VISIBLE.
         holder.view.setVisibility(visibility);
      }
   }

   @Override
   public void onPause() {
      suppressed = true;
   }

   @Override
   public void onResume() {
      // 0 is View.VISIBLE; suppressed is left unchanged here.
      this.holder.view.setVisibility(0);
   }
}
