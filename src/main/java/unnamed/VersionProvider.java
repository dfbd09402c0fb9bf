/*
 * Declares one method that returns an integer format version.
 */
package unnamed;

/**
 * Something with a format version number (the brush families' stored versions).
 */
public interface VersionProvider {
    int getVersion();
}
