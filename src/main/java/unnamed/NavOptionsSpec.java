/*
 * Plain mutable bag of options: the configure block sets the fields and the builder reads them
 * afterwards, with no checks here.
 */
package unnamed;

/**
 * What the configure block of CommonUtils2.navOptions fills in before the navigation options are
 * built: launch as single top, restore state, the destination to pop up to (-1 for none), whether
 * the popped state is saved, and the enter and exit animations (anim).
 */
public final class NavOptionsSpec {
    public boolean launchSingleTop;
    public boolean restoreState;
    public int popUpToId;
    public boolean popUpToSaveState;
    public AnimSpec anim;
}
