package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One tag of the sets screen's tag filter: the tag's key, the value picked for it (null: any value
 * of the tag) and further settings of the entry by name. A tag newly checked in the tag picker
 * starts with no value and no settings.
 */
public final class SelectionEntry {
    public final String key;
    public final String value;
    public final Map settings;

    public SelectionEntry(String key, String value, Map settings) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(settings);
        this.key = key;
        this.value = value;
        this.settings = settings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionEntry)) {
            return false;
        }
        SelectionEntry that = (SelectionEntry) other;
        return key.equals(that.key) && Objects.equals(value, that.value) && settings.equals(that.settings);
    }

    @Override
    public int hashCode() {
        return (key.hashCode() * 31 + Objects.hashCode(value)) * 31 + settings.hashCode();
    }

    @Override
    public String toString() {
        return "SelectionEntry(key=" + key + ", value=" + value + ", settings=" + settings + ")";
    }
}
