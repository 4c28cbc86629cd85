/*
 * Supplies the factory used by the lazy LoginViewModel lookup in SignInFragment, so that Koin
 * builds the view model inside the scope it was given.
 */
package auth.signin;

import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 fragmentProvider;
    final Qualifier qualifier;
    final Function0 parametersProvider;
    final Scope scope;

    public ViewModelFactoryProvider(Function0 fragmentProvider, Qualifier qualifier, Function0 parametersProvider, Scope scope) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.qualifier = qualifier;
        this.parametersProvider = parametersProvider;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // A new KoinViewModelFactory is built on each call; it targets LoginViewModel and forwards
        // the qualifier and the parameter supplier unchanged, both of which SignInFragment passes
        // as null.
        return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(LoginViewModel.class), this.scope, this.qualifier, this.parametersProvider);
    }
}
