/*
 * Fixed set of lower-case file extensions, without dots, for song files.
 */
package unnamed;

import java.util.Set;

public abstract class SongFileTypes {
    public static final Set songExtensions = SetUtils.setOf(new String[]{"md", "markdown", "txt", "cho", "crd", "chopro", "chordpro", "pro"});
}
