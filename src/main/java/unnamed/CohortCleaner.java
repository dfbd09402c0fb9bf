/*
 * A Dispatchable that does nothing: invoke returns Kotlin's Unit for every kind, so running it has
 * no effect.
 */
package unnamed;

/**
 * The callbacks an AnnotationLayer starts with, told apart by kind: 3, run whenever the strokes of
 * an erase gesture change or the gesture ends, does nothing until the layer's owner sets its own.
 */
public final class CohortCleaner implements Dispatchable {
    public final byte kind;

    public CohortCleaner(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
