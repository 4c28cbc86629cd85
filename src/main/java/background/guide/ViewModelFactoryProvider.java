package background.guide;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.blocker.BlockingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds the view model factory for the owner supplied by the given producer.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final cb.a_2 factory;
    final Function0 extrasProducer;
    final Function0 activityProvider;
    final eb.a_2 qualifier;
    /**
     * factory and extrasProducer may be null; BackgroundGuideFragment passes null for both.
     */
    public ViewModelFactoryProvider(Function0 activityProvider,
    cb.a_2 factory,
    Function0 extrasProducer,
    eb.a_2 qualifier) {
        super(0);
        this.activityProvider=activityProvider;
        this.factory=factory;
        this.extrasProducer=extrasProducer;
        this.qualifier=qualifier;
    }
    /**
     * The owner is resolved on each call, not in the constructor, so this can be built before the
     * fragment has an activity.
     */
    @Override public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner=(ViewModelStoreOwner)this.activityProvider.invoke();
        KClass viewModelClass=Reflection.getOrCreateKotlinClass(BlockingViewModel.class);
        return ra.a_2.a(owner,
        viewModelClass,
        this.factory,
        this.extrasProducer,
        null,
        this.qualifier);
    }
}
