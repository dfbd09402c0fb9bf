/*
 * Stateless marker singleton; compare it with INSTANCE, and its toString names the type.
 */
package unnamed;

/** A drop on the capture screen that carried no file; there is a single instance. */
public final class NoFileDrop implements Changeable {
    public static final NoFileDrop INSTANCE = new NoFileDrop();

    private NoFileDrop() {
    }

    @Override
    public String toString() {
        return "NoFileDrop";
    }
}
