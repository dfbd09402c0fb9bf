package unnamed;

/**
 * Singleton whose serializer is always ModelCodec.INSTANCE.
 */
public final class ModelSerializer extends DisplayValue {
   public static final ModelSerializer INSTANCE = new ModelSerializer();

   public final PropertyAccessor serializer() {
      return ModelCodec.INSTANCE;
   }
}
