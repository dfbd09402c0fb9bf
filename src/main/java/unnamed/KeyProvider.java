/*
 * Supplies a string key; defaultValue exposes the shared ContentKeys instance.
 */
package unnamed;

public interface KeyProvider {
    String getKey();

    public static final ContentKeys defaultValue = ContentKeys.INSTANCE;
}
