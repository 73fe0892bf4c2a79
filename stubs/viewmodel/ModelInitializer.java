// Stands in for lifecycle's ViewModelInitializer: makes one view-model class through its no-argument constructor.
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ModelInitializer {
    public final Class<? extends ViewModel> modelClass;

    public ModelInitializer(Class<? extends ViewModel> modelClass) {
        this.modelClass = modelClass;
    }

    public ViewModel create() {
        // Always the no-argument constructor, where lifecycle runs the given lambda.
        return new ViewModelProvider.NewInstanceFactory().create(modelClass);
    }
}
