/*
 * Navigation argument type for a Serializable class. The constructor rejects classes that are not
 * Serializable or that are enums, and put checks each value against the class before storing it in
 * a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public class SerializableType extends ArgumentType {
  public SerializableType(Class type) {
    super(true);
    // raise always throws; the throw only ends the branch
    if (!Serializable.class.isAssignableFrom(type)) {
      ArgumentErrors.raise(type, " does not implement Serializable.");
      throw null;
    }
    if (type.isEnum()) {
      ArgumentErrors.raise(type, " is an Enum. You should use EnumType instead.");
      throw null;
    }
    this.type = type;
  }

  @Override
  public final Object get(Bundle bundle, String key) {
    // The value under the key is cast to Serializable; a missing key gives null.
    return (Serializable) bundle.get(key);
  }

  @Override
  public String typeName() {
    return type.getName();
  }

  @Override
  public Serializable parseValue(String value) {
    throw new UnsupportedOperationException("Serializables don't support default values.");
  }

  @Override
  public final void put(Bundle bundle, String key, Object value) {
    Serializable serializable = (Serializable) value;
    // Class.cast throws ClassCastException for a value of another class before anything is stored;
    // null passes.
    type.cast(serializable);
    bundle.putSerializable(key, serializable);
  }

  @Override
  public final int hashCode() {
    return type.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SerializableType)) return false;
    // Two instances are equal when they wrap the same class.
    return Equality.equalsNullable(type, ((SerializableType) other).type);
  }

  public Class type;

  /**
   * This constructor leaves type unset and passes only the nullable flag on.
   */
  public SerializableType(boolean nullable) {
    super(nullable);
  }
}
