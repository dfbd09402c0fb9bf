/*
 * A text tag compared by its text, which it holds in two fields.
 */
package unnamed;

/**
 * A tag (or a person's name used as one) on a piece or a set list. Callers check the text
 * (non-blank, normalized) before wrapping it; name and value are the same text. Two tags are
 * equal when their texts are.
 */
public final class Contributor {
    public final String name;
    public final String value;

    public Contributor(String name) {
        // Calling getClass throws a NullPointerException for a null name before any field is set.
        name.getClass();
        this.name = name;
        this.value = name;
    }

    /** Kotlin's companion of this class, read before of() is called; it holds no value. */
    public static final Box Companion = new Box();

    public static Contributor of(String name) {
        return new Contributor(name);
    }

    /**
     * Same result as of.
     */
    public static Contributor create(String name) {
        return new Contributor(name);
    }

    @Override
    public boolean equals(Object other) {
        // Only name is compared; value always equals name because the constructor sets both fields
        // from the same string.
        return other instanceof Contributor && name.equals(((Contributor) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Prints as "Tag(...)", not under the class name.
        return "Tag(name=" + name + ")";
    }
}
