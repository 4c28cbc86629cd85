/*
 * Drives the code input layout from a view model's loading LiveData. setUiModel stores the model
 * and sets a dirty bit; executeBindings() then reads the model, re-registers the observer on its
 * loading LiveData in slot 0 and pushes the negated value to the title and progress bar adapters.
 * Later LiveData changes arrive through onFieldChange, which sets its own dirty bit so the next
 * pass repeats these steps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

import ui.base.BaseViewModel;
import app.dialogs.SettingsViewModel;
import app.ui.ViewBindingAdapters;

public class CodeInputBindingImpl extends AbstractTextInputBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 are not in this table; the constructor still reads them from the mapped
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.textInputCode, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CodeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the one LiveData that executeBindings()
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the tags on the title and both layouts, which are not in the id table, before the
        // root is tagged with this binding.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone forces a full pass, since executeBindings() tests the mask 0x7
                // rather than single bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setUiModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiModel(@Nullable SettingsViewModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 1 lies inside the 0x7 mask, so the next executeBindings() rereads the model and
            // its loading LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 4, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading LiveData registered in executeBindings(); no other slot
                // exists because the local field count is 1.
                return onChangeUiModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> UiModelLoading, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true lets the base class schedule a
        // rebind, while false ignores the notification.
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
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel uiModel = mUiModel;
        java.lang.Boolean uiModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiModelLoading = null;
        boolean uiModelLoadingGetValueBoolean = false;
        boolean notUiModelLoadingGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (uiModel != null) {
                    // read uiModel.loading
                    uiModelLoading = uiModel.getLoading();
                }
                // Called even when uiModelLoading is null, which drops the observer on a
                // previously registered LiveData when the model is cleared.
                updateLiveDataRegistration(0, uiModelLoading);


                if (uiModelLoading != null) {
                    // read uiModel.loading.getValue()
                    uiModelLoadingGetValue = uiModelLoading.getValue();
                }

                // A null model or null value counts as not loading, so titleText gets true and
                // progressBar is hidden.
                uiModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(uiModelLoadingGetValue);
                notUiModelLoadingGetValue = ViewDataBinding.safeUnbox(!uiModelLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: getValue() true gives uiModelLoadingGetValueBoolean true and
            // notUiModelLoadingGetValue false, so both adapters receive false; a null value gives
            // both true.
            ViewBindingAdapters.setVisibleIf(this.titleText, notUiModelLoadingGetValue);
            ViewBindingAdapters.setHiddenIf(this.progressBar, notUiModelLoadingGetValue);
        }
    }
    // dirty flag: bit 0 loading changed, bit 1 uiModel set, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
