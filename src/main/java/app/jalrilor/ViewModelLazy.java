package app.jalrilor;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the factory for DebugAppViewModel with the host activity as owner. This matches the store
 * from ViewModelStoreProvider.
 */
public final class ViewModelLazy extends Lambda implements Function0 {
    final Function0 activityProvider;
    final cb.a_2 qualifier;
    final Function0 parameters;
    final eb.a_2 scope;

    public ViewModelLazy(Function0 activityProvider, cb.a_2 qualifier, Function0 parameters, eb.a_2 scope) {
        super(0);
        this.activityProvider = activityProvider;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The provider must return a ViewModelStoreOwner; a FragmentActivity is one.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.activityProvider.invoke();
        return ra.a_2.a(
            owner,
            Reflection.getOrCreateKotlinClass(DebugAppViewModel.class),
            this.qualifier,
            this.parameters,
            null,
            this.scope
        );
    }
}
