package unnamed;

public final class ProviderByKind extends kotlin.jvm.internal.Lambda implements Dispatchable {
   public final byte kind;
   public final DynamicCommand host;

   public ProviderByKind(DynamicCommand host, byte kind) {
      super(0);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      CommandHandler handler = this.host;
      // Kind 0 gives the cache and kind 1 the import processor, while any other kind falls back to
      // the brush cache.
      switch (kind) {
      case 0:
         CloseableCache cache = handler.getViewModel().getCache();
         return cache;
      case 1:
         return handler.getViewModel().getImportProcessor();
      default:
         return handler.getViewModel().getBrushCache();
      }
   }
}
