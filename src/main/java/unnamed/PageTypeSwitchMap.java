/*
 * Builds a table of switch case numbers indexed by PageType ordinal. Slot 0 holds 1, slot 2 holds
 * 2, slot 1 holds 3, and any other slot keeps 0. Writing slot 2 needs PageType to have at least
 * three constants. Each write is guarded by a catch of NoSuchFieldError, which is raised if the
 * referenced constant is absent at run time.
 */
package unnamed;

public abstract class PageTypeSwitchMap {
    /*  switch indices by page type ordinal */
    public static final int[] $SwitchMap$unnamed$PageType;

    static {
        int[] ordinals = new int[PageType.values().length];
        try {
            PageType type = PageType.Pages;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PageType type = PageType.Pages;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PageType type = PageType.Pages;
            ordinals[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PageType = ordinals;
    }
}
