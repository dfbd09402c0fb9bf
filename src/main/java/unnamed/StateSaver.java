/*
 * PropertyAccessor in which kind 0 rejects every call and other kinds serialize a value that has
 * no fields, using a descriptor taken from the LazyHolder in holder. Reading expects no elements
 * and returns Unit; writing begins and ends an empty structure.
 */
package unnamed;

public final class StateSaver implements PropertyAccessor {

	public final byte kind;

	public Object holder;

	public StateSaver(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Descriptor getType() {
		switch (this.kind) {
			case 0:
				throw new IllegalStateException("unsupported");
			default:
				return (Descriptor) ((LazyHolder) this.holder).getValue();
		}
	}

	@Override
	public final Object get(MessageReader decoder) {
		switch (this.kind) {
			case 0:
				throw new IllegalStateException("unsupported");
			default:
				Descriptor descriptor = (Descriptor) getType();
				TypedValueReader reader = decoder.beginRead(descriptor);
				int index = reader.nextIndex(getType());
				// -1 from nextIndex means no more elements; any real index is rejected because the
				// structure has no fields.
				if (index == -1) {
					reader.endRead(descriptor);
					return kotlin.Unit.INSTANCE;
				}
				throw new kotlinx.serialization.SerializationException("Unexpected index " + index);
		}
	}

	@Override
	public final void set(MessageWriter encoder, Object value) {
		switch (this.kind) {
			case 0:
				throw new IllegalStateException("unsupported");
			default:
				// value must be non-null, but none of its contents are written.
				value.getClass();
				encoder.beginWrite((Descriptor) getType()).endWrite((Descriptor) getType());
				return;
		}
	}
}
