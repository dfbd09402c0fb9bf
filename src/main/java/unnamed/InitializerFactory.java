/*
 * Creates view models by scanning initializers for entries whose clazz equals the requested class
 * and invoking that entry with the creation extras.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class InitializerFactory implements ViewModelProvider.Factory {

    @Override
    public final ViewModel create(Class clazz, CreationExtras extras) {
        ViewModel viewModel = null;
        // The loop does not stop at a match, so the last matching entry wins. If that entry
        // returns something other than a ViewModel, the result is null and creation fails.
        for (ViewModelInitializer e : initializers) {
            if (e.clazz.equals(clazz)) {
                Object apply = e.initializer.invoke(extras);
                if (apply instanceof ViewModel) {
                    viewModel = (ViewModel) apply;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null)
            return viewModel;
        else {
            ThrowHelper.failArgument("No initializer set for given class ".concat(clazz.getName()));
            return null;
        }
    }

    public ViewModelInitializer[] initializers;
}
