/*
 * Mapper that cleans up one module-list line.
 */
package unnamed;

/** Trims a line of runtime_modules.txt. */
public final class LineMapper implements Mapper {
    public static final LineMapper INSTANCE = new LineMapper();

    @Override
    public final Object invoke(Object line) {
        // Removes leading and trailing whitespace, including a trailing carriage return.
        return ((String) line).trim();
    }
}
