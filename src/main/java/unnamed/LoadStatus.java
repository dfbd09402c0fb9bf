/*
 * Carries no detail of what was skipped, only which of three ways the read ended.
 */
package unnamed;

/**
 * How the last read of the library from its folder ended (ImageViewModel.status): nothing could
 * be read, read in full, or read with parts skipped.
 */
public enum LoadStatus {
    Empty,
    Complete,
    Partial
}
