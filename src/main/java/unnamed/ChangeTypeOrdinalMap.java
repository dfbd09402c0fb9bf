/*
 * Builds, once when the class loads, the table that switch statements use to turn ChangeType
 * ordinals into case numbers, published through the single static field.
 */
package unnamed;

public abstract class ChangeTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ChangeType;

    static {
        // Indexed by ordinal; any ordinal without a store keeps 0, which matches no case.
        int[] changeTypeOrdinals = new int[ChangeType.values().length];
        // Each store sits in its own try so a NoSuchFieldError for one constant skips only that
        // entry; ordinals 0 to 3 map to cases 1 to 4.
        try {
            changeTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChangeType changeType = ChangeType.Add;
            changeTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChangeType changeType = ChangeType.Add;
            changeTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChangeType changeType = ChangeType.Add;
            changeTypeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Same scheme for FileState, where ordinals 2, 3, 0, 1 and 4 map to cases 1 to 5.
        int[] fileStateOrdinals = new int[FileState.values().length];
        try {
            fileStateOrdinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FileState fileState = FileState.New;
            fileStateOrdinals[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FileState fileState = FileState.New;
            fileStateOrdinals[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FileState fileState = FileState.New;
            fileStateOrdinals[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FileState fileState = FileState.New;
            fileStateOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ChangeType = changeTypeOrdinals;
    }
}
