/*
 * Binds a screen layout to a BlockingViewModel so that the progress bar's visibility follows the
 * model's loading LiveData, through ViewBindingAdapters.setVisible. The constructor maps the
 * layout's views into a slot array, hands them to BaseScreenBinding and invalidates so that a
 * first pass runs. The dirty bits share one long guarded by synchronized(this): 0x1 for a loading
 * change, 0x2 for a new view model and 0x4 for invalidateAll. executeBindings takes and clears
 * these bits, then re-reads the loading value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinetro.kotlinx.XProgressBar;
import com.selvetix.R;

import app.blocker.BlockingViewModel;
import app.ui.ViewBindingAdapters;

public class AddPartnerBinding extends BaseScreenBinding  {

    /**
     * Slots 2 to 9 come from these ids. Slot 0 (the root) and slot 1 (the progress bar) are not
     * listed, so they are located through their binding tags, which the constructor then clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.view, 2);
        viewIds.put(R.id.layout_choose_parent_type, 3);
        viewIds.put(R.id.textView7, 4);
        viewIds.put(R.id.recycler_view, 5);
        viewIds.put(R.id.button_continue, 6);
        viewIds.put(R.id.layout_add_partner, 7);
        viewIds.put(R.id.textInputLayoutEmail, 8);
        viewIds.put(R.id.button_add, 9);
    }

    public AddPartnerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private AddPartnerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields take views by slot, so primaryText receives button_add, secondaryText
        // button_continue, containerLayout layout_add_partner, contentLayout
        // layout_choose_parent_type, inputLayout textInputLayoutEmail, emptyText textView7 and
        // dividerView view. The 1 is the single observed LiveData, registered as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (XProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4. The 0x7 mask in executeBindings() still triggers a full pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (fieldId 0) counts; it marks 0x1 and returns true, so the base
     * schedules a rebind.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((app.blocker.BlockingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.blocker.BlockingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces property 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock lets a change that lands during the pass set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlockingViewModel ViewModel = viewModel;
        androidx.lifecycle.LiveData<Boolean> ViewModelLoading = null;
        Boolean ViewModelLoadingGetValue = null;

        boolean isLoading = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.getLoading();
                }
                // Registering null when there is no view model drops any earlier observer, so an
                // old model's LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, ViewModelLoading);

                if (ViewModelLoading != null) {
                    ViewModelLoadingGetValue = ViewModelLoading.getValue();
                }

                // safeUnbox maps null to false, so with no view model, or with a LiveData that has
                // no value yet, setVisible receives false.
                isLoading = ViewDataBinding.safeUnbox(ViewModelLoadingGetValue);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setVisible(this.progressBar, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
