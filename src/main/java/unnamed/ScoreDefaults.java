/*
 * A single static holder created with the class; the private constructor rules out instances.
 */
package unnamed;

/**
 * The shared cell the score export reads its layout defaults through (PdfExporter); it holds no
 * value until a caller sets one.
 */
public final class ScoreDefaults {
    public static final ValueHolder holder = new ValueHolder();

    private ScoreDefaults() {
    }
}
