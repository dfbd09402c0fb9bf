/*
 * Parses decimal strings into Integer or Long, returning null instead of throwing for empty,
 * malformed or out-of-range input; throwInvalid builds a NumberFormatException naming the text.
 * Both parsers use the same scheme: an optional sign, digits accumulated as a negative total, and
 * a bound check before and after each multiply by ten.
 */
package unnamed;

public abstract class NumberParser2 extends NumberParser {
    public static final void throwInvalid(String str) {
        throw new NumberFormatException("Invalid number format: '" + str + "'");
    }

    public static Integer parseIntOrNull(String str) {
        str.getClass();
        SharedHelpers.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int limit = -2147483647;
        int start = 0;
        int negative = 0;
        // A first character that Equality.compare ranks below 48 must be a sign; a lone sign or
        // any other such character gives null. A minus widens limit to Integer.MIN_VALUE, so
        // -2147483648 parses while 2147483648 does not.
        if (Equality.compare(charAt, 48) < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = 1;
            }
        }
        // The value is accumulated as a negative number so that the minimum value still fits.
        int multiplyLimit = -59652323;
        int result = 0;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // multiplyLimit starts at a fixed early threshold. The first time result drops below
            // it, it is replaced by limit / 10 and checked again, and a later drop below that
            // replaced value returns null.
            if (result < multiplyLimit) {
                if (multiplyLimit != -59652323) {
                    return null;
                }
                multiplyLimit = limit / 10;
                if (result < multiplyLimit) {
                    return null;
                }
            }
            int multiplied = result * 10;
            // Checks that subtracting the digit stays within limit. For 2147483648 the last step
            // has result -214748364, multiplied -2147483640 and limit + 8 = -2147483639, so it
            // returns null.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }
        if (negative != 0) {
            return Integer.valueOf(result);
        }
        // A positive input such as 12 accumulates to -12 and is negated here.
        return Integer.valueOf(-result);
    }

    public static Long parseLongOrNull(String str) {
        str.getClass();
        SharedHelpers.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int start = 0;
        int negative = 0;
        long limit = -9223372036854775807L;
        if (Equality.compare(charAt, 48) < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                negative = 1;
            }
        }
        // The value is accumulated as a negative number so that the minimum value still fits.
        long multiplyLimit = -256204778801521550L;
        long result = 0L;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Same bounds scheme as the Integer parser, with Long.MIN_VALUE as the limit for
            // negative input.
            if (result < multiplyLimit) {
                if (multiplyLimit != -256204778801521550L) {
                    return null;
                }
                multiplyLimit = limit / 10L;
                if (result < multiplyLimit) {
                    return null;
                }
            }
            long multiplied = result * 10L;
            long digitValue = digit;
            if (multiplied < limit + digitValue) {
                return null;
            }
            result = multiplied - digitValue;
        }
        if (negative != 0) {
            return Long.valueOf(result);
        }
        return Long.valueOf(-result);
    }
}
