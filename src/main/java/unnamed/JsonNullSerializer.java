/*
 * Serializer for the JSON null value, shared through INSTANCE, with a descriptor named
 * kotlinx.serialization.json.JsonNull. Decoding succeeds only when the next token is null and
 * yields ModelSerializer.INSTANCE. Encoding writes the literal null straight to the JSON
 * composer's sink.
 */
package unnamed;

public final class JsonNullSerializer implements PropertyAccessor {
    public static final JsonNullSerializer INSTANCE;
    public static final SerialDescriptorImpl descriptor;

    static {
        JsonNullSerializer jsonNullSerializer = new JsonNullSerializer();
        INSTANCE = jsonNullSerializer;
        descriptor = AppUtils.buildSerialDescriptor("kotlinx.serialization.json.JsonNull", ChildLayoutStrategy.END, new Descriptor[0], new PageListFunction((byte) 24));
    }

    @Override
    public final Object get(MessageReader decoder) {
        // decodeNotNullMark is true when a real value follows, which is an error for this type.
        AnnotationGrouper.requireJsonDecoder(decoder);
        if (decoder.decodeNotNullMark()) {
            throw new MessageException("Expected 'null' literal");
        }
        return ModelSerializer.INSTANCE;
    }

    @Override
    public final Descriptor getType() {
        return descriptor;
    }

    @Override
    public final void set(MessageWriter messageWriter, Object value) {
        ((ModelSerializer) value).getClass();
        // After the JSON-encoder check, the writer is cast to JsonMessageWriter to reach its
        // composer.
        AnnotationGrouper.requireJsonEncoder(messageWriter);
        TextComposer menuBuilderCallback = ((JsonMessageWriter) messageWriter).getComposer();
        menuBuilderCallback.getClass();
        ((SetScrollListener) menuBuilderCallback.sink).append("null");
    }
}
