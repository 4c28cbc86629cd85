package auth.signin;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import g9.Function0;

import h9.Lambda;
import h9.Reflection;

/**
 * Always builds a factory for LoginViewModel, whatever owner is supplied. The owner must be a
 * ViewModelStoreOwner, or the cast in invoke throws.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 fragmentProvider;
    /**
     * qualifier and parametersProvider may be null. SignInFragment passes null for both.
     */
    final cb.a_2 qualifier;
    final Function0 parametersProvider;
    final eb.a_2 scope;

    public ViewModelFactoryProvider(Function0 fragmentProvider, cb.a_2 qualifier, Function0 parametersProvider, eb.a_2 scope) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.qualifier = qualifier;
        this.parametersProvider = parametersProvider;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return ra.a_2.a((ViewModelStoreOwner) this.fragmentProvider.invoke(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), this.qualifier, this.parametersProvider, null, this.scope);
    }
}
