/*
 * Produces a Koin-backed factory for BlockingViewModel on demand; the view model class is fixed
 * here, so this producer serves only that type.
 */
package background.guide;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.blocker.BlockingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Builds the view model factory for the owner supplied by the given producer.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Qualifier qualifier;
    /**
     * Optional producer of constructor parameters, forwarded to Koin unchanged.
     */
    final Function0 parameters;
    final Function0 activityProvider;
    final Scope scope;
    /**
     * qualifier and parameters may be null; BackgroundGuideFragment passes null for both.
     */
    public ViewModelFactoryProvider(Function0 activityProvider,
    Qualifier qualifier,
    Function0 parameters,
    Scope scope) {
        super(0);
        this.activityProvider=activityProvider;
        this.qualifier=qualifier;
        this.parameters=parameters;
        this.scope=scope;
    }
    /**
     * Called when the view model is first needed; the returned factory resolves BlockingViewModel
     * from the stored scope, using the qualifier and parameters given at construction.
     */
    @Override public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner=(ViewModelStoreOwner)this.activityProvider.invoke();
        KClass viewModelClass=Reflection.getOrCreateKotlinClass(BlockingViewModel.class);
        return new KoinViewModelFactory(viewModelClass,
        this.scope,
        this.qualifier,
        this.parameters);
    }
}
