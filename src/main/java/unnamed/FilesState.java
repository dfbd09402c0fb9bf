package unnamed;

/**
 * What the library screen (FilesFragment.applyState) shows: LoadingState while the library is
 * read, NoFolderState when no folder is chosen, LoadedState with the pieces, or FailedResult when
 * the folder could not be read.
 */
public interface FilesState {
}
