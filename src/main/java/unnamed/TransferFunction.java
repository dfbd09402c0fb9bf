/*
 * One curve per implementation, applied to a single component value.
 */
package unnamed;

/**
 * A colour-space transfer function: maps one colour component value to its encoded or decoded
 * value (sRGB, PQ and HLG curves among them).
 */
public interface TransferFunction {

    double applyTransfer(double value);
}
