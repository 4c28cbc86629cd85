/*
 * Zero-argument function that yields the ViewModelStore of whatever owner the wrapped provider
 * returns, giving the view-model lazy the activity's store.
 */
package app.debugapp;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Function0 activityProvider;

    public ViewModelStoreProvider(Function0 activityProvider) {
        super(0);
        this.activityProvider = activityProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast requires the provider to return a ViewModelStoreOwner; a FragmentActivity, as
        // ActivityProvider returns, is one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.activityProvider.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
