/*
 * Predicate over module-list lines: true for a line to keep, false for an empty line or a comment.
 */
package unnamed;

/** Keeps the lines of runtime_modules.txt that name a module: not empty, not a # comment. */
public final class LineFilter implements Mapper {
    public static final LineFilter INSTANCE = new LineFilter();

    @Override
    public final Object invoke(Object line) {
        String text = (String) line;
        // The string is checked exactly as given, so a line holding only spaces, or "  #" with
        // leading spaces, is kept.
        return Boolean.valueOf(!text.isEmpty() && !text.startsWith("#"));
    }
}
