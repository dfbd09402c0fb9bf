package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * Serializer for JsonMap (a JSON object): read whole as a tree through a JSON reader, anything else there
 * failing the read; written as its JSON text through a JSON writer's composer.
 */
public final class JsonMapSerializer implements PropertyAccessor {
    public static final JsonMapSerializer INSTANCE = new JsonMapSerializer();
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
        JsonElement element = AnnotationGrouper.asJsonDecoder(reader).decodeJsonElement();
        if (!(element instanceof JsonMap)) {
            throw SerializationUtils.createDecodingException(-1, "Unexpected JSON element, expected JsonObject, had "
                    + Reflection.getOrCreateKotlinClass(element.getClass()), element.toString());
        }
        return element;
    }

    @Override
    public Descriptor getType() {
        return DESCRIPTOR;
    }

    @Override
    public void set(MessageWriter writer, Object value) {
        JsonMap element = (JsonMap) value;
        AnnotationGrouper.asJsonEncoder(writer).getComposer().print(element.toString());
    }
}
