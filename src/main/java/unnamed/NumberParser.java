package unnamed;

public abstract class NumberParser extends StringHelpers {
    // Checks whether the trimmed string is a floating-point literal that Double.parseDouble accepts.
    public static final boolean isNumericLiteral(String str) {
        int end = str.length() - 1;
        int pos;
        // An empty string, or one made only of such characters, returns false here.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {}
        if (pos > end) {
            return false;
        }
        for (; end > pos && str.charAt(end) <= ' '; end--) {}
        // At most one sign is skipped; "+" alone then fails the next check.
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean hex;
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A lone "0", with or without a sign, is accepted at once.
            if (next > end) {
                return true;
            }
            // OR with 0x20 lowercases ASCII letters, so both "0x" and "0X" start a hexadecimal
            // mantissa.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int integerEnd;
                for (integerEnd = pos; integerEnd <= end; integerEnd++) {
                    char cCharAt = str.charAt(integerEnd);
                    // Subtracting as an unsigned 16-bit value makes characters below '0' or 'a'
                    // wrap to large values. The scan therefore stops on anything other than 0-9,
                    // a-f or A-F.
                    if ((cCharAt - 48 & 0xffff) >= 10 && ((cCharAt | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntegerDigits = pos != integerEnd;
                if (integerEnd <= end) {
                    boolean hasFractionDigits;
                    if (str.charAt(integerEnd) == '.') {
                        integerEnd++;
                        int fractionEnd;
                        for (fractionEnd = integerEnd; fractionEnd <= end; fractionEnd++) {
                            char cCharAt = str.charAt(fractionEnd);
                            if ((cCharAt - 48 & 0xffff) >= 10 && ((cCharAt | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = integerEnd != fractionEnd;
                        integerEnd = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    // A hexadecimal mantissa needs digits before or after the point, so "0x." is
                    // rejected.
                    if (hasIntegerDigits || hasFractionDigits) {
                        pos = integerEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // Something must follow the hexadecimal mantissa, so "0x1A" with no p exponent
                // returns false.
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int integerEnd;
            // Decimal form: reads the integer digits, then an optional point and fraction digits,
            // so "1.", ".5" and "1.5" all pass this part.
            for (integerEnd = pos; integerEnd <= end && (str.charAt(integerEnd) - 48 & 0xffff) < 10; integerEnd++) {}
            boolean hasIntegerDigits = pos != integerEnd;
            if (integerEnd > end) {
                pos = integerEnd;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(integerEnd) == '.') {
                    integerEnd++;
                    for (pos = integerEnd; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {}
                    hasFractionDigits = integerEnd != pos;
                } else {
                    pos = integerEnd;
                    hasFractionDigits = false;
                }
                // With no digits at all, only NaN or Infinity filling the rest of the string is
                // accepted. Exactly three remaining characters are checked against NaN, and eight
                // against Infinity.
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String special;
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || TextUtilsKt.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        int exponentPos = pos + 1;
        // The marker is lowercased and must be e for decimal or p for hexadecimal.
        int marker = str.charAt(pos) | 0x20;
        if (marker != (hex ? 112 : 101)) {
            // Without an exponent, only one final f or d on a decimal number is accepted, as in
            // "1.5f" or "2D".
            return !hex && (marker == 102 || marker == 100) && exponentPos > end;
        }
        // An exponent marker with nothing after it, as in "1e", returns false, and so does a
        // marker followed only by a sign.
        if (exponentPos > end) {
            return false;
        }
        if (str.charAt(exponentPos) == '+' || str.charAt(exponentPos) == '-') {
            exponentPos = pos + 2;
            if (exponentPos > end) {
                return false;
            }
        }
        for (; exponentPos <= end && (str.charAt(exponentPos) - 48 & 0xffff) < 10; exponentPos++) {}
        if (exponentPos > end) {
            return true;
        }
        // After the exponent digits, one final f or d may follow, as in "1e5d" or "0x1p3f".
        if (exponentPos == end) {
            int suffix = str.charAt(exponentPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public static Double toDoubleOrNull(String str) {
        // getClass throws NullPointerException for a null string instead of returning null.
        str.getClass();
        try {
            if (isNumericLiteral(str)) {
                // A NumberFormatException from parseDouble is caught below, so this method still
                // returns null instead of throwing.
                return Double.valueOf(Double.parseDouble(str));
            }
        } catch (NumberFormatException unused) {
        }
        return null;
    }
}
