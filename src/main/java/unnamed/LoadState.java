package unnamed;

/**
 * State of the set catalog the sets screens show (SetsViewModel.catalog): Idle while loading,
 * NoUri when no library folder is chosen, LoadedData once loaded, SetsLoadFailed (its Problem)
 * when the folder could not be read. Readers tell them apart with instanceof.
 */
public interface LoadState {
}
