/*
 * On click, formats a plural string from the stored count and detail. It then packs the
 * controller, title and box into a DocumentFileOperation and opens the rename dialog on the bound
 * fragment with that text and operation.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import java.lang.invoke.VarHandle;

public final class QuantityClickListener implements View.OnClickListener {
   public LayerPresenter host;
   public String title;
   public int count;
   public String detail;

   @Override
   public void onClick(View view) {
      LayerPresenter host = this.host;
      String title = this.title;
      Object[] args = new Object[2];
      String detail = this.detail;
      int count = this.count;
      ItemThumbnailBinding binding = host.binding;
      BaseFragment fragment = (BaseFragment)binding.fragment;
      Resources resources = fragment.getResources();
      args[0] = count;
      args[1] = detail;
      // count picks the plural form and is also the first format argument; detail is the second.
      String quantityString = resources.getQuantityString(2131820545, count, args);
      ExportController controller = (ExportController)binding.controller;
      Box box = (Box)binding.box;
      DocumentFileOperation operation = new DocumentFileOperation((byte)3);
      operation.first = controller;
      operation.second = title;
      operation.third = box;
      // Keeps the operation's field writes ordered before it is passed to the dialog.
      VarHandle.storeStoreFence();
      AnnotationDialogs.showRename(fragment, quantityString, operation);
   }
}
