/*
 * Forms the common base of the JSON value tree. Its companion's serializer method returns the one
 * shared JsonElementSerializer used for every element kind.
 */
package unnamed;

/**
 * A parsed JSON value: JsonPrimitive (JsonLiteral for strings, numbers and booleans,
 * ModelSerializer.INSTANCE for null), JsonMap for objects and JsonList for arrays. toString gives
 * the value as JSON text.
 */
public abstract class JsonElement {

    public static final Companion Companion = new Companion();

    /** Gives the serializer of any JSON element. */
    public static final class Companion {

        public final PropertyAccessor serializer() {
            return JsonElementSerializer.INSTANCE;
        }
    }
}
