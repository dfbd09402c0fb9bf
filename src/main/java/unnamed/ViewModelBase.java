/*
 * Adds only the application reference; the no-argument constructor leaves it null until a subclass
 * sets it.
 */
package unnamed;

import android.app.Application;

/**
 * A view model that holds the application, for reading files and resources independently of
 * any activity. Java subclasses set application in their constructors.
 */
public abstract class ViewModelBase extends ViewModelInstance {
    public Application application;

    public ViewModelBase() {
    }

    public ViewModelBase(Application application) {
        this.application = application;
    }
}
