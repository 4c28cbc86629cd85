/*
 * Binds a login view model's loading LiveData to a dialog card and a progress bar: while loading
 * is true the card is inactive and the progress bar visible, otherwise the reverse. Dirty bits are
 * 0x1 for a new loading value, 0x2 for a new view model and 0x4 for a full invalidation. Any of
 * them makes executeBindings re-read viewModel.getLoading(), re-register it in observer slot 0 and
 * push both states.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

import ui.base.BaseViewModel;
import auth.signin.LoginViewModel;
import app.ui.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class PrivacyPolicyBinding extends DialogLoginWithGoogleBinding {

    /**
     * Slots 0 to 2 (the root card, cardView and progressBar) are found by binding tags, so only
     * the three id-located views appear here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_privacy_policy, 5);
    }

    private final MaterialCardView mboundView0;

    private long mDirtyFlags = -1L;

    public PrivacyPolicyBinding(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PrivacyPolicyBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // One local field: slot 0 is the observed loading LiveData.
        super(bindingComponent, root, 1
            ,(ImageView) bindings[3]
            ,(MaterialCardView) bindings[1]
            ,(ProgressBar) bindings[2]
            ,(TextView) bindings[5]
            ,(TextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model; any other id returns false, and a value of another type
        // throws ClassCastException at the cast.
        if (4 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks the view-model bit, notifies observers of property 4 and schedules a rebind, so
     * swapping view models re-registers the loading LiveData on the next pass.
     */
    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change reported when the LiveData emits; other field ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingUnboxed = false;
        boolean viewModelLoadingInverse = false;
        BaseViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingValue = null;


        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-points observer slot 0 at the current LiveData and drops any previous
                    // one; a null view model passes null and leaves nothing observed.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.value
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }


                    // safeUnbox turns a null value into false. For a null or false value, unboxed
                    // is false and inverse is true, so the card is active and the progress bar
                    // hidden; for true the card is inactive and the bar visible.
                    viewModelLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                    // read !viewModel.loading.value
                    viewModelLoadingInverse = ViewDataBinding.safeUnbox(!viewModelLoadingUnboxed);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.setActive(this.cardView, viewModelLoadingInverse);
            ViewBindingAdapters.setVisible(this.progressBar, viewModelLoadingUnboxed);
        }
    }
}
