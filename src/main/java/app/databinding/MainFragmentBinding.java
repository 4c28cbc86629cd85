/*
 * Concrete binding for the focus-mode main screen that keeps the progress bar and the syncing
 * block in step with three LiveData values from FocusModeViewModel: loading, the focus-time list
 * and the current user. setViewModel and invalidateAll set dirty bits and request a rebind;
 * executeBindings re-reads the affected LiveData, re-registers observers in slots 0 to 2 and sets
 * visibility. When an observed LiveData changes, onFieldChange routes to a handler that sets that
 * slot's bit, which starts the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.selvetix.data.db.entities.FocusTime;
import com.selvetix.data.db.entities.User;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

import app.blocker.focus.FocusModeViewModel;
import app.ui.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class MainFragmentBinding extends MainFragmentBaseBinding {
    private final static SparseIntArray VIEW_INDEXES;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEW_INDEXES = sparseArray;
        // Slots 0 to 2 are not id-mapped; the constructor takes the root, the syncing layout and
        // the progress bar from them and clears their tags. R.id.text_auto_syncing in slot 4 is
        // cast to SwitchCompat and stored as autoSyncSwitch.
        sparseArray.put(R.id.headerLayout, 3);
        VIEW_INDEXES.put(R.id.text_auto_syncing, 4);
        VIEW_INDEXES.put(R.id.info_auto_syncing, 5);
        VIEW_INDEXES.put(R.id.recyclerView, 6);
        VIEW_INDEXES.put(R.id.text_view_no_data, 7);
        VIEW_INDEXES.put(R.id.button_add, 8);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 loading, 0x2 focus times, 0x4 user (all from LiveData changes), 0x10 view model
     * set, 0x20 invalidateAll.
     */
    private long dirtyFlags = -1;

    public MainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_INDEXES));
    }

    private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of LiveData observer slots used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3, (ExtendedFloatingActionButton) bindings[8],
                bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null, (ImageView) bindings[5],
                (ConstraintLayout) bindings[1],
                (ProgressBar) bindings[2], (RecyclerView) bindings[6],
                (SwitchCompat) bindings[4], (TextView) bindings[7]);
        syncingLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 goes to setLoading and id 4 to setViewModel; the same 4 is the property reported in
        // setViewModel.
        if (2 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setViewModel((app.blocker.focus.FocusModeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // Stores the flag only; no dirty bit is set, and executeBindings reads loading from the
        // view model instead.
        this.loading = loading;
    }

    @Override
    public void setViewModel(@Nullable FocusModeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x20, which is part of both masks below, so every value is recomputed.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.blocker.focus.FocusModeViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelGetLoading = false;
        java.util.List<com.selvetix.data.db.entities.FocusTime> viewModelGetFocusTimesLiveDataFValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.selvetix.data.db.entities.FocusTime>> viewModelFocusTimesLiveData = null;
        int viewModelGetFocusTimesLiveDataSize = 0;
        androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User> viewModelCurrentUser = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingF = null;
        com.selvetix.data.db.entities.User viewModelGetCurrentUserFValue = null;
        boolean viewModelGetCurrentUserFValueNull = false;

        boolean syncingLayoutVisible = false;
        // 55 is 0x37, every bit this class uses, so any pending change enters this block.
        if ((dirtyFlags & 55L) != 0) {

            // 49 is 0x31: view model set, full invalidation, or a change in the loading LiveData.
            if ((dirtyFlags & 49L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingF = viewModel.getLoading();
                }

                // Observes the current loading LiveData in slot 0; passing a different or null
                // value drops the earlier observer.
                updateLiveDataRegistration(0, viewModelLoadingF);

                if (viewModelLoadingF != null) {
                    viewModelGetLoading = viewModelLoadingF.getValue();
                }

                // A null view model, LiveData or value all end as false, so the progress bar is
                // hidden.
                viewModelGetLoading = ViewDataBinding.safeUnbox(viewModelGetLoading);
            }

            // 54 is 0x36: view model set, full invalidation, or a change in the focus-time list or
            // the user.
            if ((dirtyFlags & 54L) != 0) {
                if (viewModel != null) {
                    viewModelFocusTimesLiveData = viewModel.getFocusTimesLiveData();
                    viewModelCurrentUser = viewModel.getCurrentUser();
                }

                // Both LiveData are re-registered together, since the syncing visibility depends
                // on both.
                updateLiveDataRegistration(1, viewModelFocusTimesLiveData);
                updateLiveDataRegistration(2, viewModelCurrentUser);

                if (viewModelFocusTimesLiveData != null) {
                    viewModelGetFocusTimesLiveDataFValue = viewModelFocusTimesLiveData.getValue();
                }

                if (viewModelCurrentUser != null) {
                    viewModelGetCurrentUserFValue = viewModelCurrentUser.getValue();
                }


                if (viewModelGetFocusTimesLiveDataFValue != null) {
                    viewModelGetFocusTimesLiveDataSize = viewModelGetFocusTimesLiveDataFValue.size();
                }

                viewModelGetCurrentUserFValueNull = viewModelGetCurrentUserFValue == null;

                boolean viewModelGetFocusTimesLiveDataSizeB = viewModelGetFocusTimesLiveDataSize > 0;

                // Example: 3 focus times and a null current user gives true; an empty or null
                // list, or a non-null user, gives false.
                syncingLayoutVisible = viewModelGetFocusTimesLiveDataSizeB & viewModelGetCurrentUserFValueNull;
            }
        }

        // The same masks gate the writes, so a change only to loading leaves the syncing block
        // untouched, and the reverse also holds.
        if ((dirtyFlags & 54L) != 0) {
            ViewBindingAdapters.setVisible(this.syncingLayout, syncingLayoutVisible);
        }

        if ((dirtyFlags & 49L) != 0) {
            ViewBindingAdapters.setVisible(this.progressBar, viewModelGetLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // localFieldId is the registration slot from executeBindings: 0 loading, 1 focus times, 2
        // user.
        switch (localFieldId) {
            case 0: {
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            }
            case 1: {
                return onChangeFocusTimes((androidx.lifecycle.LiveData<java.util.List<com.selvetix.data.db.entities.FocusTime>>) variable, fieldId);
            }
            case 2: {
                return onChangeUser((androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User>) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        // Field id 0 marks a change to the whole observed value; returning true tells the library
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFocusTimes(LiveData<List<FocusTime>> viewModelFocusTimes, int fieldId) {
        // Sets bit 0x2, which selects the syncing-visibility branch through mask 54.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(LiveData<User> viewModelCurrentUser, int fieldId) {
        // Sets bit 0x4, which also falls under mask 54 because the visibility needs the user.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
