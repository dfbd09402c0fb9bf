/*
 * Plugs JsonList into the serialization machinery through one shared INSTANCE and DESCRIPTOR:
 * reading asks the JSON reader helper for a JsonList under the name JsonArray, and writing hands
 * the array to the JSON writer helper.
 */
package unnamed;


/**
 * Serializer for JsonList (a JSON array): read whole as a tree through a JSON reader, anything else there
 * failing the read; written as its JSON text through a JSON writer's composer.
 */
public final class JsonListSerializer implements PropertyAccessor {
    public static final JsonListSerializer INSTANCE = new JsonListSerializer();
    /**
     * Describes the array as one repeated element named element, whose descriptor is given through
     * a lambda rather than read while this field initialises.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = AppUtils.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonArray", SwipeDirection.endToStart, new Descriptor[0], builder -> {
                // A list of JSON elements.
                ClassSerialDescriptorBuilder.addElement((ClassSerialDescriptorBuilder) builder, "element",
                        AnnotationGrouper.group(() -> JsonElementSerializer.descriptor));
                return kotlin.Unit.INSTANCE;
            });

    @Override
    public Object get(MessageReader reader) {
        return SerializationUtils.decodeElement(reader, JsonList.class, "JsonArray");
    }

    @Override
    public Descriptor getType() {
        return DESCRIPTOR;
    }

    @Override
    public void set(MessageWriter writer, Object value) {
        // The cast throws ClassCastException for any value that is not a JsonList.
        SerializationUtils.encodeElement(writer, (JsonList) value);
    }
}
