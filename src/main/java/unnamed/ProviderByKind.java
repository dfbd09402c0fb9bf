package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class ProviderByKind extends kotlin.jvm.internal.Lambda implements Dispatchable {
   public final byte kind;
   public final Fragment host;

   public ProviderByKind(Fragment host, byte kind) {
      super(0);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Fragment handler = this.host;
      // Kind 0 gives the activity's view model store and kind 1 its default creation extras, while
      // any other kind falls back to its default view model factory.
      switch (kind) {
      case 0:
         ViewModelStore cache = handler.requireActivity().getViewModelStore();
         return cache;
      case 1:
         return handler.requireActivity().getDefaultViewModelCreationExtras();
      default:
         return handler.requireActivity().getDefaultViewModelProviderFactory();
      }
   }
}
