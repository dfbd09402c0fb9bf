/*
 * Wrapper for a set list id string with value equality. wrap creates an instance, validate rejects
 * blank values, and describe formats the text that toString returns.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class SetListId {
    public String value;

    public static final SetListId wrap(String value) {
        SetListId id = new SetListId();
        id.value = value;
        VarHandle.storeStoreFence();
        return id;
    }

    // Reports a blank id as an error.
    public static void validate(String value) {
        // getClass() makes a null value throw a NullPointerException before the blank check is
        // reached.
        value.getClass();
        if (!TextUtilsKt.isBlank(value)) {
            return;
        }
        Checks.fail("SetListId must not be blank");
    }

    public static String describe(String value) {
        return Strings.concat("SetListId(value=", value, ")");
    }

    @Override
    public final boolean equals(Object o) {
        String value = this.value;
        // Any object that is not a SetListId, including null, is unequal; this.value itself must
        // be non-null.
        return o instanceof SetListId && value.equals(((SetListId) o).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return describe(value);
    }
}
