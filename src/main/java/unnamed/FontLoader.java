/*
 * A single-method interface, so the loader can be given as a lambda. load returns nothing, and
 * results reach the caller only through the config.
 */
package unnamed;

/**
 * Loads the metadata of the downloadable emoji font in the background (the loader of an emoji
 * font configuration, FontRequestResult.host). The outcome goes to config.callback; the loading
 * runs on config.executor.
 */
public interface FontLoader {
    void load(LoadConfig config);
}
