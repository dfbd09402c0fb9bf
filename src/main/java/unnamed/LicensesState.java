package unnamed;

/**
 * What the set licences screen shows (UriViewModel.uiState): no folder chosen, loading
 * (LoadingLicenses), or the licences found (LoadedLicenses). The screen tells them apart by class.
 */
public interface LicensesState {
}
