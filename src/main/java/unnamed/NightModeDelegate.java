/*
 * Shared static state behind every activity's night mode; subclasses add the per-activity part.
 */
package unnamed;

/**
 * An activity's part in the app-wide night mode (appearance System, Light or Dark). The shared
 * state: the default night mode (AppCompat's values: -1 follow the system, 1 no, 2 yes, -100 not
 * set), the live delegates as weak references in activeDelegates, guarded by delegatesLock, and
 * the runner for settings work. AppPreferences.applyDefaultNightMode changes the default and has
 * every live delegate apply it.
 */
public abstract class NightModeDelegate {
    public static final SerialTaskRunner serialTaskRunner = new SerialTaskRunner();
    /**
     * Starts at -100, so a delegate changes its activity's mode only once a default has been set.
     */
    public static int defaultNightMode = -100;
    public static final Object delegatesLock = new Object();
    /**
     * Holds WeakReferences to delegates; add to it or walk it only while holding delegatesLock.
     */
    public static final ArrayHashSet activeDelegates = new ArrayHashSet();
}
