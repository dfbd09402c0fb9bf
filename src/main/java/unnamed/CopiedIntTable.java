/*
 * Builds, at class load, a three-slot int table with 1 in slot 0 and 0 in the other two.
 */
package unnamed;

public abstract class CopiedIntTable {
    public static final int[] table;

    static {
        int[] iArr = new int[3];
        System.arraycopy(IntTables.values, 0, iArr, 0, 3);
        int[] iArr2 = new int[iArr.length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        table = iArr2;
    }
}
