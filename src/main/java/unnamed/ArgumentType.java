/*
 * Abstract base for values stored in and read from an android Bundle by string key. Each instance
 * fixes a nullable flag, and the shared BuiltinArgumentType constants pair that flag with a byte
 * tag. The base reads Parcelable arrays, rejects defaults, and leaves put and typeName to
 * subclasses.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class ArgumentType {
	public static final BuiltinArgumentType nonNullableType5 = new BuiltinArgumentType(false, (byte) 5);
	public static final BuiltinArgumentType nonNullableType8 = new BuiltinArgumentType(false, (byte) 8);
	public static final BuiltinArgumentType nullableType4 = new BuiltinArgumentType(true, (byte) 4);
	public static final BuiltinArgumentType nonNullableType7 = new BuiltinArgumentType(false, (byte) 7);
	public static final BuiltinArgumentType nullableType6 = new BuiltinArgumentType(true, (byte) 6);
	public static final BuiltinArgumentType nonNullableType3 = new BuiltinArgumentType(false, (byte) 3);
	public static final BuiltinArgumentType nullableType2 = new BuiltinArgumentType(true, (byte) 2);
	public static final BuiltinArgumentType nonNullableType1 = new BuiltinArgumentType(false, (byte) 1);
	public static final BuiltinArgumentType nullableType0 = new BuiltinArgumentType(true, (byte) 0);
	public static final BuiltinArgumentType nullableType10 = new BuiltinArgumentType(true, (byte) 10);
	public static final BuiltinArgumentType nullableType9 = new BuiltinArgumentType(true, (byte) 9);
	public final boolean nullable;

	public ArgumentType(boolean nullable) {
		this.nullable = nullable;
	}

	/**
	 * A null key fails at key.getClass() with a NullPointerException. A stored value that is not a
	 * Parcelable array fails the cast with ClassCastException, while an absent key yields null.
	 */
	public Object get(Bundle bundle, String key) {
		key.getClass();
		return (Parcelable[]) bundle.get(key);
	}

	public Object parseValue(String key) {
		key.getClass();
		throw new UnsupportedOperationException("Arrays don't support default values.");
	}

	/**
	 * The supplied fallback is ignored here, so unless a subclass overrides parseValue this also
	 * throws.
	 */
	public Object parseValueOrDefault(String key, Object value) {
		return parseValue(key);
	}

	public abstract void put(Bundle bundle, String key, Object value);

	/**
	 * @return the name of this type
	 */
	public abstract String typeName();

	@Override
	public final String toString() {
		return typeName();
	}
}
