/*
 * Plugs JsonMap into the serialization machinery through one shared INSTANCE and DESCRIPTOR:
 * reading asks the JSON reader helper for a JsonMap under the name JsonObject, and writing hands
 * the object to the JSON writer helper.
 */
package unnamed;


/**
 * Serializer for JsonMap (a JSON object): read whole as a tree through a JSON reader, anything else there
 * failing the read; written as its JSON text through a JSON writer's composer.
 */
public final class JsonMapSerializer implements PropertyAccessor {
    public static final JsonMapSerializer INSTANCE = new JsonMapSerializer();
    /**
     * Describes the object as a key element using the primitive descriptor and a value element
     * whose JSON element descriptor is given through a lambda.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = AppUtils.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonObject", SwipeDirection.anyDirection, new Descriptor[0], builder -> {
                // A map of string keys to JSON elements.
                ClassSerialDescriptorBuilder.addElement((ClassSerialDescriptorBuilder) builder, "key", JsonPrimitiveAccessor.DESCRIPTOR);
                ClassSerialDescriptorBuilder.addElement((ClassSerialDescriptorBuilder) builder, "value",
                        AnnotationGrouper.group(() -> JsonElementSerializer.descriptor));
                return kotlin.Unit.INSTANCE;
            });

    @Override
    public Object get(MessageReader reader) {
        return SerializationUtils.decodeElement(reader, JsonMap.class, "JsonObject");
    }

    @Override
    public Descriptor getType() {
        return DESCRIPTOR;
    }

    @Override
    public void set(MessageWriter writer, Object value) {
        // The cast throws ClassCastException for any value that is not a JsonMap.
        SerializationUtils.encodeElement(writer, (JsonMap) value);
    }
}
