/*
 * Singleton serializer for JsonLiteral values.
 */
package unnamed;


/**
 * Serializer for JsonLiteral (a JSON string, number or boolean): read whole as a tree through a
 * JSON reader, anything else there failing the read; written as its JSON text through a JSON
 * writer's composer.
 */
public final class LiteralValueSerializer implements PropertyAccessor {
    public static final LiteralValueSerializer INSTANCE = new LiteralValueSerializer();
    /**
     * The descriptor is registered under JsonLiteral's serial name with the PRIMITIVE kind.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = AppUtils.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonLiteral", ValueKind.PRIMITIVE, new Descriptor[0], new PageListFunction((byte) 24));

    @Override
    public Object get(MessageReader reader) {
        // The element is decoded as a JSON tree and must turn out to be a JsonLiteral; the name
        // "JsonLiteral" is used when reporting a mismatch.
        return SerializationUtils.decodeElement(reader, JsonLiteral.class, "JsonLiteral");
    }

    @Override
    public Descriptor getType() {
        return DESCRIPTOR;
    }

    @Override
    public void set(MessageWriter writer, Object value) {
        // A value that is not a JsonLiteral fails this cast with ClassCastException.
        SerializationUtils.encodeElement(writer, (JsonLiteral) value);
    }
}
