/*
 * Table from PdfStatus ordinals to case numbers; only NotAPdf gets 1, and every other status stays
 * 0.
 */
package unnamed;

public abstract class FormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$PdfStatus;

    static {
        int[] iArr = new int[PdfStatus.values().length];
        try {
            iArr[PdfStatus.NotAPdf.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$PdfStatus = iArr;
    }
}
