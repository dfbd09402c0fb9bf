/*
 * A view model that reads a folder URI from FileResolver and publishes license-loading states
 * through uiState. It starts in LoadingLicenses, and exposedUiState is the same object as uiState.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

public final class UriViewModel extends ViewModelBase {
    public final FileResolver repository;
    public final CountingLiveData uriCache;
    public final ExportQueue exposedUiState;
    public final ExportQueue uiState;
    public Uri selectedUri;

    public UriViewModel(Application application) {
        super();
        // Throws NullPointerException for a null application.
        application.getClass();
        this.application = application;
        this.repository = new FileResolver(application);
        this.uriCache = new CountingLiveData();
        LoadingLicenses emptyState3 = LoadingLicenses.INSTANCE;
        this.uiState = new ExportQueue(emptyState3);
        this.exposedUiState = this.uiState;
    }

    /**
     * Reports NoLicenseFolder when no URI is available; otherwise resets to LoadingLicenses on a new URI
     * or a not-yet-loaded state, then starts loading.
     */
    public final void loadSelectedUri() {
        Uri uri = this.repository.getFolderUri();
        if (uri == null) {
            this.uiState.g(NoLicenseFolder.INSTANCE);
            return;
        }
        // selectedUri remembers the last URI, so a different one forces a reset. With the same URI
        // and a state already LoadedLicenses, both resets are skipped, but the load job is still
        // launched again.
        if (!uri.equals(this.selectedUri)) {
            this.selectedUri = uri;
            this.uiState.g(LoadingLicenses.INSTANCE);
        }
        if (!(this.uiState.d() instanceof LoadedLicenses)) {
            this.uiState.g(LoadingLicenses.INSTANCE);
        }
        // The job runs in this view model's scope and receives the URI read above.
        SharedHelpers.launchCoroutine(MathsKt.scope(this), null, new LoadUriJob(this, uri, null, (byte) 9), 3);
    }
}
