package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a view model class with the function that creates it from CreationExtras.
 */
public final class ViewModelInitializer<T extends ViewModel> {
    private final Function1<CreationExtras, T> initializer;
    private final Class<T> viewModelClass;

    public final Class<T> getViewModelClass() {
        return this.viewModelClass;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.viewModelClass = clazz;
        // The wildcard function type is narrowed to the stored type; it is only ever invoked with
        // CreationExtras.
        this.initializer = (Function1<CreationExtras, T>) (Function1) initializer;
    }
}
