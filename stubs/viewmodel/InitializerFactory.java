// Stands in for lifecycle's InitializerViewModelFactory: makes a view model with the initializer for its class.
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InitializerFactory implements ViewModelProvider.Factory {
    private final ModelInitializer[] initializers;

    public InitializerFactory(ModelInitializer... initializers) {
        this.initializers = initializers;
    }

    /**
     * The work is done in create(Class) here, while lifecycle's InitializerViewModelFactory
     * implements create(Class, CreationExtras).
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        for (ModelInitializer initializer : initializers) {
            if (initializer.modelClass == modelClass) {
                return modelClass.cast(initializer.create());
            }
        }
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
