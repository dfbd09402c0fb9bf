/*
 * A Mapper that returns a Boolean and needs a Double input. With value 12.0, 12.25 passes, 12.25 +
 * 5e-10 passes and 12.26 fails.
 */
package unnamed;

/**
 * The end test of the fine rotation search: an angle passes while it is at most 0.25 degrees past
 * value (the coarse search's best angle), so the search covers value ± 0.25. Angles that rounding
 * pushes a hair past the end still pass (margin 1e-9).
 */
public final class DoubleRef implements Mapper {
    public double value;

    @Override
    public final Object invoke(Object angle) {
        return ((Double) angle).doubleValue() <= this.value + 0.25 + 1e-9;
    }
}
