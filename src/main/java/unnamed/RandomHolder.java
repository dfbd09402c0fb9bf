/*
 * Supplies a Random by asking randomSupplier for one, throwing NullPointerException if it yields
 * null.
 */
package unnamed;

import java.util.Objects;
import java.util.Random;

public final class RandomHolder extends RandomSource {
    public RandomSupplier randomSupplier;

    @Override
    public final Random getRandom() {
        Object obj = randomSupplier.get();
        Objects.requireNonNull(obj);
        return (Random) obj;
    }
}
