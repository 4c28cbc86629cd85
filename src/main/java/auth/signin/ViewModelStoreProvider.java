/*
 * Supplies the view-model store of whatever owner the wrapped function returns, read fresh on each
 * call.
 */
package auth.signin;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 fragmentProvider;

    public ViewModelStoreProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        // The wrapped value must be a ViewModelStoreOwner, such as a fragment; anything else fails
        // the cast.
        ViewModelStore c = ((ViewModelStoreOwner) this.fragmentProvider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(c, "ownerProducer().viewModelStore");
        return c;
    }
}
