/*
 * Builds view models by scanning the initializers given at construction for one whose class equals
 * the requested class, then invoking it with the CreationExtras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        // The last initializer registered for the class wins
        for (ViewModelInitializer<?> viewModelInitializer : this.initializers) {
            if (Intrinsics.areEqual(viewModelInitializer.getViewModelClass(), modelClass)) {
                Object created = viewModelInitializer.getInitializer().invoke(extras);
                // A matching initializer that yields null or a non-ViewModel resets the result and
                // discards any earlier match. If that is the last match, create throws below.
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return (T) viewModel;
        }
        // Reached when no initializer matched the requested class, or when the last match produced
        // nothing usable.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
