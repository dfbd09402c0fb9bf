/*
 * Immutable value type for one module line, equal by all three fields.
 */
package unnamed;

/** A library module the app is built with, as listed in runtime_modules.txt. */
public final class ModuleEntry {
    public final String group;
    public final String name;
    /** Empty when the line names no version. */
    public final String version;

    public ModuleEntry(String group, String name, String version) {
        this.group = group;
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModuleEntry)) {
            return false;
        }
        ModuleEntry that = (ModuleEntry) other;
        // Entries that differ only in version are different; no field may be null, since equals
        // calls their methods.
        return group.equals(that.group) && name.equals(that.name) && version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // The usual multiply-by-31 combination of the same three fields that equals compares, so
        // equal entries always hash alike.
        return (group.hashCode() * 31 + name.hashCode()) * 31 + version.hashCode();
    }

    @Override
    public String toString() {
        // Leaving out an empty version reproduces the parsed line: group "g", name "n", version ""
        // prints "g:n", not "g:n:".
        return version.isEmpty() ? group + ":" + name : group + ":" + name + ":" + version;
    }
}
