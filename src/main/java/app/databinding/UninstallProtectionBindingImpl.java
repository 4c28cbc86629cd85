/*
 * Concrete data binding that links a BlockingViewModel's user LiveData to the custom-time input.
 * setViewModel, a user change seen through onFieldChange, and invalidateAll each set their own bit
 * in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and clears
 * them, then registers the user LiveData in local slot 0. When a user is present, it also reads
 * the partner setting from the view model's preferences. It then applies a maximum length and a
 * flag to the custom-time input; the other views are only exposed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.blocker.BlockingViewModel;

import com.selvetix.R;
import com.selvetix.data.db.entities.User;

import app.preferences.UserPreferences;

import app.ui.ViewBindingAdapters;

public class UninstallProtectionBindingImpl extends AbstractUninstallProtectionBinding {

    /**
     * Covers slots 2 to 14. Slot 0 is the root, and slot 1 is the custom-time input, which
     * mapBindings finds through its binding tag rather than an ID.
     */
    private static final SparseIntArray UNINSTALL_VIEW_IDS;

    /**
     * Bits 0x1 (user LiveData changed), 0x2 (view model set) and 0x4 (full invalidation) mark
     * pending work. executeBindings adds higher bits only to its local copy.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparse = new SparseIntArray();
        UNINSTALL_VIEW_IDS = sparse;
        sparse.put(R.id.view, 2);
        sparse.put(R.id.layoutChooseUninstallTime, 3);
        sparse.put(R.id.text_title, 4);
        sparse.put(R.id.chip_1day, 5);
        sparse.put(R.id.layout_custom_time, 6);
        sparse.put(R.id.chip_custom_time, 7);
        sparse.put(R.id.button_next, 8);
        sparse.put(R.id.layout_warning, 9);
        sparse.put(R.id.text_warning_msg, 10);
        sparse.put(R.id.button_accept_warning, 11);
        sparse.put(R.id.layout_device_admin_instructions, 12);
        sparse.put(R.id.textView5, 13);
        sparse.put(R.id.button_open_device_admin_settings, 14);
    }

    public UninstallProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 15, null,
                        UNINSTALL_VIEW_IDS));
    }

    private UninstallProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 1 matches the one LiveData slot, 0, handled in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.chip.Chip) bindings[5]
                , (com.google.android.material.chip.Chip) bindings[7]
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[2]
        );
        this.customTimeInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so the next executeBindings recomputes every binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserChanged((androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User>) object, fieldId);
        }
        return false;
    }

    private boolean onUserChanged(androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User> viewModelUser, int fieldId) {
        // fieldId 0 is what a LiveData observer reports for a new value, so every emitted user
        // sets bit 0x1. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // 4 is the generated variable id of this layout's viewModel; any other id returns false
        // and stores nothing.
        if (4 == variableId) {
            setViewModel((BlockingViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(BlockingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<User> viewModelUserLiveData = null;
        BlockingViewModel viewModel = this.viewModel;
        int customTimeInputValue = 0;
        User viewModelUserValue = null;
        boolean viewModelUserNotNull = false;
        UserPreferences viewModelUserPreferences = null;
        boolean viewModelUserPreferencesPartnerEnable = false;
        boolean customTimeInputFlag = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.user
                viewModelUserLiveData = viewModel.getUserLiveData();
            }
            // Registers slot 0 on the current user LiveData so its updates reach onFieldChange.
            // With no view model, null is passed and any earlier registration is dropped.
            updateLiveDataRegistration(0, viewModelUserLiveData);

            if (viewModelUserLiveData != null) {
                // read viewModel.user.getValue()
                viewModelUserValue = viewModelUserLiveData.getValue();
            }

            // read (viewModel.user.getValue()) != null
            viewModelUserNotNull = (viewModelUserValue) != null;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelUserNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: with a user present, the maximum length is 5; with no user or no view
            // model, it is 0.
            customTimeInputValue = viewModelUserNotNull ? 5 : 0;
        }
        // the preferences are only read while a user is present
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelUserPreferences = viewModel.getUserPreferences();
            }

            if (viewModelUserPreferences != null) {
                viewModelUserPreferencesPartnerEnable = viewModelUserPreferences.isPartnerEnabled();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a user present and partner enabled, the flag is true; with a user present and
            // partner disabled, it is false. With no user it is false, and the preferences are
            // never read.
            customTimeInputFlag = viewModelUserNotNull ? viewModelUserPreferencesPartnerEnable : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both setters run together from the same snapshot, so the input's length and flag are
            // always rewritten as a pair.
            TextViewBindingAdapter.setMaxLength(this.customTimeInput, customTimeInputValue);
            ViewBindingAdapters.applyFlag(this.customTimeInput, customTimeInputFlag);
        }
    }

}
