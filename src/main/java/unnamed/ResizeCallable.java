/*
 * Records a new target width and height on an export view model. If the model has a loaded-data
 * listener, it also gives that listener the size and asks it to update.
 */
package unnamed;

import kotlin.Unit;

public final class ResizeCallable implements Dispatchable {
   public ExportViewModel viewModel;
   public int width;
   public int height;

   @Override
   public final Object invoke() {
      ExportViewModel viewModel = this.viewModel;
      int width = this.width;
      int height = this.height;
      Integer boxedWidth = Integer.valueOf(width);
      Integer boxedHeight = Integer.valueOf(height);
      // Stored before the listener check, so the size is kept even when no listener exists yet.
      viewModel.pendingState = new ExportResult(boxedWidth, boxedHeight);
      Listener listener = viewModel.loadedData;
      if(listener != null) {
         Integer listenerWidth = Integer.valueOf(width);
         Integer listenerHeight = Integer.valueOf(height);
         // The listener gets its own ExportResult, separate from pendingState.
         listener.targetSize = new ExportResult(listenerWidth, listenerHeight);
         listener.update();
      }

      return Unit.INSTANCE;
   }
}
