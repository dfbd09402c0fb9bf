package unnamed;

/**
 * The state of saving a work's details, rendered by the details dialog (WorkDetailsDialog.render,
 * observing ImageViewModel.progressState): LookupRunning while the save runs, LookupFinished once
 * it is saved (the dialog closes), or a LookupResult saying why it was not.
 */
public interface LookupState {
}
