/*
 * A one-method callback that carries out a single accessibility action on a view.
 */
package unnamed;

import android.view.View;

/**
 * What an accessibility action does when a service performs it on view; true when it was
 * handled.
 */
public interface Disposable {

    boolean perform(View view);
}
