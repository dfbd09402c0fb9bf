package unnamed;

/**
 * The JSON null literal (a primitive whose content is "null"); its serializer is always
 * JsonNullSerializer.INSTANCE.
 */
public final class ModelSerializer extends JsonPrimitive {
   public static final ModelSerializer INSTANCE = new ModelSerializer();

   @Override
   public boolean isString() {
      return false;
   }

   @Override
   public String getContent() {
      return "null";
   }

   public final PropertyAccessor serializer() {
      return JsonNullSerializer.INSTANCE;
   }
}
