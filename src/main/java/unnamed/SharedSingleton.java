package unnamed;

/** The one shared instance that ThrowableUtil.SHARED_INSTANCE holds; it carries no state. */
public final class SharedSingleton {
}
