/*
 * Wraps the metadata read from an error-free details form.
 */
package unnamed;

/**
 * The details form was read without errors; value is what it holds.
 */
public final class SuccessResult {
    public RawMetadata value;
}
