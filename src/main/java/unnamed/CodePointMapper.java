/*
 * A code-point function that delegates to Character.digit with radix 10: '7' gives 7 and 'a' gives
 * -1.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

/**
 * Maps a code point of a number's text to its decimal digit value (any script's digits count);
 * a code point that is not a decimal digit gives -1.
 */
public final class CodePointMapper implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int codePoint) {
        return Character.digit(codePoint, 10);
    }
}
