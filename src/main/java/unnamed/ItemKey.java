/*
 * Wraps an entry name so it can serve as a value key: two keys are equal exactly when their names
 * are equal, null included, and the hash follows the name.
 */
package unnamed;

import java.util.Objects;

/** An entry of a dated set being edited (DateUiState.entries), known by its name. Value class. */
public final class ItemKey {
    public final String name;

    public ItemKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemKey && Objects.equals(name, ((ItemKey) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "ItemKey(name=" + name + ")";
    }
}
