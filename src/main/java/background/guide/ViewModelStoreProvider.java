/*
 * Looks up the ViewModelStore of whatever owner the wrapped producer returns, at invoke time
 * rather than at construction.
 */
package background.guide;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner returned by the given producer.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProvider;
    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider=ownerProvider;
    }
    @Override public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        ViewModelStore store=((ViewModelStoreOwner)this.ownerProvider.invoke()).getViewModelStore();
        return store;
    }
}
