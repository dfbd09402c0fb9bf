/*
 * A single static hash step, the same arithmetic as HashUtil.mixHash with the value argument
 * first.
 */
package unnamed;

/**
 * One step of a value class's hashCode: the field's hash is added to the running total, which is
 * then multiplied.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** (total + value.hashCode()) * multiplier; value must not be null. */
    public static int mixHash(Object value, int total, int multiplier) {
        // Overflow wraps around; total 0, a value hashing to 2 and multiplier 31 give 62.
        return (total + value.hashCode()) * multiplier;
    }
}
