/*
 * Encodes a duration in one long: the amount is shifted left by one, and the low bit tells
 * nanoseconds from milliseconds. Short durations keep nanosecond precision while long ones still
 * fit. fromComponents and addDurations choose the form, convertTo and getNanosecondsPart read it
 * back, and toString splits it into day, hour, minute and second parts. Two raw values stand for
 * plus and minus infinity and are checked before any arithmetic.
 */
package unnamed;

/**
 * Duration kept as one tagged long. The static methods work on raw values, and the instance wraps
 * rawValue for comparison, equality and printing.
 */
public final class TaggedDuration implements Comparable {

    public static final int ZERO;

    /** Raw value of the infinite duration (greater than any finite duration). */
    public static final long INFINITE;
    /** Raw value of the negative infinite duration (less than any finite duration). */
    public static final long NEG_INFINITE;

    // Tagged value: the lowest bit selects milliseconds (1) or nanoseconds (0), the remaining bits hold the amount
    public long rawValue;

    static {
        ZERO = 0;
        int version = DurationSupport.version;
        // 4611686018427387903 is 2^62 - 1, the largest magnitude that still fits in a long after
        // the one-bit shift for the tag.
        INFINITE = ThrowableUtil.toTaggedDuration(4611686018427387903L);
        // addDurations tells the two infinities apart by their sign bits.
        NEG_INFINITE = ThrowableUtil.toTaggedDuration(-4611686018427387903L);
    }

    /**
     * The first argument is a millisecond amount, since it is added to the whole milliseconds of
     * the nanosecond argument. Example: (5, 2500000) gives 7 ms plus 500000 ns, returned as
     * 7500000 << 1 with tag 0.
     */
    public static final long fromComponents(long seconds, long nanoseconds) {
        // Division truncates toward zero, so -1500000 ns gives millis1 = -1 and a remainder of
        // -500000.
        long millis1 = nanoseconds / 1000000L;
        long plus = seconds + millis1;
        // Inside this millisecond range the total in nanoseconds fits the nanosecond form. Outside
        // it, the clamped milliseconds are used instead.
        if (-4611686018426L <= plus && plus < 4611686018427L) {
            int version = DurationSupport.version;
            // The remainder keeps the sign of nanoseconds, because Java division truncates toward
            // zero.
            long radj = nanoseconds - millis1 * 1000000L;
            // Inside the range, plus * 1000000 + radj stays within ±(2^62 - 1), so the shift
            // cannot overflow and the low bit is 0.
            return (plus * 1000000L + radj) << 1;
        } else {
            return ThrowableUtil.toTaggedDuration(MathUtils.clampMillis(plus));
        }
    }

    /**
     * Writes wholePart, then an optional fraction padded to fractionalSize digits, then unit.
     * fractionalSize is the digit count of one whole unit: 9 for seconds, 6 for ms and 3 for us.
     */
    public static final void appendFraction(StringBuilder builder, int wholePart, int fractionalPart, int fractionalSize, String unit, boolean isoZeroes) {
        builder.append(wholePart);
        // A zero fraction prints no decimal point at all.
        if (fractionalPart != 0) {
            builder.append('.');
            String fracDigitsStr = TextUtilsKt.padStart(String.valueOf(fractionalPart), fractionalSize);
            // index of the last non-zero digit, -1 if there is none
            int i = -1;
            for (int index = fracDigitsStr.length() - 1; index >= 0; index--) {
                if (fracDigitsStr.charAt(index) != '0') {
                    i = index;
                    break;
                }
            }
            // A nonzero int always has a nonzero digit, so i is at least 0 here and
            // fracDigitsCount at least 1.
            int fracDigitsCount = i + 1;
            // Trailing zeros are dropped. With isoZeroes or at least three digits kept, the cut is
            // rounded up to a multiple of three. Example: fraction 123400 of size 6 has i = 3 and
            // endIndex 6, giving "1.123400ms", while 500000 gives "1.5ms".
            if (isoZeroes || fracDigitsCount >= 3) {
                int endIndex = (i + 3) / 3 * 3;
                builder.append(fracDigitsStr, 0, endIndex);
            } else {
                // Fewer than three digits are kept as they are: fraction 250000 of size 6 gives
                // "25", printing "1.25ms".
                builder.append(fracDigitsStr, 0, fracDigitsCount);
            }
        }
        builder.append(unit);
    }

    /**
     * The sub-second part as nanoseconds, 0 for either infinity. Its magnitude is below 10^9, so
     * the int cast keeps it whole.
     */
    public static final int getNanosecondsPart(long value) {
        if (isInfinite2(value)) {
            return 0;
        }
        // For the millisecond form only the milliseconds below one second count, so 1500 ms gives
        // 500000000. Negative amounts give a negative part.
        long roundedPart = ((int) value & 1) == 1
                ? ((value >> 1) % 1000L) * 1000000L
                : (value >> 1) % 1000000000L;
        return (int) roundedPart;
    }

    /**
     * Only the two sentinel raw values count as infinite.
     */
    public static final boolean isInfinite2(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }

    /**
     * An infinite operand wins over a finite one, and two infinities of the same sign give that
     * infinity. Opposite infinities go to ThrowHelper.fail, after which 0 is returned.
     */
    public static final long addDurations(long time, long time2) {
        if (isInfinite2(time)) {
            // The XOR of two longs is negative exactly when their signs differ.
            if (isInfinite2(time2) && ((time2 ^ time) < 0L)) {
                ThrowHelper.fail("Summing infinite durations of different signs yields an undefined result.");
                return 0L;
            }
            return time;
        }
        if (isInfinite2(time2)) {
            return time2;
        }
        // The low bit of each raw value is its unit. 3 ms (raw 7) plus 500 ns (raw 1000) has mixed
        // units and becomes fromComponents(3, 500), which gives 3000500 << 1.
        int preferredUnit = (int) time & 1;
        if (preferredUnit == ((int) time2 & 1)) {
            // Two amounts each below 2^62 in magnitude cannot overflow a long when added.
            long sum = (time >> 1) + (time2 >> 1);
            if (preferredUnit == 0) {
                // Beyond this nanosecond range the sum switches to the millisecond form, which
                // drops the sub-millisecond nanoseconds.
                if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                    int version = DurationSupport.version;
                    // 100 ns (raw 200) plus 200 ns (raw 400) gives sum 300 and raw 600.
                    return sum << 1;
                }
                return ThrowableUtil.toTaggedDuration(sum / 1000000L);
            }
            // 3 ms (raw 7) plus 4 ms (raw 9) gives sum 7 ms, which toTaggedDuration tags again.
            return ThrowableUtil.toTaggedDuration(sum);
        }
        // With mixed units, the millisecond operand always goes first to fromComponents.
        return preferredUnit == 1
                ? fromComponents((time >> 1), (time2 >> 1))
                : fromComponents((time2 >> 1), (time >> 1));
    }

    /**
     * Reads the amount and its unit from the raw value, and targetUnit.timeUnit converts it; raw 7
     * (3 ms) to MILLISECONDS gives 3.
     */
    public static final long convertTo(long duration, DurationUnit targetUnit) {
        // The infinities map to the extreme long values instead of being converted.
        if (duration == INFINITE) return Long.MAX_VALUE;
        if (duration == NEG_INFINITE) return Long.MIN_VALUE;
        long value = (duration >> 1);
        boolean nanoseconds = ((int) duration & 1) == 0;
        DurationUnit sourceUnit = nanoseconds ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException for anything that is not a TaggedDuration.
        long rhs = ((TaggedDuration) other).rawValue;
        long lhs = this.rawValue;
        // Raw 7 (3 ms) against raw 200 (100 ns): the XOR is 207, non-negative and odd, so the
        // result is 1 - 0 = 1.
        long xor = lhs ^ rhs;
        // Same sign but different units: the nanoseconds form always has the smaller magnitude
        if (xor >= 0 && ((int) xor & 1) != 0) {
            // For positive values the millisecond tag 1 beats the nanosecond tag 0, so the tag
            // difference is the result; for negative values the order flips. This holds only while
            // the millisecond form is used just for amounts outside the nanosecond range.
            return (lhs < 0) ? -(((int) lhs & 1) - ((int) rhs & 1)) : ((int) lhs & 1) - ((int) rhs & 1);
        }
        // Same unit or different signs: the raw values compare like the durations
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        long value = this.rawValue;
        // Compares raw bits, so it relies on each duration having a single encoding.
        return other instanceof TaggedDuration && value == ((TaggedDuration) other).rawValue;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw bits, which matches equals.
        return Long.hashCode(rawValue);
    }

    @Override
    public final String toString() {
        long value = this.rawValue;
        if (value == 0) {
            return "0s";
        }

        if (value == INFINITE) {
            return "Infinity";
        }

        if (value == NEG_INFINITE) {
            return "-Infinity";
        }

        boolean isNegative = value < 0;
        StringBuilder sb = new StringBuilder();
        if (isNegative) {
            sb.append('-');
        }
        long absoluteValue = value;
        if (value < 0) {
            // Negates the amount and keeps the tag bit. Example: -5 (-3 ms) becomes 7 (3 ms).
            absoluteValue = (-(value >> 1) << 1) + ((int) value & 1);
            int version = DurationSupport.version;
        }
        // Days are not reduced, so large durations print a large day count.
        long days = convertTo(absoluteValue, DurationUnit.DAYS);
        int hours = isInfinite2(absoluteValue) ? 0 : (int) (convertTo(absoluteValue, DurationUnit.HOURS) % 24);
        int minutes = isInfinite2(absoluteValue) ? 0 : (int) (convertTo(absoluteValue, DurationUnit.MINUTES) % 60);
        int seconds = isInfinite2(absoluteValue) ? 0 : (int) (convertTo(absoluteValue, DurationUnit.SECONDS) % 60);
        // Every part is taken from the positive value, so no printed part carries its own sign.
        int nanoseconds = getNanosecondsPart(absoluteValue);
        // zero4 treats seconds and the sub-second part as one unit, so 0.5 s still counts as a
        // shown seconds part.
        boolean zero1 = days == 0L;
        boolean zero2 = hours == 0;
        boolean zero3 = minutes == 0;
        boolean zero4 = seconds == 0 && nanoseconds == 0;
        // components counts printed parts. It only decides the separating spaces and whether a
        // negative value gets parentheses.
        int components = 0;
        if (!zero1) {
            sb.append(days);
            sb.append('d');
            components = components + 1;
        }
        // Zero hours or minutes are still printed between a shown larger unit and a shown smaller
        // one, so 1 day 5 s prints "1d 0h 0m 5s".
        if (!zero2 || (!zero1 && (!zero3 || !zero4))) {
            int components2 = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            sb.append(hours);
            sb.append('h');
            components = components2;
        }
        // Minutes are printed when nonzero, or as 0 between a shown seconds part and a shown hour
        // or day. So 1 h 5 s prints "1h 0m 5s", while 1 d 1 h prints "1d 1h".
        if (!zero3 || (!zero4 && (!zero2 || !zero1))) {
            int components2 = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            sb.append(minutes);
            sb.append('m');
            components = components2;
        }
        if (!zero4) {
            int components2 = components + 1;
            if (components > 0) {
                sb.append(' ');
            }
            // Only a duration under one second switches to ms, us or ns. For example, 1500000 ns
            // prints "1.5ms".
            if (seconds == 0 && zero1 && zero2 && zero3) {
                if (nanoseconds >= 1000000)
                    appendFraction(sb, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false);
                else if (nanoseconds >= 1000)
                    appendFraction(sb, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false);
                else {
                    sb.append(nanoseconds);
                    sb.append("ns");
                }
            } else {
                // Otherwise the seconds carry a nine-digit fraction, so 2 s 500 ms prints "2.5s".
                appendFraction(sb, seconds, nanoseconds, 9, "s", false);
            }
            components = components2;
        }
        // A negative value with one part stays bare, as in "-5s".
        if (isNegative && (components > 1)) {
            // Index 1 is right after the minus sign, so a negative multi-part value prints as
            // "-(1h 30m)".
            sb.insert(1, '(').append(')');
        }
        return sb.toString();
    }

}
