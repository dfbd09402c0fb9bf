/*
 * A mutable holder of a LicenseType whose equality and hash follow that one field; kind is
 * compared with ==.
 */
package unnamed;

/**
 * A recognised licence of a contributor's work; equal when the licence is.
 */
public final class EnumSymbol implements Affinity {
    public LicenseType kind;

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EnumSymbol && this.kind == ((EnumSymbol) other).kind);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException while kind is still unset.
        return this.kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Licensed(kind=" + this.kind + ")";
    }
}
