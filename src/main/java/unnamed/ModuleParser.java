/*
 * A Mapper whose invoke splits one line at its colons.
 */
package unnamed;

/**
 * Parses a trimmed line of runtime_modules.txt, "group:name" or "group:name:version", into a
 * ModuleEntry (kind 16). A line without a colon is a module name with an empty group.
 */
public final class ModuleParser implements Mapper {
    public final byte kind;

    public ModuleParser(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object line) {
        // Limit 3 keeps any further colons in the version: "g:n:1:x" splits into "g", "n" and
        // "1:x".
        String[] parts = ((String) line).split(":", 3);
        if (parts.length == 1) {
            // "core" gives group "", name "core" and version ""; an empty line gives all three
            // empty.
            return new ModuleEntry("", parts[0], "");
        }
        return new ModuleEntry(parts[0], parts[1], parts.length > 2 ? parts[2] : "");
    }
}
