/*
 * Wraps an annotation layer id so it can serve as a value-compared key in sets and maps. The blank
 * check is kept separate from wrapping: requireValid and its aliases validate, while of, wrap and
 * box only wrap.
 */
package unnamed;

/**
 * Id of an annotation layer: a non-blank string, compared by value. Stored and passed around as
 * its plain string; LayerId objects appear where ids are kept in sets and maps.
 */
public final class LayerId {
    /** Equality and hashCode depend only on this string. */
    public final String value;

    private LayerId(String value) {
        this.value = value;
    }

    /** Fails for a blank id; stored and generated ids are checked with this before use. */
    public static void requireValid(String value) {
        // isBlank treats the empty string and whitespace-only strings alike, so " " fails just as
        // "" does. A null value throws NullPointerException here.
        if (value.isBlank()) {
            throw new IllegalArgumentException("LayerId must not be blank");
        }
    }

    /** requireValid under the names other callers use. */
    public static void validate(String value) {
        requireValid(value);
    }

    public static void check(String value) {
        requireValid(value);
    }

    /** Wraps the value without a check. */
    public static LayerId of(String value) {
        // No check is made here. A blank or null value is wrapped as given, and a null value makes
        // equals and hashCode throw later.
        return new LayerId(value);
    }

    public static LayerId wrap(String value) {
        return of(value);
    }

    public static LayerId box(String value) {
        return of(value);
    }

    /** The text toString gives for the value: "LayerId(value=...)". */
    public static String describe(String value) {
        return "LayerId(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Only the string is compared, so two LayerId.of("a") instances are equal and act as the
        // same set element or map key.
        return other instanceof LayerId && this.value.equals(((LayerId) other).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        // Goes through describe so the static helper and toString always give the same text.
        return describe(this.value);
    }
}
