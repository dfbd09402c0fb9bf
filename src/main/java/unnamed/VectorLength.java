/*
 * Parses the leading number of a text and keeps the rest as the unit, then converts by unit to
 * user units at 96 per inch.
 */
package unnamed;

/**
 * An SVG length: a number with its unit ("px", "pt", "em", "%", ... or none). resolve turns it
 * into user units; a percentage is of the size given.
 */
public final class VectorLength {
    public final float value;
    public final String unit;

    public VectorLength(float value, String unit) {
        this.value = value;
        // A null unit is stored as "", so the unit switch never sees null.
        this.unit = unit == null ? "" : unit;
    }

    /** Parses "12", "12.5px", "50%", "1e3"; null when text is not a length. */
    public static VectorLength parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        int end = 0;
        while (end < s.length()) {
            char c = s.charAt(end);
            boolean exponentSign = (c == '-' || c == '+') && end > 0 && (s.charAt(end - 1) == 'e' || s.charAt(end - 1) == 'E');
            // An e or E counts as an exponent only when a digit or sign follows. So "1e3" reads as
            // 1000 with no unit, while "2em" stops at e and gives 2 with unit "em".
            if (Character.isDigit(c) || c == '.' || ((c == '-' || c == '+') && end == 0) || exponentSign
                    || ((c == 'e' || c == 'E') && end > 0 && end + 1 < s.length()
                        && (Character.isDigit(s.charAt(end + 1)) || s.charAt(end + 1) == '-' || s.charAt(end + 1) == '+'))) {
                end++;
            } else {
                break;
            }
        }
        if (end == 0) {
            return null;
        }
        // Text the scan accepts but Float rejects, such as "-" or "1.2.3", gives null.
        try {
            return new VectorLength(Float.parseFloat(s.substring(0, end)), s.substring(end).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The length in user units; percentages are of size, em and ex of the current font size. */
    public float resolve(VectorRenderer renderer, float size) {
        switch (unit) {
            case "%":
                return value * size / 100f;
            case "em":
                return value * renderer.fontSize();
            case "ex":
                return value * renderer.fontSize() / 2f;
            case "pt":
                // 72pt, 1in and 25.4mm each give 96, and ex is taken as half the font size.
                return value * 96f / 72f;
            case "pc":
                return value * 16f;
            case "in":
                return value * 96f;
            case "cm":
                return value * 96f / 2.54f;
            case "mm":
                return value * 96f / 25.4f;
            // "px", "" and any unknown unit pass the value through unchanged.
            default:
                return value;
        }
    }

    /** The length in user units where no reference size applies (percentages count as 0). */
    public float resolve(VectorRenderer renderer) {
        // Without a reference size, a percentage resolves to 0.
        return "%".equals(unit) ? 0f : resolve(renderer, 0f);
    }

    @Override
    public String toString() {
        return value + unit;
    }
}
