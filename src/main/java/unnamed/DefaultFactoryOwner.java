/*
 * Lets a view model owner supply default creation extras for its factory.
 */
package unnamed;

/**
 * An owner of view models (a fragment, an activity) that has a default way to create them: the
 * creation extras handed to its factory by default (a TrackState).
 */
public interface DefaultFactoryOwner {

    Object getDefaultViewModelCreationExtras();
}
