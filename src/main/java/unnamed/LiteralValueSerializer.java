package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * Serializer for JsonLiteral (a JSON string, number or boolean): read whole as a tree through a
 * JSON reader, anything else there failing the read; written as its JSON text through a JSON
 * writer's composer.
 */
public final class LiteralValueSerializer implements PropertyAccessor {
    public static final LiteralValueSerializer INSTANCE = new LiteralValueSerializer();
    public static final SerialDescriptorImpl DESCRIPTOR = AppUtils.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonLiteral", ValueKind.PRIMITIVE, new Descriptor[0], new PageListFunction((byte) 24));

    @Override
    public Object get(MessageReader reader) {
        JsonElement element = AnnotationGrouper.asJsonDecoder(reader).decodeJsonElement();
        if (!(element instanceof JsonLiteral)) {
            throw SerializationUtils.createDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had "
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
        JsonLiteral element = (JsonLiteral) value;
        AnnotationGrouper.asJsonEncoder(writer).getComposer().print(element.toString());
    }
}
