/*
 * Value object around a non-blank id: two instances are equal exactly when their ids are equal,
 * and the hash code is the id's own, so it works as a map or set key.
 */
package unnamed;

/**
 * Selects a single element by id.
 */
public final class ElementId implements Anchor {
    public final String id;

    public ElementId(String id) {
        // A null id fails here through getClass before anything is stored; a blank id is rejected
        // just below.
        id.getClass();
        this.id = id;
        if (TextUtilsKt.isBlank(id)) {
            ThrowHelper.failArgument("An element is named by its id");
            throw null;
        }
	}

	@Override // Object
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ElementId)) return false;
		ElementId selectElement = (ElementId) other;
		if (!Equality.areEqual(id, selectElement.id)) return false;
		return true;
	}

	@Override // Object
	public final int hashCode() {
		return id.hashCode();
	}

	@Override // Object
	public final String toString() {
		String subject = id;
		return CommonUtils.concat("OnElement(id=", subject, ")");
	}
}
