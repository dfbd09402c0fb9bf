/*
 * Holds the chord name that a text-stroke point is anchored to. Equality and hash go by name
 * alone, so two diagrams with the same name compare equal, and so do two with a null name.
 */
package unnamed;

import java.util.Objects;

/**
 * The shape a point of a "text" ink stroke is anchored to when it lies on a chord diagram of the
 * song sheet: the diagram of the chord named name (stored as [-1, name index]). Value class.
 */
public final class ChordDiagram implements DiagramModel {
    public final String name;

    public ChordDiagram(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChordDiagram && Objects.equals(name, ((ChordDiagram) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "ChordDiagram(name=" + name + ")";
    }
}
