/*
 * Produces the owner object behind a screen's lazily resolved view model, chosen by kind: either
 * source itself or the result of calling source.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The producers behind the screens' lazily resolved view model owners; kind says what one
 * returns:
 * <ul>
 * <li>2, 8, 12, 17, 23: the fragment in source itself (DisplayFragment, FolderImportFragment,
 * LyricsFragment, NotationFragment, SettingsFragment own their view models, which read the
 * fragment's arguments through their saved state);</li>
 * <li>3, 5, 6, 7, 9, 11, 13, 18, 19, 20, 22, 24: what the producer in source returns, resolved
 * once by the lazy value that holds this initializer.</li>
 * </ul>
 * Other kinds have no owner defined here yet and throw IllegalStateException.
 */
public final class LazyInitializer implements Dispatchable {
    /**
     * Holds either the owning fragment or a Function0 that produces the owner, depending on kind.
     */
    public final Object source;
    public final byte kind;

    public LazyInitializer(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
            case 8:
            case 12:
            case 17:
            case 23:
                // source is returned unchanged, so for these kinds it must be the owner itself.
                return source;
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 13:
            case 18:
            case 19:
            case 20:
            case 22:
            case 24:
                // source must be a Function0 for these kinds, or the cast fails. It runs each time
                // invoke is called, and the lazy value holding this initializer keeps the result.
                return ((Function0) source).invoke();
            default:
                // Any kind outside both lists throws, including kinds 0, 1, 4, 10, 14 to 16 and
                // 21.
                throw new IllegalStateException("No owner for kind " + kind);
        }
    }
}
