package unnamed;

/**
 * What the copy screen shows (CopyViewModel.state): loading (LoadingState), the groups to pick
 * from (ReadyState), a message instead (ErrorState), or the summary of a finished copy
 * (CopyFinishedState). The screen tells them apart by class.
 */
public interface PickerState {
}
