/*
 * Zero-argument function that builds the ViewModelProvider.Factory for DebugAppViewModel, so the
 * dialog's lazy view model is created through Koin instead of a no-argument constructor.
 */
package app.debugapp;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelLazy extends Lambda implements Function0 {
    final Function0 activityProvider;
    final Qualifier qualifier;
    final Function0 parameters;
    final Scope scope;

    public ViewModelLazy(Function0 activityProvider, Qualifier qualifier, Function0 parameters, Scope scope) {
        super(0);
        this.activityProvider = activityProvider;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.activityProvider.invoke();
        // Koin's factory creates DebugAppViewModel from the given scope, supplying constructor
        // dependencies such as UserRepository; the qualifier and parameters are passed through
        // unchanged.
        return new KoinViewModelFactory(
            Reflection.getOrCreateKotlinClass(DebugAppViewModel.class),
            this.scope,
            this.qualifier,
            this.parameters
        );
    }
}
