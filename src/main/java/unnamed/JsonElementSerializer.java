/*
 * Singleton accessor for JsonElement values. Reading delegates to the JSON reader's readElement.
 * Writing dispatches on the runtime subtype to the primitive, map or list serializer. The
 * descriptor is built once as a sealed polymorphic kind with no type descriptors.
 */
package unnamed;

public final class JsonElementSerializer implements PropertyAccessor {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final SerialDescriptorImpl descriptor;

    static {
        Descriptor[] serialDescriptorArr = new Descriptor[0];
        PageListFunction elements = new PageListFunction((byte) 0);
        descriptor = AppUtils.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKinds.SEALED, serialDescriptorArr, elements);
    }

    @Override
    public final Object get(MessageReader reader) {
        return AnnotationGrouper.asJsonReader(reader).readElement();
    }

    @Override
    public final Descriptor getType() {
        return descriptor;
    }

    @Override
    public final void set(MessageWriter messageWriter, Object obj) {
        JsonElement element = (JsonElement) obj;
        // getClass throws NullPointerException for a null element before any writing starts.
        element.getClass();
        // The returned writer is not used; writing continues through messageWriter.
        AnnotationGrouper.asJsonWriter(messageWriter);
        if (element instanceof JsonPrimitive) {
            messageWriter.writeValue(JsonPrimitiveAccessor.INSTANCE, element);
            return;
        }
        if (element instanceof JsonMap) {
            messageWriter.writeValue(JsonMapSerializer.INSTANCE, element);
            return;
        }
        if (element instanceof JsonList) {
            messageWriter.writeValue(JsonListSerializer.INSTANCE, element);
            return;
        }
        // Any JsonElement that is not a primitive, map or list ends here in failEmpty.
        ThrowHelper.failEmpty();
    }
}
