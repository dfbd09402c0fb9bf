/*
 * Builds a hex lookup table once, at class load, so that encoding a byte needs one array read and
 * two shifts instead of arithmetic per digit.
 */
package unnamed;

/**
 * Lower-case hexadecimal digits of every byte value: table[b] holds the high digit's character in
 * bits 8 to 15 and the low digit's in bits 0 to 7 (table[0xA5] is 'a' << 8 | '5').
 */
public final class EncodingTable {
    public static final int[] table = new int[256];

    static {
        String digits = "0123456789abcdef";
        for (int b = 0; b < 256; b++) {
            // For b = 0x3C, b >>> 4 is 3 and b & 15 is 12, giving '3' << 8 | 'c'.
            table[b] = digits.charAt(b >>> 4) << 8 | digits.charAt(b & 15);
        }
    }

    private EncodingTable() {
    }
}
